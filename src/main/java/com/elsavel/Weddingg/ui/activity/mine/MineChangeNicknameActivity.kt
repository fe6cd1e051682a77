/*
 * Lets the user edit their nickname, starting from the cached user info, and then save it to the
 * server. Typing is limited to letters, digits, underscore and the CJK range in the pattern, with
 * a limit of 24 characters. Tapping the right-hand title posts the nickname and the cached userId
 * to the update endpoint. If that succeeds, the user info is fetched again on a worker thread and
 * cached under "user_userInfo", and only then does the screen finish.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import java.util.regex.Pattern
import kotlin.concurrent.thread
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineChangeNicknameActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_change_nickname)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        // initData must run after setContentView, because it looks up nickNameBox in the inflated
        // layout.
        initData()
        initView()
    }

    fun initData(){
        var userInfo = MmkvHelper.getUserInfo()
        var nickNameBox = findViewById<EditText>(R.id.nickNameBox)
        // The nickname is set before the filters are attached, so this prefilled text is not
        // checked by them.
        nickNameBox.setText(userInfo?.nickname)
        // Android runs the filters in array order: the character filter first, then the
        // 24-character LengthFilter on whatever the first one lets through.
        findViewById<EditText>(R.id.nickNameBox).filters = arrayOf(
            // 只允许汉字、字母、数字和下划线
            object : InputFilter {
                // This is a negated class, so find() succeeds on the first character outside the
                // allowed set. Pasting "ab c" matches the space, and the whole inserted chunk is
                // rejected, not just the space.
                var pattern: Pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    val matcher = pattern.matcher(source)
                    // Returning null keeps the edit unchanged. Deletions pass in an empty source,
                    // find() fails on it, so deleting is never blocked.
                    if (!matcher.find()) {
                        return null
                    } else {
                        ToastUtil.newToast(
                            this@MineChangeNicknameActivity,
                            "只能输入汉字,英文，数字"
                        )
                    }
                    // Returning an empty string discards the whole inserted text, and the toast
                    // above has already shown the reason.
                    return ""
                }
            },
            InputFilter.LengthFilter(
                24
            )
        ) // 最大输入长度
    }

    fun initView(){
        findViewById<TextView>(R.id.title_content).text = "修改昵称"
        findViewById<TextView>(R.id.right_title).text = "完成"
        findViewById<TextView>(R.id.right_title).textSize = 18f
        findViewById<TextView>(R.id.right_title).setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color_red))
        findViewById<TextView>(R.id.right_title).setOnClickListener {
            var nickNameBox = findViewById<EditText>(R.id.nickNameBox).text.toString()
            var userId = MmkvHelper.getUserId()
            // text.toString() never returns null here, so this check really catches empty or
            // whitespace-only input.
            if (nickNameBox.isNullOrBlank()){
                Toast.makeText(baseContext, "请输入昵称",Toast.LENGTH_SHORT).show()
            }else {
                // The request body is built by string templating, and both fields are sent as JSON
                // strings.
                updatePersonalInfo("""{"nickname": "${nickNameBox}","userId": "${userId}"}""")
            }
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
    }
    /**
     * Called only from the update's onSuccess. It calls finish() only when the refresh succeeds,
     * and onFailed is empty, so after a failed refresh the screen stays open with no message.
     */
    private fun upateShareUserInfo() {
        thread {
            val baseCallback = BaseCallback(this)
            val call = OkHttpUtils.postString()
                .url(RootUrlUtil().queryUserInfo)
                .content("""{"userId": "${MmkvHelper.getUserId()}"}""")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token",MmkvHelper.getToken())
                .build()
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(result: String?) {
                    // The TypeToken keeps the generic ResultBean<UserInfo> type so Gson can
                    // deserialize the nested data field.
                    val objectType = object : TypeToken<ResultBean<UserInfo?>?>() {}.type
                    val responseInfo = Gson().fromJson<ResultBean<UserInfo>>(result, objectType)
                    MmkvHelper.putObject("user_userInfo",responseInfo.data)
                    finish()
                }

                override fun onFailed(result: RequestResult) {

                }
            })
            call.execute(baseCallback)
        }
    }

    /**
     * 修改用户信息提交资料
     */
    private fun updatePersonalInfo(param:String) {
            val jsonObjectRequest=BaseCallback(this)
            jsonObjectRequest.setResponse(object : BaseCallback.Response {
                override fun onSuccess(result: String?) {
                    Toast.makeText(baseContext, "修改成功",Toast.LENGTH_SHORT).show()
                    // The nickname is saved on the server before this refetch, so a refetch
                    // failure leaves the cached info out of date.
                    upateShareUserInfo()
                }

                override fun onFailed(result: RequestResult) {
                    Toast.makeText(baseContext, result.message,Toast.LENGTH_SHORT).show()
                }
            })

            // The token header is read from MmkvHelper at request time. Errors are shown as
            // result.message through onFailed.
            OkHttpUtils.postString().url(RootUrlUtil().updateUser)
                .content(param)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token",MmkvHelper.getToken())
                .build().execute(jsonObjectRequest)
    }
}
