/*
 * Shows an invitation-editing web page in a WebView and connects it to native screens and the
 * photo picker. initView builds the page URL from the "invite" and "type" extras and the stored
 * user id. It then installs a WebViewClient that turns bamarrycall links into native navigation,
 * and a WebChromeClient that answers the page's file inputs. While the user picks from the album
 * or camera, the page's file request is held in mFilePathCallback; a permission dialog may run
 * first. onActivityResult then compresses the picture, and the page gets either one file Uri or
 * null on cancel, denial, an unresolvable path or a failed compression.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.InvitationTemplate
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.PhotoUtils
import com.elsavel.Weddingg.ui.widget.Dialogchoosephoto
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import java.io.File
import kotlinx.android.synthetic.main.activity_mine_invite_webview.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineInviteWebviewActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_invite_webview)
        // The status bar is transparent with dark icons, and content is not laid out full screen.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
    }

    /**
     * Pending answer to the page's file input, set in onShowFileChooser. The chooser dialog, the
     * permission callbacks, onActivityResult and compressPicture each resolve it with a file array
     * or null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request code 2 reads the picture from the fixed PhotoUtils.PATH_PHOTO file, not from
            // the returned Intent.
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                compressPicture(PhotoUtils.PATH_PHOTO)
            }

            // Request code 4 carries a content Uri in data, which PhotoUtils.getPath turns into a
            // file path. A missing Uri or path answers the page with null so its input is not left
            // waiting.
            requestCode == 4 && resultCode == Activity.RESULT_OK -> {
                val path = data?.data?.let { PhotoUtils.getPath(this, it) }
                if (path == null) {
                    mFilePathCallback?.onReceiveValue(null)
                } else {
                    compressPicture(path)
                }
            }

            else -> {
                // Any other request code, or a cancelled result, also answers the page with null.
                mFilePathCallback?.onReceiveValue(null)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    //调用相册
    fun startAlbum() {
        // b is true when storage permission is missing. In that case QuanXianDialog explains the
        // need first, and only its confirm action starts the Acp request, so the system prompt
        // follows the explanation.
        var b = !PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (b) {
            QuanXianDialog()
                .newInstance("申请存储权限，主要是为了保存数据！")
                .setDialogItemListener({
                    Acp.getInstance(this)
                        .request(AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                            object : AcpListener {
                                override fun onGranted() {
                                    PhotoUtils.startAlbum(this@MineInviteWebviewActivity)
                                }

                                // On denial the album is not opened and the page gets null.
                                override fun onDenied(permissions: MutableList<String>) {
                                    mFilePathCallback?.onReceiveValue(null)
                                }

                            })
                })
                .show(supportFragmentManager, "123")
        } else {
            PhotoUtils.startAlbum(this)
        }
    }

    /**
     * Same flow as startAlbum, but gated on CAMERA permission and ending in
     * PhotoUtils.startCamera.
     */
    fun startCamera() {
        var b = !PermissionUtils.checkPermissions(this, Manifest.permission.CAMERA)
        if (b) {
            QuanXianDialog()
                .newInstance("申请相机权限，主要是为了保存图片！")
                .setDialogItemListener({
                    Acp.getInstance(this)
                        .request(AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                            object : AcpListener {
                                override fun onGranted() {
                                    PhotoUtils.startCamera(this@MineInviteWebviewActivity)
                                }

                                override fun onDenied(permissions: MutableList<String>) {
                                    mFilePathCallback?.onReceiveValue(null)
                                }

                            })
                })
                .show(supportFragmentManager, "123")
        } else {
            PhotoUtils.startCamera(this)
        }
    }

    private fun compressPicture(path: String) {
        PhotoUtils.compressPicture(this, path, object : PhotoUtils.OnPictureCompressListener {
            override fun onSuccess(file: File) {
                mFilePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(file)))
            }

            override fun onError(e: Throwable) {
                mFilePathCallback?.onReceiveValue(null)
            }
        })
    }

    /**
     * The WebView is resumed and paused together with the activity, so work it can pause, such as
     * animations, follows the screen's visibility.
     */
    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    /**
     * Teardown order: blank the page, drop its history and child views, detach the WebView from
     * its parent, and only then destroy it.
     */
    override fun onDestroy() {
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        webView.removeAllViews()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    private fun initView() {
        img_back.setOnClickListener {
            finish()
        }
        bottomLine.visibility = View.VISIBLE
        title_content.text = "编辑电子请柬"
        // invite and type come from the launching Intent; type defaults to 0 when the extra is
        // absent.
        val invite = intent.getSerializableExtra("invite") as InvitationTemplate
        val type = intent.getIntExtra("type", 0)
        MmkvHelper.getUserId()
        val settings: WebSettings = webView.getSettings()
        //设置能够解析Javascript
        settings.setJavaScriptEnabled(true)
        settings.blockNetworkImage = false
        // Compatibility mode lets a secure page load some insecure subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Scripts may open windows without a user gesture.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        //启动数据库
        settings.databaseEnabled = true
        settings.setSupportZoom(false);

        // With no invitation URL nothing is loaded and neither client is installed, so the screen
        // stays blank apart from its title bar.
        if (invite.invitationUrl.isNullOrBlank()) {
            return
        }
        val userId = MmkvHelper.getUserId()
        var sendUrl = if (type == 0) {
            "${invite.invitationUrl}?siId=${invite.siId}&userId=${userId}"
        } else {
            "${invite.invitationUrl}?uiId=${invite.uiId}&userId=${userId}&isPersonal=1"
        }

        webView.loadUrl(sendUrl)
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    // A bamarrycall link is never loaded: true is returned even when eventClickId
                    // is missing.
                    if (it.url?.scheme == "bamarrycall") {
                        val newParm: String? = it.url.getQueryParameter("eventClickId")
                        // A non-blank eventClickId closes this screen. Id 101 only shows a success
                        // toast. Any other id is mapped by GetIntentUtil to an Intent started with
                        // CLEAR_TOP, so if that screen is already in the task, the screens above
                        // it are closed.
                        if(!newParm.isNullOrBlank()){
                            finish()
                            if (newParm == "101") {
                                Toast.makeText(this@MineInviteWebviewActivity.baseContext,
                                    "操作成功！",
                                    Toast.LENGTH_SHORT).show()
                            }else{
                                val intent = GetIntentUtil.getIntent( newParm,baseContext, "","")
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                            }
                        }
                        return true
                    }
                }
                // Other links fall through to default handling, which lets the WebView load them
                // itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        })
        webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored first so the dialog, the permission flow and
                // onActivityResult can answer it later.
                mFilePathCallback = filePathCallback
                fileChooserParams?.let {
                    // 是否是图片上传
                    val isImageUpload = it.acceptTypes.contains("image/*")

                    if (isImageUpload) {
                        object : Dialogchoosephoto(this@MineInviteWebviewActivity, "相册", "拍照") {
                            override fun btnPickBySelect() {
                                startAlbum()
                            }

                            override fun btnPickByTake() {
                                startCamera()
                            }

                            override fun btnCancel() {
                                mFilePathCallback?.onReceiveValue(null)
                                mFilePathCallback = null
                            }
                        }
                            .apply {
                                // Touching outside cannot dismiss the dialog, so the user must
                                // choose album, camera or cancel; cancel answers null and clears
                                // the callback.
                                setCanceledOnTouchOutside(false)
                                show()
                            }
                    } else {
                        mFilePathCallback?.onReceiveValue(null)
                    }

                }
                // Returning true tells the WebView that this activity owns the callback, even when
                // fileChooserParams was null.
                return true
            }

        }
    }

}
