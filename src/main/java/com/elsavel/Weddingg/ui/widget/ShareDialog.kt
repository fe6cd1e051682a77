/*
 * Shows a bottom sheet of share targets and sends the given ShareItem through ShareSDK to WeChat
 * chat, WeChat Moments or QQ. On creation it appends the code from MmkvHelper.getUserInfo() to the
 * item's titleUrl as a myCode query parameter. This changes the item's titleUrl in place, so the
 * link that is shared later carries the code. Each button tap maps to a numeric type for
 * sharePlatform, which closes the dialog, builds the share parameters and starts the share.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.utils.MmkvHelper
import kotlinx.android.synthetic.main.share_dialog.*

class ShareDialog(private val context: Context, private var item: ShareItem?) : Dialog(context), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog)

        // Append the user's code to the share link unless it is already there
        MmkvHelper.getUserInfo()?.myCode?.run code@{
            // A blank code leaves the link as it is; a non-blank code needs item to be non-null,
            // because item!! throws otherwise.
            if (this.isNotBlank()) {
                item!!.run {
                    // A '?' anywhere after the first character counts as an existing query; with
                    // no '?' (or one only at index 0), the else branch starts a new query.
                    if (titleUrl.indexOf("?") > 0) {
                        // The link is searched for an existing myCode only when it already has
                        // several parameters; for example, "p?id=5" goes straight to
                        // "p?id=5&myCode=<code>".
                        if (titleUrl.contains("&")) {
                            var ive = false
                            // Any '&'-separated segment that contains "myCode=" marks the code as
                            // present; for example, "p?a=1&myCode=X" splits into "p?a=1" and
                            // "myCode=X", so nothing is appended.
                            titleUrl.split("&").forEach {
                                if (it.contains("myCode=")) {
                                    ive = true
                                }
                            }
                            if (!ive) {
                                titleUrl += "&myCode=${this@code}"

                            }
                        } else {
                            titleUrl += "&myCode=${this@code}"
                        }
                    } else {
                        // For example, "p" becomes "p?myCode=<code>".
                        titleUrl += "?myCode=${this@code}"
                    }
                }
            }
        }

        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            setWindowAnimations(R.style.dialogWindowAnim)
            setGravity(Gravity.BOTTOM)
        }

        btnWeixin.setOnClickListener(this)
        btnQuan.setOnClickListener(this)
        btnQQ.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    // A type of 1 is WeChat chat, 2 is WeChat Moments and 3 is QQ; any other value leaves platform
    // null, and nothing is shared.
    private fun sharePlatform(type: Int) {
        // The dialog is cancelled first, so it closes even when the type matches no platform.
        cancel()
        val sp = Platform.ShareParams()
        sp.title = item?.title
        sp.text = item?.text
        sp.imageUrl = item?.imageUrl
        // Title, text and imageUrl are shared by every target; the WeChat targets are sent as a
        // web page with the link in url, while QQ takes the link in titleUrl.
        val platform: Platform? = when (type) {
            1 -> {
                sp.shareType = Platform.SHARE_WEBPAGE
                sp.url = item?.titleUrl
                ShareSDK.getPlatform(Wechat.NAME)
            }
            2 -> {
                sp.shareType = Platform.SHARE_WEBPAGE
                sp.url = item?.titleUrl
                ShareSDK.getPlatform(WechatMoments.NAME)
            }
            3 -> {
                sp.titleUrl = item?.titleUrl
                ShareSDK.getPlatform(QQ.NAME)
            }
            else -> null
        }

        // Errors and cancellation are only logged and completion is ignored, so no share result
        // reaches the rest of the app.
        platform?.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                Log.e(">>>>>>>>>>>>", "onError: ")
            }

            override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {

            }

            override fun onCancel(platform: Platform, i: Int) {
                Log.e(">>>>>>>>>>>>", "onError: ")
            }
        }
        platform?.share(sp)

    }

    // Cancel only closes the dialog; each share button hands its fixed type to sharePlatform.
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnCancel -> {
                cancel()
            }
            R.id.btnWeixin -> {
                sharePlatform(1)
            }
            R.id.btnQuan -> {
                sharePlatform(2)
            }
            R.id.btnQQ -> {
                sharePlatform(3)

            }
        }
    }
}
