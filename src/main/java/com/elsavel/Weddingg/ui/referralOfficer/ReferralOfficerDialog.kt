/*
 * Bottom-sheet dialog for picking a referral officer from a list loaded for one city. onCreate
 * sets up the window and makes the wheel non-looping, then starts the request. The Retrofit
 * callback adds names to the wheel in the same order as it adds entries to provinceList, so the
 * wheel's selected index also indexes provinceList. Confirm sends "name,nameId" to the listener.
 * Cancel only notifies the listener and does not dismiss the dialog itself.
 */
package com.elsavel.Weddingg.ui.referralOfficer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.activity.MainActivity
import com.elsavel.Weddingg.ui.service.ApiService
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.weigan.loopview.LoopView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 推荐官选择对话框
 *
 */
class ReferralOfficerDialog : Dialog, View.OnClickListener {
    /**
     * Stays null until setOnItemClickListener is called. Clicks before that have no effect.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    private val cox: Context
    /**
     * Sent as cityId in the body of the list request.
     */
    private val cityId:String
    /**
     * Matches the wheel items index for index. Each response is appended to it and nothing clears
     * it.
     */
    private val provinceList: ArrayList<ReferralOfficerSelectListEntity.DataBean> =
        ArrayList<ReferralOfficerSelectListEntity.DataBean>()
    /**
     * Both stay empty until a confirm with a valid selection. They are public, so callers can read
     * them after the callback.
     */
    var name: String
    var nameId: String

    constructor(context: Context, area: String) : super(context) {
        name = ""
        nameId = ""
        cox = context
        cityId = area

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.referral_officer_dialog)

        // Removing the decor padding and using a transparent background lets the layout's own
        // background fill the full width at the bottom of the screen.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.dialogWindowAnim)
            val layoutParams: WindowManager.LayoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.BOTTOM)
        }
        val provinceLoop = findViewById<LoopView>(R.id.province)
        provinceLoop.setNotLoop()
        initData(0)
        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        val btnConfirm = findViewById<TextView>(R.id.btnConfirm)
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    private fun initData(position: Int) {
        request(cityId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> mOnItemClickListener?.onCancelClick()
            R.id.btnConfirm -> {
                val provinceLoop = findViewById<LoopView>(R.id.province)
                // If the list has not arrived, or came back empty, the indices range is empty and
                // confirm does nothing. With 3 entries, only selections 0 to 2 pass.
                if (provinceLoop.selectedItem !in provinceList.indices) return
                name = provinceList[provinceLoop.selectedItem].recommendName
                nameId = provinceList[provinceLoop.selectedItem].recId
                // For example, recommendName "A" with recId "7" gives "A,7", so the receiver has
                // to split at the comma.
                mOnItemClickListener?.onConfirmClick("$name,$nameId")

            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onCancelClick()
        fun onConfirmClick(name: String?)
    }


    /**
     * Builds a new Retrofit client on every call, using RootUrlUtil's root URL and Gson parsing.
     * It sends the stored token and a body holding cityId. On Android, Retrofit delivers the
     * callbacks on the main thread, so the wheel can be updated directly from them.
     */
    fun request(cityId: String){
        val retrofit =
            Retrofit.Builder().baseUrl(RootUrlUtil().rootUrl)//设置网络请求Url
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析
                .build()
        val service = retrofit.create(ApiService::class.java)



        val referralOfficerSelectListEntity2 = ReferralOfficerSelectListEntity2()
        referralOfficerSelectListEntity2.cityId = cityId
        service.referralOfficerSelectList(MmkvHelper.token, referralOfficerSelectListEntity2)
            .enqueue(object : Callback<ReferralOfficerSelectListEntity?> {
                override fun onResponse(
                    call: Call<ReferralOfficerSelectListEntity?>,
                    response: Response<ReferralOfficerSelectListEntity?>
                ) {
                    Log.e(">>>>>>>>>>>>>>>>>>>", "onResponse" + response.body())
                    // Retrofit returns a null body for unsuccessful HTTP responses, so those
                    // responses, and an empty success, only show this toast.
                    if (response.body() == null) {
                        Toast.makeText(context, "发生未知错误", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Code 10000 fills the list. 10005 shows a login-expired message and restarts
                    // MainActivity. Any other code shows the server's message.
                    if (response.body()!!.code === 10000) {
                        val provinceLoop = findViewById<LoopView>(R.id.province)
                        val nameList = ArrayList<String>()
                        // Names are added in data order, and this keeps them aligned with the
                        // indices in provinceList.
                        for (bean in response.body()!!.data) {
                            nameList.add(bean.recommendName)
                        }
                        provinceList.addAll(response.body()!!.data)
                        provinceLoop.setItems(nameList)


                    } else if (response.body()!!.code === 10005) {
                        Toast.makeText(context, "登录过期", Toast.LENGTH_SHORT).show()
                        val intent = Intent(context, MainActivity::class.java)
                        // The new-task flag lets startActivity work when the dialog's context is
                        // not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } else {
                        Toast.makeText(context, response.body()!!.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // A failed request is only logged. The wheel stays empty and the confirm guard
                // ignores taps.
                override fun onFailure(call: Call<ReferralOfficerSelectListEntity?>, t: Throwable) {
                    Log.e(">>>>>>>>>>>>>>>>>>>", "onFailure$t")
                }
            })
    }
}
