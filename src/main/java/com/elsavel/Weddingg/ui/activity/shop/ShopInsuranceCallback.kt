/*
 * Turns a server reply into an insurance-progress display on the ShopInsuranceActivity screen.
 * onSuccess parses the JSON into a ResultBean of InsuranceDetail and switches on its orderNum to
 * set the progress text. At two orders it also hides the order box and sets the button's
 * visibility from whether an insurance URL exists. onFailed shows the request's message in an
 * error tip dialog.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.InsuranceDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

import java.lang.reflect.Type

class ShopInsuranceCallback(
    private val activity: ShopInsuranceActivity
) : BaseCallback.Response {

    override fun onSuccess(response: String?) {
        val typeToken: Type = object : TypeToken<ResultBean<InsuranceDetail>>() {}.type
        // Only the data payload of the parsed wrapper is kept; every branch below reads its
        // fields.
        val result = Gson().fromJson<ResultBean<InsuranceDetail>>(response, typeToken).data

        // Only 0, 1 and 2 have branches, so any other orderNum leaves the views unchanged.
        when(result.orderNum) {
            0 -> {
                activity.findViewById<TextView>(R.id.numberText).apply {
                    text = "(0/2 完成两单立即赠送)"
                }
            }
            1 -> {
                activity.findViewById<TextView>(R.id.numberText).apply {
                    text = SpannableString("(1/2 再完成一单就可以赠送)").apply {
                        // The span covers index 1 up to 2, which is the count digit right after
                        // "(" (the "1" in "(1/2"), coloured #FF4242.
                        setSpan(ForegroundColorSpan(Color.parseColor("#FF4242")),
                            1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            2 -> {
                activity.findViewById<LinearLayout>(R.id.orderBox).visibility = View.GONE
                activity.findViewById<TextView>(R.id.numberText).apply {
                    text = SpannableString("(2/2 已完成两单，快去领取婚嫁险吧)").apply {
                        setSpan(ForegroundColorSpan(Color.parseColor("#FF4242")),
                            1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                activity.findViewById<Button>(R.id.btnMineIns).apply {
                    // The button is VISIBLE only when insuranceUrl is non-null and not blank;
                    // otherwise it is GONE.
                    visibility = result.insuranceUrl.takeIf {
                        !it.isNullOrBlank()
                    }?.let { View.VISIBLE } ?: View.GONE
                }
            }
        }
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
    }

}
