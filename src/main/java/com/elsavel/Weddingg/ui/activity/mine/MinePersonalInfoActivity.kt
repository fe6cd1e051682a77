/*
 * Shows and edits the signed-in user's profile. initView fills the views once from the user object
 * cached by MmkvHelper, and onClick sends each row to another screen, a two-button dialog or a
 * date picker. Edits made on this screen go through updatePersonalInfo, which posts a JSON string
 * and, on success, updates the one view chosen by its type code and calls upateShareUserInfo to
 * refetch the user into the cache. A new avatar takes a longer path: PictureSelector returns a
 * cropped image to onActivityResult, upLoadHeadImg posts the file, and the server's reply text
 * becomes the imgUrl sent to updatePersonalInfo.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.enumUtil.SexEnum
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.Dialogchoosephoto
import com.elsavel.Weddingg.ui.widget.GlideEngine
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.elsavel.wedding.ActivityMinePersonalInfoBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_mine_personal_info.*

import okhttp3.Call

import kotlin.concurrent.thread

class MinePersonalInfoActivity :HqhhBaseActivity<ActivityMinePersonalInfoBinding>(),View.OnClickListener{
    /**
     * Set only in initView from the cached user and read by every request body; if there is no
     * cached user it stays null, and the string templates then write the text null into the JSON.
     */
    private var userId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_personal_info
    }
    /**
     * Makes the status bar transparent with dark icons, while the layout still stays below it
     * (fullScreen(false)).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
    }
    /**
     * 相片选择结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or camera returns a code other than RESULT_OK, so nothing is
        // uploaded.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.REQUEST_CAMERA -> {
                    val localMedia: MutableList<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                    // Both branches take the first item's cutPath, the cropped file, because
                    // choosePhoto and takePhoto both enable cropping; a null result list makes the
                    // !! throw.
                    upLoadHeadImg(localMedia?.get(0)!!.cutPath)
                }
                PictureConfig.CHOOSE_REQUEST -> {
                    // 相册选择结果回调
                    val localMedia: MutableList<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                    upLoadHeadImg(localMedia?.get(0)!!.cutPath)
                }
                else->{

                }
            }
        }
    }

    private fun upLoadHeadImg(filePath:String){
        // The upload name comes from the current time in milliseconds, so two uploads in the same
        // millisecond get the same name.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        OkHttpUtils.post()
            .addFile("file", fileName, File(filePath))
            .url(RootUrlUtil().uploadFile).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtil.newToast(App.instance(),"图片上传失败")
                }

                // The whole response body is used as the image URL and placed unescaped into the
                // JSON; type 3 then shows that same URL in headImage once the update succeeds.
                override fun onResponse(response: String?, id: Int) {
                    val param =
                        "{\"imgUrl\": \"${response}\",\"userId\": \"${userId}\"}"
                    updatePersonalInfo(param,3,"","",response!!)
                }

            })
    }

    /**
     * Fields that are null or blank in the cache keep their layout text, except the wedding date
     * and sex, which get a prompt text instead; a missing cached user counts as blank for every
     * field.
     */
    override fun initView() {
        title_content.text="个人信息"
        val user = MmkvHelper.getUserInfo()
        userId = user?.userId
        if (!user?.imgUrl.isNullOrBlank()){
            headImage.setImageURI(user?.imgUrl)
        }
        if (!user?.marryTime.isNullOrBlank()){
            marryTimeBox.text=user?.marryTime
        }else{
            marryTimeBox.text="设置婚期"
        }
        if (!user?.nickname.isNullOrBlank()){
            userNameBox.text =user?.nickname
        }
        if (!user?.sex.isNullOrBlank()){
            sexBox.text =SexEnum.getSexByCode(user?.sex)
        }else{
            sexBox.text ="设置性别"
        }
        if (!user?.wechatNo.isNullOrBlank()){
            wechatNoText.text =user?.wechatNo
        }
        if(!user?.autograph.isNullOrBlank()){
            signerText.text=user?.autograph
        }
    }

    /**
     * Runs on a new thread and overwrites the object stored under user_userInfo with the server's
     * copy, so later reads of that key see the edit. Failures are ignored, and the cache then
     * keeps its old values.
     */
    private fun upateShareUserInfo(){
        thread {
            val callBack = BaseCallback(this)
            callBack.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    var result: ResultBean<UserInfo?>? =
                        Gson().fromJson(response, object : TypeToken<ResultBean<UserInfo?>?>() {}.type)
                    // The !! throws if Gson gives null, for example for an empty response body.
                    var userInfo: UserInfo? = result!!.data
                    MmkvHelper.putObject("user_userInfo", userInfo)
                }

                override fun onFailed(response: RequestResult) {

                }

            })
            OkHttpUtils.postString()
                .url(RootUrlUtil().queryUserInfo)
                .content("{\"userId\": \"$userId\"}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callBack)
        }
    }
    /**
     * param is the complete request body. type picks which view changes on success: 1 sets
     * marryTimeBox to time, 2 sets sexBox from gender, and 3 loads url into headImage. Callers
     * pass empty strings for the unused arguments. Example: choosing 男 sends sex "1" with type 2
     * and gender "1", so sexBox shows SexEnum.getSexByCode("1").
     */
    fun updatePersonalInfo(param:String,type:Int,time:String,gender:String,url:String){
        val callBack = BaseCallback(this)
        callBack.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                Toast.makeText(this@MinePersonalInfoActivity.baseContext, "修改成功", Toast.LENGTH_SHORT).show()
                // The cache refresh starts before the view changes and runs in the background, so
                // the view can change before the cache does.
                upateShareUserInfo()
                when (type){
                    1->{
                        marryTimeBox.text=time
                    }
                    2->{
                       sexBox.text= SexEnum.getSexByCode(gender)
                    }
                    3->{
                        headImage.setImageURI(url)
                    }
                }
            }
            override fun onFailed(response: RequestResult) {
                Toast.makeText(this@MinePersonalInfoActivity.baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        // The token header is read from MmkvHelper for each call; this request and the one in
        // upateShareUserInfo both send it.
        OkHttpUtils.postString()
            .url(RootUrlUtil().updateUser)
            .content(param)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token",MmkvHelper.getToken())
            .build()
            .execute(callBack)
    }
    override fun initData() {

    }
    /**
     * Opens the gallery for one image that returns right after it is picked, cropped to 1:1 at
     * 200×200 with a round overlay. CHOOSE_REQUEST routes the result to the gallery branch of
     * onActivityResult.
     */
    private fun choosePhoto(){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isEnableCrop(true)
            .cropImageWideHigh(200,200)
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
    /**
     * Uses the same crop settings as choosePhoto, but opens the camera; REQUEST_CAMERA routes the
     * result to the camera branch of onActivityResult.
     */
    private fun takePhoto(){
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(true)
            .cropImageWideHigh(200,200)
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }
    /**
     * Every clickable row shares this activity as its listener, so each view id here must also
     * have a case in onClick.
     */
    override fun initEvent() {
       headImage.setOnClickListener(this)
        nickName.setOnClickListener(this)
        genderBox.setOnClickListener(this)
        shoppingAddress.setOnClickListener(this)
        img_back.setOnClickListener(this)
        weddingDayBox.setOnClickListener(this)
        wechatNoBox.setOnClickListener(this)
        signerBox.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
            when (v?.id) {
                R.id.shoppingAddress -> {
                    startActivity(Intent(this, MineAddressManageActivity::class.java))
                }
                R.id.headImage -> {
                    // When checkPermissions returns false, an explanation dialog is shown first
                    // and its item listener opens the same album/camera chooser as the else
                    // branch; the two chooser objects repeat each other, so a change to one must
                    // be made in both.
                    if (!PermissionUtils.checkPermissions(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        // The message says storage and camera access are wanted to change the
                        // user's avatar.
                        QuanXianDialog().newInstance("申请存储和相机权限，主要是为了修改用户头像！")
                            .setDialogItemListener {
                                object :
                                    Dialogchoosephoto(
                                        this,
                                        "相册",
                                        "拍照"
                                    ) {
                                    override fun btnPickBySelect() {
                                        choosePhoto()
                                    }

                                    override fun btnPickByTake() {
                                        takePhoto()
                                    }

                                    override fun btnCancel() {
                                        cancel()
                                    }
                                }.apply {
                                    setCanceledOnTouchOutside(true)
                                    show()
                                }
                            }.show(supportFragmentManager, "123")
                    } else {
                        object :
                            Dialogchoosephoto(
                                this,
                                "相册",
                                "拍照"
                            ) {
                            override fun btnPickBySelect() {
                                choosePhoto()
                            }

                            override fun btnPickByTake() {
                                takePhoto()
                            }

                            override fun btnCancel() {
                                cancel()
                            }
                        }.apply {
                            setCanceledOnTouchOutside(true)
                            show()
                        }
                    }
                }
                R.id.nickName -> {
                    startActivity(Intent(this, MineChangeNicknameActivity::class.java))
                }
                R.id.genderBox -> {
                    // Uses the photo chooser dialog as a two-option picker: the first button (男)
                    // sends sex "1" and the second (女) sends sex "2", with type 2 so only sexBox
                    // changes on success.
                    object : Dialogchoosephoto(this,"男","女") {
                         override fun btnPickBySelect() {
                            val param =
                                "{\"sex\": \"1\",\"userId\": \"${userId}\"}"
                            updatePersonalInfo(param,2,"","1","")
                         }
                         override fun btnPickByTake() {
                             val param =
                                 "{\"sex\": \"2\",\"userId\": \"${userId}\"}"
                             updatePersonalInfo(param,2,"","2","")
                         }
                         override fun btnCancel() {
                            cancel()
                        }
                    }.apply {
                        setCanceledOnTouchOutside(true)
                        show()
                    }
                }
                R.id.weddingDayBox -> {
                    // The picker shows year, month and day only, because setType turns off hour,
                    // minute and second. The date is formatted once by DateUtil.getFormatDay, and
                    // that same string is both sent as marryTime and shown in marryTimeBox on
                    // success.
                    TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                        val formatDay = DateUtil.getFormatDay(date)
                        val param =
                            "{\"marryTime\": \"${formatDay}\",\"userId\": \"${userId}\"}"
                        updatePersonalInfo(param,1,formatDay,"","")
                    })
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
                        .show()
                }
                R.id.wechatNoBox->{
                    startActivity(Intent(this, MineSetWechatNoActivity::class.java))
                }
                R.id.signerBox->{
                   // Opens the signature editor through the ARouter path /mine/editSigner instead
                   // of an explicit Intent.
                   ARouter.getInstance().build("/mine/editSigner").navigation()
                }
                R.id.img_back -> {
                    // Closes the screen; nothing is saved here, since each edit is sent when it is
                    // made.
                    finish()
                }
                else -> {
                }
            }
    }
}
