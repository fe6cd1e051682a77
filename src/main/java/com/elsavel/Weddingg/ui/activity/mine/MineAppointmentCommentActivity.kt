/*
 * Lets a user rate and review an appointment, attach photos and post the review to the server.
 * Photos come from a picker opened by choicePhotoWrapper (behind a storage and camera permission
 * check) and are shown in a nine-photo layout. Each time the picker or preview returns, uploadFile
 * sends every photo currently in the layout again, collecting one SysMedia per successful upload
 * and the photo path for it in parallel lists. publishComment then sends those SysMedia entries,
 * the text and the score as JSON. Deleting a photo removes its SysMedia entry by matching its
 * path.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.UserEvaluatePara
import com.elsavel.Weddingg.bean.jsonPara.UserEvaluateVo
import com.elsavel.Weddingg.bean.mine.AppointmentComment
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.elsavel.wedding.ActivityMineAppointmentCommentBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hedgehog.ratingbar.RatingBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import dmax.dialog.SpotsDialog

import java.io.File

import okhttp3.Call

class MineAppointmentCommentActivity : HqhhBaseActivity<ActivityMineAppointmentCommentBinding>(),
    BGASortableNinePhotoLayout.Delegate {

    /**
     * Read from the launching intent in initView; publishComment relies on it being present for
     * the seller and record ids.
     */
    private var appointmentComment: AppointmentComment? = null//预约记录
    /**
     * Progress dialog shown while uploads run, created in initView, so uploadFile before initView
     * would show nothing.
     */
    private var dialog: AlertDialog? = null//Dialog
    /**
     * Count of uploads still awaiting a callback; the dialog closes when it reaches zero.
     */
    private var uploadNum = 0//上传图片数量
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private val RC_CHOOSE_PHOTO: Int = 1//选择照片
    private val RC_PHOTO_PREVIEW:Int = 2//预览照片

    /**
     * Entry i here and path i in sysMediaPaths belong to the same photo; both lists are always
     * added to and removed from together to keep that pairing.
     */
    private var sysMediaList = ArrayList<SysMedia>()//上传图片参数
    private var sysMediaPaths = ArrayList<String>()//与上传图片参数对应的图片路径

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent status bar with dark icons, laid out without full screen.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
    }

    /**
     * Layout that the base activity inflates for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_appointment_comment
    }

    override fun initData() {

    }

    override fun initEvent() {

        //给评分栏添加监听事件
        findViewById<RatingBar>(R.id.mRatingBar).setOnRatingChangeListener { RatingCount ->//同步评分数值
            findViewById<TextView>(R.id.commentScore).text = RatingCount.toString()
        }

        // The layout reports add, tap, delete and drag events to the Delegate methods at the end
        // of this class.
        findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).setDelegate(this)

        // Clicks on back and publish both go to onClick below.
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)//返回事件

        findViewById<Button>(R.id.btnPublish).setOnClickListener(this)//发布事件

    }

    //方法继承:OnActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful picker result is handled in this branch; the preview branch below does
        // not test resultCode.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            //选择或者拍摄照片后的回调
            findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).addMoreData(
                BGAPhotoPickerActivity.getSelectedPhotos(
                    data
                )
            )
            // The new photos are appended first, so the upload covers the old photos plus the new
            // ones.
            uploadFile(findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).data)//上传图片
        }else if(requestCode == RC_PHOTO_PREVIEW){
            // The preview result replaces the layout contents rather than adding to them.
            findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).setData(
                BGAPhotoPickerPreviewActivity.getSelectedPhotos(
                    data
                )
            )
            uploadFile(findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).data)//上传图片
        }
    }

    //上传图片
    private fun uploadFile(itemList: MutableList<String>) {
        // Uploads run in parallel; the list size is taken first and each callback counts down from
        // it. For example, with 3 photos uploadNum goes 3, 2, 1, 0 and the dialog closes on the
        // third callback, whichever order they arrive in.
        dialog?.show()//打开动画
        sysMediaList.clear()//清空数据
        sysMediaPaths.clear()
        uploadNum = itemList.size//记录上传数量
        for (item in itemList) {
            // Each file is posted under the form field "file" with a name made from the current
            // time in milliseconds.
            OkHttpUtils.post()
                .addFile("file", System.currentTimeMillis().toString() + ".jpg", File(item))
                .url(RootUrlUtil().uploadFile)//接口地址：上传图片
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        // The raw response body becomes the media value; entries are added in the
                        // order responses arrive, not layout order.
                        sysMediaList.add(SysMedia(response, ""))
                        sysMediaPaths.add(item)
                        uploadNum--//上传一张图片，减一
                        if (uploadNum == 0) {
                            dialog?.dismiss()//关闭动画
                        }
                    }

                    override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                        uploadNum--//上传失败也计入完成数量，避免动画无法关闭
                        if (uploadNum == 0) {
                            dialog?.dismiss()//关闭动画
                        }
                    }
                })
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_content).text = "发表评论"
        // The extra is cast straight to AppointmentComment.
        appointmentComment = intent.getSerializableExtra("appointmentComment") as AppointmentComment//获取传入的预约记录

        // Not cancelable, so the user cannot close it while uploads are pending.
        dialog = SpotsDialog.Builder()
            .setContext(this)
            .setMessage("上传中")
            .setCancelable(false)
            .build()

        if (appointmentComment != null) {
            findViewById<SimpleDraweeView>(R.id.shopIcon).setImageURI(appointmentComment!!.shopImage)//预约商家的logo
            findViewById<TextView>(R.id.shopName).text =
                StringUtil.dealNull(appointmentComment!!.shopName)//预约商家的名称
            findViewById<TextView>(R.id.shopLocation).text =
                StringUtil.dealNull(appointmentComment!!.shopLocation)//预约商家的位置
            findViewById<TextView>(R.id.appointmentTime).text =
                "预约时间：" + StringUtil.dealNull(appointmentComment!!.appointmentTime)//预约时间
        }

        // The rating starts at five stars.
        findViewById<RatingBar>(R.id.mRatingBar).setStar(5f)//初始化评分
    }

    //动态权限请求
    private fun choicePhotoWrapper() {
        //判断是否拥有权限
        if (!PermissionUtils.checkPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            // Without both permissions, an explanation dialog is shown first; tapping its item
            // starts the runtime request, whatever type it passes.
            QuanXianDialog().newInstance("申请存储和相机权限，主要是为了保存图片！")
                .setDialogItemListener(object : com.elsavel.Weddingg.ui.encyclopedia.DialogItemListener {
                    override fun itemClick(type: String) {
                        Acp.getInstance(this@MineAppointmentCommentActivity).request(
                            AcpOptions.Builder()
                                .setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                ).build(),
                            object : AcpListener {
                                // On grant, the picker opens exactly as in the branch where
                                // permission was already held.
                                override fun onGranted() {
                                    //同意
                                    val takePhotoDir =
                                        this@MineAppointmentCommentActivity.getExternalFilesDir(
                                            "BGAPhotoPickerTakePhoto"
                                        )
                                    // The number of photos that can still be chosen is the
                                    // layout's capacity minus its current count; with room for 9
                                    // and 3 present, up to 6 can be picked.
                                    val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(
                                        this@MineAppointmentCommentActivity.baseContext
                                    )
                                        .cameraFileDir(takePhotoDir) // 设置拍照时存放图片的文件夹
                                        .maxChooseCount(
                                            this@MineAppointmentCommentActivity.findViewById<BGASortableNinePhotoLayout>(
                                                R.id.commentPhoto
                                            ).maxItemCount - this@MineAppointmentCommentActivity.findViewById<BGASortableNinePhotoLayout>(
                                                R.id.commentPhoto
                                            ).itemCount
                                        ) // 图片选择张数的最大值
                                        .selectedPhotos(null) // 当前已选中的图片路径集合
                                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                        .build()

                                    this@MineAppointmentCommentActivity.startActivityForResult(
                                        photoPickerIntent,
                                        RC_CHOOSE_PHOTO
                                    )
                                }

                                // A refusal opens nothing and leaves the screen as it was.
                                override fun onDenied(permissions: MutableList<String>) {
                                    //拒绝
                                }
                            })
                    }
                })
                .show(supportFragmentManager, "123")
        } else {
            // Photos taken with the camera are saved in this app-specific external folder.
            val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
            val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(baseContext)
                .cameraFileDir(takePhotoDir) // 设置拍照时存放图片的文件夹
                .maxChooseCount(findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).maxItemCount - findViewById<BGASortableNinePhotoLayout>(
                    R.id.commentPhoto
                ).itemCount) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build()

            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO)
        }
    }

    //发布评论
    private fun publishComment() {
        // The form is only read and sent when ButtonClickUtil.isFastClick() returns true;
        // otherwise the tap is ignored.
        if (ButtonClickUtil.isFastClick()) {
            if (findViewById<EditText>(R.id.commentContent).text.isNullOrBlank()) {
                Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show()
            } else {
                val userId = MmkvHelper.getUserId()//用户Id
                val nickName = MmkvHelper.getUserInfo()?.nickname//用户昵称
                val userType = "1"//用户类型
                // One UserEvaluateVo carries the uploaded media, the text and the score, wrapped
                // with user and appointment fields. The score label text is parsed and truncated,
                // so "4.5" becomes 4.
                val userEvaluatePara = UserEvaluatePara(
                    arrayListOf(
                        UserEvaluateVo(
                            sysMediaList,
                            findViewById<EditText>(R.id.commentContent).text.toString(),
                            findViewById<TextView>(R.id.commentScore).text.toString().toFloat().toInt(),
                            ""
                        )
                    ),
                    userId, nickName, "", appointmentComment!!.ueSellerId,
                    userType, appointmentComment!!.cdId
                )
                // BaseCallback passes the server result to exactly one of the two handlers below.
                val baseCallBack = BaseCallback(this)
                baseCallBack.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        Toast.makeText(this@MineAppointmentCommentActivity.baseContext,"发表评论成功",Toast.LENGTH_SHORT).show()
                        // The page closes only on success; on failure the form stays filled so the
                        // user can retry.
                        this@MineAppointmentCommentActivity.finish()//关闭页面
                    }

                    override fun onFailed(response: RequestResult) {
                        Toast.makeText(this@MineAppointmentCommentActivity.baseContext, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                })

                var gson = Gson()//Gson转化
                // The parameters are sent as a JSON body with the stored token in the "token"
                // header.
                OkHttpUtils.postString()
                    .url(RootUrlUtil().insertUserEvaluate)
                    .content(gson.toJson(userEvaluatePara))//当前请求参数
                    .mediaType(CommonParaUtil.getMediaType())
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(baseCallBack)
            }
        }
    }

    override fun onClick(v: View?) {

        // A null view matches neither branch and nothing happens.
        when (v?.id) {
            R.id.img_back -> {//退出
                finish()//退出
            }

            R.id.btnPublish -> {//发表评论
                publishComment()//发表评论
            }
        }
    }

    //点击新增图片
    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
        // Adding a photo always goes through the permission check first.
        choicePhotoWrapper()//动态权限申请
    }

    /**
     * Tapping an existing photo has no action.
     */
    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {

    }

    //点击删除键触发事件
    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        findViewById<BGASortableNinePhotoLayout>(R.id.commentPhoto).removeItem(position)//删除照片
        // The entry is looked up by the deleted photo's path, since sysMediaList follows response
        // order and may hold fewer entries than the layout.
        val index = sysMediaPaths.indexOf(model)
        if (index >= 0) {//上传失败的图片没有对应数值
            // The same index is removed from both lists, keeping the path-to-media pairing intact.
            sysMediaList.removeAt(index)//删除图片列表中的数值
            sysMediaPaths.removeAt(index)
        }
    }

    /**
     * Drag reordering changes only the layout; sysMediaList keeps its response order and is sent
     * in that order.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
    }


}
