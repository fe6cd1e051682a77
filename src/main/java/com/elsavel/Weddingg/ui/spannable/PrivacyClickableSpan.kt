package com.elsavel.Weddingg.ui.spannable

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elsavel.Weddingg.ui.activity.index.RuleActivity

/**
 * The 《隐私保护》 link of the login screen: opens the privacy agreement page. It keeps the colour
 * the text already has and draws no underline.
 */
class PrivacyClickableSpan : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        val intent = Intent(context, RuleActivity::class.java)
            .putExtra("url", "https://static.wedding-app.example/privacyAgreement.html")
        // Starting an activity from a non-activity context needs a new task, or it throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Unlike the super method, this sets no link colour, so the text keeps its own colour;
        // only the underline is removed.
        ds.isUnderlineText = false
    }
}
