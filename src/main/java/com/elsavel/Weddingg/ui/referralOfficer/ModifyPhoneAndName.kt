/*
 * Lets the user edit either their name or their phone number in a single text field, then saves it
 * to the referral-officer update endpoint. The launching intent picks the mode through the type
 * extra and supplies arId plus the current value; initView uses these to set the title, hint,
 * prefilled text and input type. A text watcher changes the save button's colour as the field
 * empties or fills. On save, a blank field shows a toast; otherwise the trimmed text is posted in
 * the matching request field, and the screen closes once the server reports success.
 */
package com.elsavel.Weddingg.ui.referralOfficer

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.ModifyPhoneAndNamePara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

class ModifyPhoneAndName : AppCompatActivity(), View.OnClickListener {
    //0为改名字，1为改手机号
    var type = 0
    /**
     * These hold the values handed over by the caller. Only the one that matches type is filled;
     * the other stays empty.
     */
    var name = ""
    var phone = ""
    var arId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify)
        ImmersionBar.with(this).run {
            transparentStatusBar()  //透明状态栏，不写默认透明色
            fullScreen(false)
            statusBarDarkFont(true)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明黑色的透明度
            init()  //必须调用方可沉浸式
        }
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.right_title).text = "保存"
        findViewById<TextView>(R.id.right_title).setTextColor(Color.parseColor("#FF4242"))
        findViewById<TextView>(R.id.right_title).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        // A missing type defaults to 0, and any value other than 0 is treated as phone mode, not
        // only 1.
        type = intent.getIntExtra("type", 0)
        // If the extra is absent, toString on the null result stores the literal text "null" in
        // arId. The same holds for name and phone below.
        arId = intent.getStringExtra("arId").toString()
        if (type == 0) {
            name = intent.getStringExtra("name").toString()
            findViewById<TextView>(R.id.title_content).text = "修改姓名"
            findViewById<EditText>(R.id.edit).hint = "请填写你的姓名"
            findViewById<EditText>(R.id.edit).setText(name)
            // The input type decides the soft keyboard: plain text here, a phone keypad in the
            // other branch.
            findViewById<EditText>(R.id.edit).inputType = EditorInfo.TYPE_CLASS_TEXT
        } else {
            phone = intent.getStringExtra("phone").toString()
            findViewById<TextView>(R.id.title_content).text = "修改手机号"
            findViewById<EditText>(R.id.edit).hint = "请填写你的手机号"
            findViewById<EditText>(R.id.edit).setText(phone)
            findViewById<EditText>(R.id.edit).inputType = EditorInfo.TYPE_CLASS_PHONE
        }
        // The keyboard opens right away, so the prefilled value can be edited without tapping the
        // field first.
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edit))

        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            // isBlank treats whitespace-only text as empty, matching the trim check in onClick, so
            // the colour shows whether a save would be accepted. The button stays clickable either
            // way; only its colour changes.
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.edit).text.toString().isBlank()) {
                    findViewById<TextView>(R.id.right_title).setTextColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.font_color_hoary
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.right_title).setTextColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.index_tab_select_color
                        )
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.right_title -> {
                // Whitespace-only input counts as empty here too, and no request is sent.
                if (findViewById<EditText>(R.id.edit).text.toString().trim() == "") {
                    if (type == 0) {
                        Toast.makeText(baseContext, "请输入姓名", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(baseContext, "请输入手机号", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val baseCallback = BaseCallback(App.instance())
                    baseCallback.setResponse(object : BaseCallback.Response {
                        override fun onSuccess(response: String?) {
                            // When launched from MyProfileActivity, closing returns there, and its
                            // onResume fetches the profile again, so the new value is shown.
                            Toast.makeText(baseContext, "修改成功", Toast.LENGTH_SHORT).show()
                            finish()
                        }

                        override fun onFailed(response: RequestResult) {
                            // On failure the screen stays open with the text intact, so the user
                            // can retry.
                            ToastUtils.showShort(response.message)
                        }
                    })
                    // Both branches post the same request shape. Only the edited field carries the
                    // trimmed text; the other is sent as an empty string, alongside the stored
                    // user id, arId and the token header.
                    if (type == 0) {
                        OkHttpUtils.postString()
                            .url(RootUrlUtil().referralOfficerUpdate)
                            .content(
                                Gson().toJson(
                                    ModifyPhoneAndNamePara(
                                        name = findViewById<EditText>(R.id.edit).text.toString()
                                            .trim(),
                                        phone = "",
                                        userId = MmkvHelper.getUserId(),
                                        arId = arId
                                    )
                                )
                            )
                            .mediaType(CommonParaUtil.mediaType)
                            .addHeader("token", MmkvHelper.getToken())
                            .build()
                            .execute(baseCallback)
                    } else {
                        OkHttpUtils.postString()
                            .url(RootUrlUtil().referralOfficerUpdate)
                            .content(
                                Gson().toJson(
                                    ModifyPhoneAndNamePara(
                                        name = "",
                                        phone = findViewById<EditText>(R.id.edit).text.toString()
                                            .trim(),
                                        userId = MmkvHelper.getUserId(),
                                        arId = arId
                                    )
                                )
                            )
                            .mediaType(CommonParaUtil.mediaType)
                            .addHeader("token", MmkvHelper.getToken())
                            .build()
                            .execute(baseCallback)
                    }

                }

            }
        }
    }
}
