package com.elsavel.Weddingg.ui.spannable

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elsavel.Weddingg.ui.activity.index.PdfViewActivity

/**
 * The 《用户协议》 link of the login screen: opens the user registration agreement PDF. It keeps
 * the colour the text already has and draws no underline.
 */
class RegisterClickableSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        // Opens the PDF viewer under the title 注册协议.
        val intent = Intent(context, PdfViewActivity::class.java)
            .putExtra("title", "注册协议")
            .putExtra("url", "https://static.app-host.example/用户注册协议.pdf")
        // A non-activity context needs a new task, or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // No call to super, so the link colour is never applied and the text keeps its own; the
        // underline is removed.
        ds.isUnderlineText = false
    }
}
