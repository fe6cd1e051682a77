/*
 * Shows an invite screen with the user's QR code, and lets the user save it to the gallery or
 * share a registration link. On creation, initData posts the stored userId to the queryUserCode
 * endpoint from a worker thread. The success callback builds shareUrl from the h5Register pattern,
 * the stored nickname and the returned code. It also renders the returned codeUrl as a QR bitmap
 * into the erWeiMa view and keeps a copy merged onto a background image in imageList. The save
 * button snapshots the con layout and writes it to the gallery, asking for storage permission
 * through an explanation dialog first when it is missing. The share button hands shareUrl to
 * ShareDialog, so it depends on the request having succeeded.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.mine.UserCode
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.FileUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.WriterException
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import kotlin.concurrent.thread
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Implements View.OnClickListener itself, so the back, save and share views registered in initView
 * all go through the one onClick, which dispatches by view id.
 */
class MineNewQrCodeActivity : SwipeBackActivity(), View.OnClickListener {

    /**生成的二维码图片*/
    val imageList = ArrayList<Bitmap>()
    /**
     * Stays empty until the queryUserCode response arrives; pressing share before then, or after a
     * failed request, passes an empty link to ShareDialog.
     */
    var shareUrl = ""
    /***********************************************************
     *                  Start:  系统生命周期回调函数
     *************************************************************/


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_new_qr_code)
        ImmersionBar.with(this).run {
            transparentStatusBar()//透明状态栏
            fullScreen(false)
            statusBarDarkFont(true)//状态栏颜色
            init()
        }
        // Must follow setContentView, because initView looks views up by id and also starts the
        // request whose callback writes into erWeiMa.
        initView()
    }


    /***********************************************************
     *                  Start:  私有函数
     *************************************************************/

    /**
     * 获取二维码
     */
    private fun initData() {
        // The request is set up on a new thread; the callback is created there with the activity
        // as its context.
        thread(start = true) {
            val mBaseCallBack = BaseCallback(this)
            mBaseCallBack.response = object : BaseCallback.Response {
                @Throws(WriterException::class)
                override fun onSuccess(response: String?) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson parses
                    // data as UserCode rather than as a generic map.
                    val resultBeanType = object : TypeToken<ResultBean<UserCode>>() {}.type
                    val resultBean = Gson().fromJson<ResultBean<UserCode>>(response, resultBeanType)
                    val url = RootUrlUtil().h5Register
                    val userInfo = MmkvHelper.getUserInfo()
                    // String.format fills the pattern's placeholders in order with the nickname
                    // and the returned code; with no stored user info, a %s placeholder receives
                    // the text null.
                    val processedUrl = String.format(url, userInfo?.nickname, resultBean.data.code)
                    //将具体的值嵌入到url中
                    shareUrl = processedUrl
                    // 二维码尺寸（dp）
                    val width = 128
                    // Sizes are in dp and converted to pixels below, so the code keeps one
                    // physical size across densities; for example, 128 dp is 384 px on a screen of
                    // density 3.
                    val height = 128
                    //要加成什么背景
                    val backgroundBitmap = BitmapFactory.decodeResource(resources, R.mipmap.qrcode_4, null)
                    //加载二维码
                    val result = FileUtil.createQRCodeBitmap(
                        resultBean.data.codeUrl,
                        BitmapUtil.dipToPixels(baseContext, width),
                        BitmapUtil.dipToPixels(baseContext, height)
                    )

                    //将生成的二维码与背景合并
                    val result1 = BitmapUtil.mergeThumbnailBitmap(backgroundBitmap, result)
                    // Only the plain QR bitmap is put on screen; the version merged with the
                    // background is kept only in this list.
                    imageList.add(result1)
                    findViewById<ImageView>(R.id.erWeiMa).setImageBitmap(result)
                }

                // Failures are ignored: shareUrl stays empty and erWeiMa keeps whatever the layout
                // gives it.
                override fun onFailed(response: RequestResult) {
                }
            }
            // The body is a hand-built JSON object with userId as its only field; the stored token
            // goes in a header.
            OkHttpUtils.postString().run {
                url(RootUrlUtil().queryUserCode)
                    .content(
                        "{\"userId\":\"" + MmkvHelper
                            .getUserId() + "\"}"
                    )
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(mBaseCallBack)
            }
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "邀请好友";
        // The request starts before the click listeners are set, and the buttons are usable while
        // it is still pending.
        initData();
        // 使用 View 的 setOnClickListener 方法设置点击事件监听器
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btnSave).setOnClickListener(this)
        findViewById<Button>(R.id.btnShare).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> { //点击返回键
                finish()
            }
            R.id.btnSave -> {
                // 保存到相册
                if (!PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Without the permission, the system request is made only after the user
                    // confirms this explanation dialog; onGranted then runs the same snapshot
                    // steps as the else branch.
                    QuanXianDialog().newInstance("申请存储权限，主要是为了保存数据！").setDialogItemListener {
                        // 获取单例，传入上下文
                        Acp.getInstance(baseContext).request( // 创建权限申请参数
                            AcpOptions.Builder()
                                .setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                )
                                .build(), object : AcpListener {
                                override fun onGranted() {
                                    // Enabling the drawing cache with a white background colour
                                    // makes transparent areas come out white in the snapshot of
                                    // the con layout.
                                    findViewById<ConstraintLayout>(R.id.con).isDrawingCacheEnabled = true
                                    findViewById<ConstraintLayout>(R.id.con).drawingCacheQuality =
                                        View.DRAWING_CACHE_QUALITY_HIGH;
                                    findViewById<ConstraintLayout>(R.id.con).drawingCacheBackgroundColor =
                                        Color.WHITE;
                                    val bitmap = FileUtil.loadBitmapFromView(findViewById<ConstraintLayout>(R.id.con))
                                    FileUtil.saveToSystemGallery(baseContext,bitmap)

                                    // The cache is destroyed once the bitmap has been saved, so
                                    // the view does not keep holding it.
                                    findViewById<ConstraintLayout>(R.id.con).destroyDrawingCache();
                                }

                                // A denial does nothing: no image is saved and no message is
                                // shown.
                                override fun onDenied(permissions: MutableList<String>) {
                                }
                            })
                    }.show(supportFragmentManager, "123")
                } else {
                    // The permission is already held, so the layout is captured and saved straight
                    // away.
                    findViewById<ConstraintLayout>(R.id.con).isDrawingCacheEnabled = true
                    findViewById<ConstraintLayout>(R.id.con).drawingCacheQuality =
                        View.DRAWING_CACHE_QUALITY_HIGH;
                    findViewById<ConstraintLayout>(R.id.con).drawingCacheBackgroundColor =
                        Color.WHITE;
                    val bitmap = FileUtil.loadBitmapFromView(findViewById<ConstraintLayout>(R.id.con))
                    FileUtil.saveToSystemGallery(baseContext,bitmap)

                    findViewById<ConstraintLayout>(R.id.con).destroyDrawingCache();

                }
            }
            R.id.btnShare -> {
                //分享
                val shareItem = ShareItem(
                    "婚前婚后",
                    "婚前婚后邀您注册",
                    "https://cdn.example/img/Y2024090974392.jpg",
                    shareUrl
                )
                // The item carries a fixed title, description and image, and the share link taken
                // from shareUrl.
                var dialog = ShareDialog(this, shareItem)
                dialog?.show()
            }
        }
    }

    /**
     * Saves whatever bitmap an ImageView shows; the cast throws if the view has no drawable or a
     * non-bitmap one, and the toast is shown regardless of insertImage's result.
     */
    fun saveImageToGallery(imageView: ImageView) {
        // 获取 ImageView 中的位图
        val drawable = imageView.drawable as BitmapDrawable
        val bitmap = drawable.bitmap

        // 保存位图到图库
        MediaStore.Images.Media.insertImage(contentResolver, bitmap, "MyImage", "My Image")

        // 提示用户图片已保存
        Toast.makeText(applicationContext, "图片已保存到相册", Toast.LENGTH_SHORT).show()
    }
}
