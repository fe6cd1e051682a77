/*
 * Shows a centred, content-sized dialog with the values of a CountDown object (betweenDate, the
 * gregorianCalendar string and the lunar string) plus a close icon. The values are read once in
 * onCreate, so changes made to the CountDown after the dialog is created do not appear.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.CountDown

class CountDownDialog(private val context: Context, private val countDown: CountDown) : Dialog(context), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.count_down_dialog)
        // toString() turns betweenDate into the displayed text with no further formatting.
        findViewById<TextView>(R.id.betweenDate).text = countDown.betweenDate.toString()
        findViewById<TextView>(R.id.gregorianCalendar).text = countDown.gregorianCalendar
        findViewById<TextView>(R.id.lunar).text = countDown.lunar
        //去除白边
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.dialogWindowAnim)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }
        findViewById<ImageView>(R.id.btnColse).setOnClickListener(this)
    }

    /**
     * Only the close icon is registered, so any other id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnColse -> cancel()
        }
    }
}
