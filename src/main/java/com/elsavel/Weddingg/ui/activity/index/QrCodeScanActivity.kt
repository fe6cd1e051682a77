/*
 * Scans QR codes either live with zxingview or from a gallery image, and then routes on the JSON
 * found in the code. Camera access is checked in onStart through getPermission. That method either
 * starts the preview and spotting, or explains the need with QuanXianDialog and asks through Acp.
 * onStop stops the camera and onDestroy releases the view. A gallery pick comes back through
 * onActivityResult, which decodes the chosen file with the same view, so both paths end in
 * onScanQRCodeSuccess. That callback parses the text as SysAdvEvent and, 500 ms later, finishes
 * and opens a payment screen or hands off to GetIntentUtil.skipRule.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.ui.activity.YinLianPayActivity
import com.elsavel.Weddingg.ui.activity.lkl.LKLPayActivity
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.widget.GlideEngine
import com.elsavel.Weddingg.utils.PermissionUtils
import com.elsavel.Weddingg.utils.StringUtils
import com.elsavel.wedding.ActivityQrCodeScanBinding
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import kotlinx.android.synthetic.main.activity_qr_code_scan.*

/**
 * 功能：扫一扫
 */
class QrCodeScanActivity: HqhhBaseActivity<ActivityQrCodeScanBinding>(), QRCodeView.Delegate {

    // Makes the status bar transparent and full screen, so the layout draws beneath it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(true)
        }.init()
    }

    override fun getLayoutId(): Int = R.layout.activity_qr_code_scan

    override fun initView() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Spotting is restarted for every result, including cancelled picks and other request
        // codes.
        zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            var imgPath:String?
            var selectList = PictureSelector.obtainMultipleResult(data)
            // Only a successful CHOOSE_REQUEST reaches here, and the gallery is opened in
            // single-selection mode, so the first item is the picked image.
            imgPath = selectList[0].realPath //具体图片路径

            // Decoding a file reports through the same delegate callbacks as a live scan.
            zxingview.decodeQRCode(imgPath) // 识别图片中的二维码
        }
    }

    // Runs on every start, so a camera stopped in onStop is reopened when the screen returns from
    // the gallery or the background.
    override fun onStart() {
        super.onStart()
        //动态获取相机权限
        getPermission()
    }

    // Starts the preview and spotting at once when camera permission is held. Otherwise it shows
    // an explanation first and asks for the permission only after the dialog's item listener
    // fires.
    private fun getPermission() {
        if (PermissionUtils.checkPermissions(this,Manifest.permission.CAMERA)) {

            zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
            zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别

        } else {
            QuanXianDialog().newInstance("申请相机权限，主要是为了可以识别二维码！")
                .setDialogItemListener {
                    Acp.getInstance(this@QrCodeScanActivity).request(
                        AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA)
                            .build(),
                        object : AcpListener {
                            override//获取权限成功
                            fun onGranted() {
                                zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
                                zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别
                            }

                            override//获取权限失败
                            // A refused camera permission ends the screen, because neither preview
                            // nor live spotting can start.
                            fun onDenied(permissions: List<String>) {
                                ToastUtils.showShort("请授予相机权限")
                                finish()
                            }
                        })
                }.show(supportFragmentManager,"123")
        }
    }

    // Pairs with onStart, which reopens the camera.
    override fun onStop() {
        zxingview.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()

    }

    override fun onDestroy() {
        zxingview.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()

    }

    override fun initData() {

    }

    override fun initEvent() {
        // Registers this activity as the receiver of scan success, camera error and brightness
        // callbacks.
        zxingview.setDelegate(this)
        img_back.setOnClickListener(this)
        btnScan.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.img_back -> {
                finish()
            }

            // Checks both storage and camera. When either is missing, QuanXianDialog is shown and
            // its listener opens the gallery; otherwise the gallery opens directly. Both paths use
            // single selection with direct return under CHOOSE_REQUEST, which onActivityResult
            // reads back.
            R.id.btnScan -> {   //识别相册二维码需要动态获取存储权限
                if(!PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)){
                    QuanXianDialog().newInstance("申请存储权限，主要是为了可以扫描图片二维码！").setDialogItemListener {
                        PictureSelector.create(this@QrCodeScanActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_WeChat_style)
                            .isWeChatStyle(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE) //多选 or 单选
                            .isSingleDirectReturn(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }.show(supportFragmentManager, "123")
                }else{
                    PictureSelector.create(this@QrCodeScanActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_WeChat_style)
                        .isWeChatStyle(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE) //多选 or 单选
                        .isSingleDirectReturn(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }

            }
        }
    }

    /**
     * 二维码扫描回调
     */
    override fun onScanQRCodeSuccess(result: String?) {
        Log.e(">>>>>>>>>>>>>>", "onScanQRCodeSuccess: "+result )
        // Null or blank text is ignored without a toast.
        if (result.isNullOrBlank()) {
            return
        }

        try {
            // Non-JSON text, such as a plain URL, makes Gson throw, and the catch block below
            // handles it.
            val beanMine = Gson().fromJson(result, SysAdvEvent::class.java)
            beanMine?.let {
                ToastUtils.showShort("扫码成功")
                // After 500 ms the screen finishes and routes. Type "LKL" opens LKLPayActivity and
                // "UNION" opens YinLianPayActivity, both with sellerId and hotelPayType. Any other
                // non-empty type only finishes. An empty type goes to skipRule with eventClickId,
                // eventSellerId and sellerName.
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                    if(StringUtils.isNotEmpty(beanMine.type)) {
                        when(beanMine.type) {
                            "LKL" -> {
                                val intent = Intent(this, LKLPayActivity::class.java)
                                intent.putExtra("sellerId", beanMine.sellerId)
                                intent.putExtra("hotelPayType", beanMine.hotelPayType)
                                startActivity(intent)
                            }
                            "UNION" -> {
                                val intent = Intent(this, YinLianPayActivity::class.java)
                                intent.putExtra("sellerId", beanMine.sellerId)
                                intent.putExtra("hotelPayType", beanMine.hotelPayType)
                                startActivity(intent)
                            }
                        }
                    }else {
                        GetIntentUtil.skipRule(beanMine.eventClickId, this, beanMine?.eventSellerId, beanMine.sellerName)
                    }
                }, 500)
            }
        }catch (e:Exception) {
            // On a parse failure the screen stays open and spotting is started again 2000 ms
            // later.
            ToastUtils.showShort("无法识别")
            Handler(Looper.getMainLooper()).postDelayed({
                zxingview.startSpotAndShowRect()
            }, 2000)
        }
    }

    /**
     * 二维码打开错误回调，一般在这里解决APP没有相机权限的问题。APP必须要有相机权限才能使用二维码扫描
     */
    override fun onScanQRCodeOpenCameraError() {
        // Without an open camera this screen cannot scan, so it reports the error and closes.
        ToastUtils.showShort("打开相机出错")
        finish()
    }

    // Brightness changes are ignored.
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

}
