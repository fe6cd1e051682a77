/*
 * Shows the child categories the server returns for the scId argument, and a tap on one either
 * hands that category back to the calling activity or opens MarryTopicListActivity for it.
 * newInstance stores scId and isResult in the arguments, and onCreate copies them into param1 and
 * param2. initData sets up the list, registers a response handler on a BaseCallback and then posts
 * the request. The handler parses the reply, builds the adapter and decides per tap which of the
 * two paths to take, based on param2.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.jsonPara.MarryTopicListPara
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicListActivity
import com.elsavel.Weddingg.ui.adapter.MarryTopicCategoryAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils

/**
 * These keys are shared by newInstance, which writes the arguments, and onCreate, which reads them
 * back, so both sides must use the same names.
 */
private const val ARG_PARAM1 = "scId"
private const val ARG_PARAM2 = "isResult"

/**
 * A simple [Fragment] subclass.
 * Use the [MarryTopicCategoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MarryTopicCategoryFragment : NewLazyFragment() {
    /**
     * The scId sent in the request body; it stays null if the fragment was created without
     * arguments.
     */
    private var param1: String? = null
    /**
     * It chooses the tap behaviour, and a missing argument leaves it false, because
     * Bundle.getBoolean returns false for an absent key.
     */
    private var param2: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getBoolean(ARG_PARAM2)
        }
    }

    /**
     * This inflates the same layout that getContentViewId reports.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_marry_topic_category, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MarryTopicCategoryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Boolean) =
                MarryTopicCategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putBoolean(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * The RecyclerView gets its layout manager at once, but its adapter only once a successful
     * reply has been parsed.
     */
    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context)
        val baseCallback = BaseCallback(requireContext())
        // The handler is attached before execute is called, so the callback already carries it
        // when the response is delivered.
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(resultData: String?) {
                // Gson needs a TypeToken here because the generic type
                // ResultBean<ArrayList<ComboCategory>> would otherwise lose its element type at
                // runtime.
                val type =
                        object : com.google.gson.reflect.TypeToken<com.elsavel.Weddingg.bean.ResultBean<ArrayList<ComboCategory>>>() {}.type
                val topicCategoryBean: com.elsavel.Weddingg.bean.ResultBean<ArrayList<ComboCategory>> =
                        Gson().fromJson(resultData, type)
                val data = topicCategoryBean.data
                // The adapter and the click handler share the same list, so a row position indexes
                // straight into data; for example, tapping the third row reads data[2].
                val adapter = MarryTopicCategoryAdapter(R.layout.marry_topic_category_rc_item, data)
                adapter.setOnItemClickListener { adapter1, view, position ->
                            // When opened for a result, hand the chosen category back to the caller
                            if (param2) {
                                val intent = Intent()
                                // The whole category object goes back under the key "category",
                                // and finishing the activity delivers RESULT_OK to whoever started
                                // it for a result.
                                intent.putExtra("category", data[position])
                                activity!!.setResult(Activity.RESULT_OK, intent)
                                activity!!.finish()
                            } else {
                                val intent = Intent(context, MarryTopicListActivity::class.java)
                                // Only the scId of the tapped category is forwarded, under the
                                // same "scId" key this fragment itself takes as an argument.
                                intent.putExtra("scId", data[position].scId)
                                activity!!.startActivity(intent)
                            }

                        }
                requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).adapter = adapter
            }

            override fun onFailed(errorRequest: com.elsavel.Weddingg.bean.RequestResult) {

            }

        })
        // The body holds param1 and two fixed values, passed as they stand.
        val json = Gson().toJson(MarryTopicListPara(param1, "4", ""))
        // The JSON is posted with the shared media type and the stored token header, and the reply
        // is routed to baseCallback.
        OkHttpUtils.postString().url(RootUrlUtil().queryZiSysClassificationList)
                .content(json)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(baseCallback)
    }

    /**
     * This must match the layout inflated in onCreateView.
     */
    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_topic_category
    }


}
