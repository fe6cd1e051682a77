/*
 * Shows the referral officer's profile and opens ModifyPhoneAndName to edit the name or the phone.
 * Each onResume posts the stored user id to the select-one endpoint and, on success, copies name,
 * phone and arId into fields and fills the city, name, phone and recommender labels. Because the
 * fetch runs on every resume, returning from the edit screen refreshes the shown data. The click
 * handlers pass the cached name, phone and arId along, so those values come from the last
 * successful fetch.
 */
package com.elsavel.Weddingg.ui.referralOfficer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.mine.ReferralOfficerSelectOne
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

class MyProfileActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * These are filled only by a successful fetch in onResume. Until then they are empty strings
     * and are passed to the edit screen as such.
     */
    var  name=""
    var phone=""
    var arId=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)
        ImmersionBar.with(this).run {
            transparentStatusBar()  //透明状态栏，不写默认透明色
            fullScreen(false)
            statusBarDarkFont(true)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明黑色的透明度
            init()  //必须调用方可沉浸式
        }
        initView()
    }
    fun initView(){
        findViewById<TextView>(R.id.title_content).text="我的资料"
        findViewById<ImageView>(R.id.img_back).setOnClickListener (this)
        findViewById<ConstraintLayout>(R.id.con_name).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.con_phone).setOnClickListener(this)
    }

    override fun onClick(v: View) {
       when(v.id){
           R.id.img_back->{
               finish()
           }
           R.id.con_name->{
               // Type 0 opens the editor in name mode with the current name; the phone row below
               // uses type 1 with the current phone.
               startActivity(Intent(App.instance(),ModifyPhoneAndName::class.java)
                   .putExtra("type",0)
                   .putExtra("arId",arId)
                   .putExtra("name",name)
               )
           }
           R.id.con_phone->{
               startActivity(Intent(App.instance(),ModifyPhoneAndName::class.java)
                   .putExtra("type",1)
                   .putExtra("arId",arId)
                   .putExtra("phone",phone)
               )
           }
       }
    }

    override fun onResume() {
        // A new callback and a new request are created on every resume, and each response still
        // arriving also writes to the fields and labels.
        super.onResume()
        val baseCallback = BaseCallback(App.instance())
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val response = Gson().fromJson<ResultBean<ReferralOfficerSelectOne>>(
                    response,
                    object : TypeToken<ResultBean<ReferralOfficerSelectOne>>() {}.type
                )
                val resultBean=response.data
                // Null data leaves the fields and labels as they were, with no message to the
                // user.
                if(resultBean==null||resultBean.equals("")){}
                else{
                    // userApplyRecommender is read without a null check, so the response must
                    // include it whenever data is present.
                    name=resultBean.userApplyRecommender.name
                    phone=resultBean.userApplyRecommender.phone
                    arId=resultBean.userApplyRecommender.arId
                    findViewById<TextView>(R.id.text_city).text=resultBean.userApplyRecommender.cityName
                    findViewById<TextView>(R.id.text_name).text=resultBean.userApplyRecommender.name
                    findViewById<TextView>(R.id.text_phone).text=resultBean.userApplyRecommender.phone
                    findViewById<TextView>(R.id.text_name_2).text=resultBean.userApplyRecommender.recommendName
                }
            }

            override fun onFailed(response: RequestResult) {
                // A failure only shows the server message; the previous values stay on screen.
                Toast.makeText(App.instance(), response.message, Toast.LENGTH_SHORT).show()
            }
        })
        // The body is the JSON of a UserId that holds the stored user id, sent with the same token
        // header as the other requests.
        OkHttpUtils.postString()
            .url(RootUrlUtil().referralOfficerSelectOne)
            .content(Gson().toJson(UserId(userId = MmkvHelper.getUserId())))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }
}
