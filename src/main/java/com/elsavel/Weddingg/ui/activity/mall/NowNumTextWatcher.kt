package com.elsavel.Weddingg.ui.activity.mall

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.elsavel.Weddingg.R

/**
 * Keeps the quantity box between 1 and the selected SKU's stock; with no SKU selected, only the
 * lower bound holds.
 */
class NowNumTextWatcher(dialogView: View, activity: MallIndexActivity): TextWatcher {
    private val dialogView: View = dialogView
    private val activity: MallIndexActivity = activity

    override fun afterTextChanged(s: Editable?) {
        // A blank box is left alone so the user can delete and retype.
        if (dialogView.findViewById<EditText>(R.id.nowNum).text.isBlank()) {
            return
        }
        if (dialogView.findViewById<EditText>(R.id.nowNum).text.toString().toInt() <= 0) {
            dialogView.findViewById<EditText>(R.id.nowNum).setText("1")
            activity.goodNum = 1
        } else {
            val nowNum = dialogView.findViewById<EditText>(R.id.nowNum).text.toString().toInt()
            // With stock 5, typing 8 sets the text and goodNum to 5. setText fires this watcher
            // again, and the value is then in range.
            // With no spec selected there is no stock to hold it to.
            val maxNum = activity.selectSku?.let { maxOf(it.stockQuantity, 1) } ?: nowNum
            if (nowNum > maxNum) {
                activity.goodNum = maxNum
                dialogView.findViewById<EditText>(R.id.nowNum).setText(maxNum.toString())
            } else {
                activity.goodNum = dialogView.findViewById<EditText>(R.id.nowNum).text.toString().toInt()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
