/*
 * Shows the signed-in user's invite code and a QR image of their code link, and lets them save
 * that image or share a register link. initView requests the code once from the queryUserCode
 * endpoint inside a new thread. The success callback then fills the text and image views, wires
 * the save button to the bitmap it has just built, and creates shareItem. onClick reads shareItem
 * later, when the share button is tapped.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.mine.UserCode
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.FileUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import kotlin.concurrent.thread
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineQrCodeActivity : SwipeBackActivity(), View.OnClickListener {
 /**
  * Stays null until a code response has been parsed successfully.
  */
 var shareItem : ShareItem?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_qr_code)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    /**
     * Called once from onCreate after setContentView, since every view lookup here needs the
     * inflated layout.
     */
    fun initView() {
        (findViewById<View>(R.id.title_content) as TextView).text = "二维码"
        (findViewById<View>(R.id.right_title) as TextView).text = "分享赚钱"
        (findViewById<View>(R.id.right_title) as TextView).setOnClickListener {
            startActivity(Intent(this, MineMakeMoneyActivity::class.java))
        }
        (findViewById<View>(R.id.img_back) as ImageView).setOnClickListener { finish() }
        // Read before the thread starts and captured into the JSON request body.
        val userId = MmkvHelper.getUserId()
        thread {
            val baseCallback = BaseCallback(this@MineQrCodeActivity)
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    // The TypeToken keeps the generic argument, so data is typed as UserCode and
                    // exposes code and codeUrl.
                    val resultBean = Gson().fromJson<ResultBean<UserCode>>(
                        response, object : TypeToken<ResultBean<UserCode>?>() {}.type)
                    (findViewById<View>(R.id.myCode) as TextView).text = resultBean.data.code
                    // Encodes codeUrl, not the displayed code, into a 200 by 200 pixel bitmap;
                    // both save paths below capture this same bitmap.
                    val bitmap = FileUtil.createQRCodeBitmap(resultBean.data.codeUrl, 200, 200)
                    (findViewById<View>(R.id.qrCode) as ImageView).setImageBitmap(bitmap)
                    val btnSave = findViewById<Button>(R.id.btnSave)
                    // The listener is attached only here, so the save button does nothing until a
                    // response has succeeded.
                    btnSave.setOnClickListener {
                        try {
                            // Without storage permission the user first sees an explanation
                            // dialog, and only choosing its item starts the Acp request; the image
                            // is then saved in onGranted, while onDenied leaves it unsaved.
                            if (!PermissionUtils.checkPermissions(
                                    baseContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                QuanXianDialog().newInstance("申请存储权限，主要是为了保存数据！").setDialogItemListener {
                                    Acp.getInstance(baseContext).request(AcpOptions.Builder().setPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                                        object : AcpListener {
                                            override fun onGranted() {
                                                FileUtil.saveToSystemGallery(baseContext, bitmap)
                                            }

                                            override fun onDenied(permissions: List<String>) {
                                            }
                                        })
                                }.show(supportFragmentManager, "123")
                            } else {
                                FileUtil.saveToSystemGallery(baseContext, bitmap)
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    // The register page URL is a format filled with the nickname and the invite code
                    val url = RootUrlUtil().h5Register
                    // Built only after a successful response, so a failed request leaves shareItem
                    // at its previous value.
                    shareItem=ShareItem("婚前婚后",
                        "婚前婚后邀您注册",
                        "https://assets.example/img/Y2024090974392.jpg",
                        String.format(url, MmkvHelper.getUserInfo()?.nickname, resultBean.data.code))
                }

                override fun onFailed(response: RequestResult) {
                }
            })
            // Posts a JSON body holding only userId, with the stored token as a header; results
            // reach the callback set above.
            OkHttpUtils.postString().url(RootUrlUtil().queryUserCode)
                .content("{\"userId\":\"$userId\"}").mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken()).build().execute(baseCallback)
        }
        (findViewById<View>(R.id.img_back) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.btnShare) as Button).setOnClickListener(this)
    }

    /**
     * Handles the back arrow and the share button; setOnClickListener(this) on img_back replaces
     * the finish lambda set earlier in initView, so back presses end up here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            (R.id.img_back) -> {
                finish()
            }
            (R.id.btnShare) -> {
                // Passes shareItem as it stands, which is null if no code response has succeeded
                // yet.
                ShareDialog(this,shareItem).show()
            }
        }
    }
}
