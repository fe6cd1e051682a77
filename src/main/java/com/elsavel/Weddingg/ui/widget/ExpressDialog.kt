/*
 * Shows a centred dialog with a shipment's tracking number and carrier. Tapping the copy button
 * copies the tracking number to the clipboard.
 */
package com.elsavel.Weddingg.ui.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.elsavel.Weddingg.R

/**
 * param1 becomes the tracking number and param2 the carrier name. They are positional, so swapping
 * them swaps the labels.
 */
class ExpressDialog constructor(context: Context, param1: String, param2: String) :
    Dialog(context) {
    private var cox: Context? = context
    private var expressNo: String? = param1
    private var expressName: String? = param2

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.express_dialog)
        findViewById<TextView>(R.id.expressNoText).text = "物流单号：$expressNo"
        findViewById<TextView>(R.id.expressNameText).text = "承运方：$expressName"
        // Window settings are applied after setContentView. Zero decor padding and a transparent
        // background let the layout's own background form the visible shape, sized to its content.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.dialogWindowAnim)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.CENTER)
        }
        // The clip is labelled expressNo, and a short toast confirms the copy. The dialog stays
        // open afterwards.
        findViewById<TextView>(R.id.copyButton).setOnClickListener {
            (cox!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("expressNo", expressNo))
            Toast.makeText(cox, "复制单号成功", Toast.LENGTH_SHORT).show()
        }
    }
}
