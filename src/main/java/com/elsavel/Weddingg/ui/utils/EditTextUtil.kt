/*
 * Toggles an EditText between masked and visible password text.
 */
package com.elsavel.Weddingg.ui.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

object EditTextUtil {
    fun setPasswordEye(editText: EditText) {
        // Only type 144 switches to masked type 128; any other type, including plain text,
        // switches to visible 144.
        if (144 == editText.inputType) {
            editText.inputType = 128
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            editText.inputType = 144
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        //每次切换光标回到末尾
        editText.setSelection(editText.text.toString().length)
    }
}
