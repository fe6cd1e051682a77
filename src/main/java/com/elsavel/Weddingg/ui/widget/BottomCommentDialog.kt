/*
 * Shows a comment box anchored to the bottom of the screen that opens with the keyboard already up
 * and passes non-blank text to a registered listener. onCreate styles the window, sets the hint
 * passed to the constructor, focuses the field and asks the input method to show. Send validates
 * the text and forwards it but leaves the dialog open.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.ToastUtil

/**
 * 底部弹出的输入框Dialog
 */
class BottomCommentDialog : Dialog, View.OnClickListener {
    private var editHint : String = ""
    private var cox : Context? = null
    constructor(context : Context, content :String) : super(context) {
        this.cox = context
        this.editHint = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_comment_dialog)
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
            // Keeping the soft keyboard visible and clearing FLAG_ALT_FOCUSABLE_IM lets the
            // dialog's EditText take input-method focus, so the keyboard can appear for it.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        findViewById<EditText>(R.id.inputComment).hint = editHint
        //获取焦点并且主动弹出输入框
        findViewById<EditText>(R.id.inputComment).apply {
            // The field is made focusable and given focus before showSoftInput, which acts on the
            // view that currently holds focus.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // 通过InputMethodManager调用输入法
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(findViewById<EditText>(R.id.inputComment),0)
        }

        findViewById<Button>(R.id.btnSend).setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSend -> {
                val comment = findViewById<EditText>(R.id.inputComment).text.toString()
                // Whitespace-only text counts as empty and triggers a toast instead of reaching
                // the listener.
                if (comment.isBlank()) {
                    ToastUtil.newToast(cox!!, "请输入评论内容")
                } else {
                    // The dialog stays open after sending; the listener decides whether to clear
                    // the text or dismiss.
                    mOnItemClickListener?.onSendClick(comment)
                }
            }
        }
    }
    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onSendClick(content : String)
    }
}
