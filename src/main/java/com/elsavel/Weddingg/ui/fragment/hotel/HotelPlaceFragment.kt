/*
 * Shows one banquet hall inside a fragment and offers a question dialog for its seller.
 * newInstance stores the hall and its menu list in the arguments, and onCreate reads them back
 * into fields. onViewCreated first starts the question request, then fills the layout: service
 * parameters parsed from JSON, name, text, header banner, rich-text images and a one-row menu
 * list. When the question request returns a non-empty list, it sets showQuestion and wires the
 * question buttons. The scroll listener then reads showQuestion to swap those buttons while
 * scrolling.
 */
package com.elsavel.Weddingg.ui.fragment.hotel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.SellerId
import com.elsavel.Weddingg.bean.hotel.BanquetHall
import com.elsavel.Weddingg.bean.hotel.HotelService
import com.elsavel.Weddingg.bean.hotel.HotelServiceFlag
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.ui.adapter.HotelHallMenuRcAdapter
import com.elsavel.Weddingg.ui.adapter.banner.ImageStringAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.ComboQuestionDialog
import com.elsavel.Weddingg.ui.widget.ObservableScrollView
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zhy.http.okhttp.OkHttpUtils
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import java.util.ArrayList

/**
 * Argument key for the parcelable BanquetHall written by newInstance and read in onCreate.
 */
private const val ARG_PARAM1 = "banquetHall"
private const val ARG_PARAM2 = "menuList"

/**
 * Argument key under which onCreate reads the seller id string.
 */
private const val ARG_PARAM3 = "sellerId"

/**
 * A simple [Fragment] subclass.
 * Use the [HotelPlaceFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HotelPlaceFragment : Fragment() {

    /**
     * Null when no hall was passed; onViewCreated then skips all hall-specific layout filling.
     */
    private var banquetHall: BanquetHall? = null
    private var hallMenuList: ArrayList<HotelMenu> = arrayListOf()
    private var sellerId: String? = null
    /**
     * Becomes true only in the question request's success path, and only when the response holds
     * at least one question. The scroll listener acts only while it is true.
     */
    var showQuestion = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its default: a null hall, a null seller id and an
        // empty menu list.
        arguments?.let {
            banquetHall = it.getParcelable(ARG_PARAM1)
            sellerId = it.getString(ARG_PARAM3)
            // The menu value is cast back to ArrayList<HotelMenu>, the type newInstance stores
            // under this key.
            hallMenuList = it.getSerializable(ARG_PARAM2) as ArrayList<HotelMenu>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hotel_place, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the hall check, so the question button can appear even when no hall was
        // passed.
        initQuestion(sellerId)
        if (banquetHall != null) {
            var param: HotelServiceFlag? = null
            // A null parameter string hides the service box outright and skips parsing.
            if (banquetHall?.sellerGoodsServiceFlag?.sgsServiceParameter != null) {
                try {
                    val gson = Gson()
                    val hotelService: HotelService = gson.fromJson(
                        banquetHall?.sellerGoodsServiceFlag?.sgsServiceParameter,
                        HotelService::class.java
                    )
                    // A parsed object without this nested value also hides the service box.
                    param = hotelService.服务参数
                    if (param == null) {
                        requireView().findViewById<LinearLayout>(R.id.serviceBox).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.serviceBox).visibility =
                            View.VISIBLE
                        // The thirteen values of the nested object are copied in order into the
                        // TextViews param1 to param13.
                        requireView().findViewById<TextView>(R.id.param1).text =
                            param.最低消费
                        requireView().findViewById<TextView>(R.id.param2).text =
                            param.大厅形状
                        requireView().findViewById<TextView>(R.id.param3).text =
                            param.桌数
                        requireView().findViewById<TextView>(R.id.param4).text =
                            param.楼层
                        requireView().findViewById<TextView>(R.id.param5).text =
                            param.层高
                        requireView().findViewById<TextView>(R.id.param6).text =
                            param.立柱
                        requireView().findViewById<TextView>(R.id.param7).text =
                            param.新娘休息室
                        requireView().findViewById<TextView>(R.id.param8).text =
                            param.宾客休息室
                        requireView().findViewById<TextView>(R.id.param9).text =
                            param.音响
                        requireView().findViewById<TextView>(R.id.param10).text =
                            param.LED大屏
                        requireView().findViewById<TextView>(R.id.param11).text =
                            param.LED特效灯光
                        requireView().findViewById<TextView>(R.id.param12).text =
                            param.茶歇饮料
                        requireView().findViewById<TextView>(R.id.param13).text =
                            param.其他说明
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.serviceBox).visibility =
                    View.GONE
            }
            requireView().findViewById<TextView>(R.id.hallName).text =
                banquetHall?.bhName
            // Detail text is shown only when it is non-blank; otherwise the view keeps its layout
            // visibility.
            if (!banquetHall?.bhText.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.goodsDetailTextBox).text =
                    banquetHall?.bhText
                requireView().findViewById<TextView>(R.id.goodsDetailTextBox).visibility =
                    View.VISIBLE
            }
            // Maps each header entry to its url. For example, a headList of two entries gives two
            // strings, while a null headList gives null, which hides the banner below.
            val listImageUrl = banquetHall!!.headList?.let {
                val list: MutableList<String> = mutableListOf()
                it.forEach { v ->
                    list.add(v.url)
                }
                list
            }
            if (listImageUrl.isNullOrEmpty()) {
                requireView().findViewById<Banner<*, *>>(R.id.headImageBox).visibility =
                    View.GONE
            } else {
                // The typed lookup is needed so setAdapter accepts an ImageStringAdapter. The
                // untyped lookups that follow only add the dot indicator and tie the banner to
                // this fragment's lifecycle.
                requireView().findViewById<Banner<String, ImageStringAdapter>>(R.id.headImageBox)
                    .setAdapter(ImageStringAdapter(listImageUrl))
                requireView().findViewById<Banner<*, *>>(R.id.headImageBox)
                    .setIndicator(CircleIndicator(context))
                requireView().findViewById<Banner<*, *>>(R.id.headImageBox)
                    .addBannerLifecycleObserver(this)
            }

            if (!banquetHall?.imgTextList.isNullOrEmpty()) {
                // Renders the HTML that StringUtil.toHtml builds from imgTextList into the
                // TextView, stretching images with fit_xy.
                RichText.from(
                    StringUtil.toHtml(
                        null,
                        banquetHall?.imgTextList
                    )
                )
                    .scaleType(ImageHolder.ScaleType.fit_xy)
                    .into(requireView().findViewById<TextView>(R.id.detailImageBox))
            }
            // A GridLayoutManager with one span and horizontal orientation lays the menus out as a
            // single row scrolled sideways.
            requireView().findViewById<RecyclerView>(R.id.menuListBox).layoutManager =
                GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.menuListBox).adapter =
                HotelHallMenuRcAdapter(hallMenuList)

            requireView().findViewById<ObservableScrollView>(R.id.nestedScrollView)
                .setOnScrollStatusListener(object :
                    ObservableScrollView.OnScrollStatusListener {
                    // While the page scrolls, the side button replaces the main question button.
                    // onScrollStop restores the main button, both only once questions have loaded.
                    override fun onScrolling() {
                        if (showQuestion) {
                            requireView().findViewById<ImageView>(R.id.btnQuestionSide).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.btnQuestion).visibility =
                                View.GONE
                        }
                    }

                    override fun onScrollStop() {
                        if (showQuestion) {
                            requireView().findViewById<ImageView>(R.id.btnQuestionSide).visibility =
                                View.GONE
                            requireView().findViewById<ImageView>(R.id.btnQuestion).visibility =
                                View.VISIBLE
                        }
                    }
                })
        }
        // Sits outside the hall check, so an empty menu list hides the menu title and row even
        // when no hall was passed.
        if(hallMenuList.isEmpty()){
            requireView().findViewById<TextView>(R.id.menuListTitle).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.menuListBox).visibility = View.GONE
        }
    }

    /**
     * Requests this seller's questions and, on a non-empty result, shows and wires the question
     * buttons. A failed request leaves both buttons as the layout defines them.
     */
    private fun initQuestion(sellerId: String?) {
        // Captured by the callbacks below: it is filled once on success, and the same list is
        // handed to every dialog opened afterwards.
        val list = arrayListOf<MessageQuestion>()
        // When the fragment has no activity, this block never runs and no request is sent.
        activity?.runOnUiThread {
            context!!.let {
                // apply returns the BaseCallback itself, so let yields it, and the chained run
                // receives it as this and passes it to execute.
                BaseCallback(it).apply {
                    setResponse(object : BaseCallback.Response {
                        override fun onFailed(response: RequestResult) {
                        }

                        override fun onSuccess(response: String?) {
                            // The TypeToken keeps the nested generic type, so Gson builds an
                            // ArrayList of MessageQuestion instead of untyped maps.
                            val type =
                                object : TypeToken<ResultBean<ArrayList<MessageQuestion>>>() {}.type
                            val s = Gson().fromJson<ResultBean<ArrayList<MessageQuestion>>>(
                                response,
                                type
                            )
                            if (!s.data.isNullOrEmpty()) {
                                list.addAll(s.data!!)
                                showQuestion=true
                                requireView().findViewById<ImageView>(R.id.btnQuestion).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.btnQuestion)
                                    .setOnClickListener {
                                        // Disabling the button stops repeated taps from stacking
                                        // dialogs. The cancel listener below enables it again when
                                        // the dialog is cancelled, for example by touching outside
                                        // it.
                                        requireView().findViewById<ImageView>(R.id.btnQuestion).isClickable =
                                            false
                                        // A null seller id is passed to the dialog as an empty
                                        // string.
                                        ComboQuestionDialog(context!!, list, sellerId ?: "").apply {
                                            setCanceledOnTouchOutside(true)
                                            setOnCancelListener {
                                                requireView().findViewById<ImageView>(R.id.btnQuestion).isClickable =
                                                    true
                                            }
                                            show()
                                        }
                                    }

                                // Tapping the side button swaps back to the main question button
                                // right away.
                                requireView().findViewById<ImageView>(R.id.btnQuestionSide)
                                    .setOnClickListener {
                                        requireView().findViewById<ImageView>(R.id.btnQuestionSide).visibility =
                                            View.GONE
                                        requireView().findViewById<ImageView>(R.id.btnQuestion).visibility =
                                            View.VISIBLE
                                    }
                            }
                        }
                    })
                }
            }.run {
                // Posts the seller id as a JSON body with the stored token in the token header.
                // The response goes to the BaseCallback passed in as this.
                OkHttpUtils.postString()
                    .url(RootUrlUtil().selectList)
                    .content(Gson().toJson(SellerId(sellerId ?: "")))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build().execute(this)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment HotelPlaceFragment.
         */
        @JvmStatic
        fun newInstance(param1: BanquetHall, param2: ArrayList<HotelMenu>) =
            HotelPlaceFragment().apply {
                // A new Bundle is built for each call, so instances never share argument state.
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, param1)
                    putSerializable(ARG_PARAM2, param2)
                }
            }
    }
}
