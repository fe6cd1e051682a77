/*
 * Shows a notice text in a scrollable view inside a full-width dialog anchored to the bottom of
 * the screen. The dialog has an optional title and a cancel button that closes it.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.elsavel.Weddingg.R

class BoardDialog : Dialog, View.OnClickListener {

    private var cox : Context? = null
    private var notice :String = ""
    private var title :String = ""
    /**
     * With this constructor the title stays empty, so the layout's own title text is kept.
     */
    constructor(context : Context, content :String) : super(context) {
        this.cox = context
        this.notice = content
    }

    constructor(context : Context, content :String, title : String) : super(context) {
        this.cox = context
        this.notice = content
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_notice_board)
        findViewById<TextView>(R.id.shop_board_content).apply {
            text = notice
            // ScrollingMovementMethod lets the TextView scroll long notices by itself, without an
            // enclosing ScrollView.
            movementMethod = ScrollingMovementMethod.getInstance()
        }
        // A blank title, including a whitespace-only one, leaves the layout's default title
        // unchanged.
        if (title.isNotBlank()) {
            findViewById<TextView>(R.id.shop_board_title).text = title
        }
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.dialogWindowAnim)
            val layoutParams = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                // cancel() dismisses the dialog and fires any cancel listener registered on it.
                cancel()
            }
        }
    }
}
