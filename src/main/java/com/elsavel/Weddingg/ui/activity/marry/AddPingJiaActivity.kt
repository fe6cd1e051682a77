/*
 * Composes a star rating and text review for one shop, then either publishes it or keeps it
 * locally as a per-shop draft. The draft is a UserEvaluateVo stored as JSON in the "data"
 * SharedPreferences under a key built from shopId. It is written on back when the text is not
 * blank, read in onCreate when type is 1, and removed after a successful publish. The field star
 * holds the rating: it is loaded from the draft, mirrored into the rating bar and score label, and
 * copied into both the draft and the published review.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.UserEvaluatePara
import com.elsavel.Weddingg.bean.jsonPara.UserEvaluateVo
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hedgehog.ratingbar.RatingBar
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 写评价 for a shop or hotel (extras shopId, shopCover, shopName). Extra "type" 1 (加载草稿)
 * starts from the draft kept for this shop; 0 starts empty. Leaving with unsent text keeps it as
 * the draft; publishing (insertUserEvaluate) clears it.
 */
class AddPingJiaActivity : AppCompatActivity(), View.OnClickListener {

    private var shopId: String = ""
    /**
     * The rating that is shown and sent. It defaults to 5 unless a loaded draft replaces it.
     */
    private var star = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_ping_jia)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // shopId must be set before getDraft runs, because draftKey reads it.
        shopId = intent.getStringExtra("shopId") ?: ""
        findViewById<TextView>(R.id.title_content).text = "写评价"
        findViewById<SimpleDraweeView>(R.id.shopCover).setImageURI(intent.getStringExtra("shopCover"))
        findViewById<TextView>(R.id.shopName).text = intent.getStringExtra("shopName") ?: ""
        if (intent.getIntExtra("type", 0) == 1) {
            val draft = getDraft()
            if (draft == null) {
                ToastUtil.blackToast("暂无草稿")
            } else {
                star = draft.ueEvaluateStar
                findViewById<EditText>(R.id.commentContent).setText(draft.ueEvaluateContent)
            }
        }
        // The bar is set only after a draft may have replaced star, so it shows the draft's
        // rating.
        val ratingBar = findViewById<RatingBar>(R.id.mRatingBar)
        ratingBar.setStar(star.toFloat())
        findViewById<TextView>(R.id.commentScore).text = star.toString()
        // Each change truncates the bar's value with toInt (3.5 becomes 3) and updates the score
        // label.
        ratingBar.setOnRatingChangeListener { count ->
            star = count.toInt()
            findViewById<TextView>(R.id.commentScore).text = star.toString()
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btnPublish).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The title-bar back goes through onBackPressed, so it saves a draft the same way the
            // system back key does.
            R.id.img_back -> onBackPressed()
            R.id.btnPublish -> publish()
        }
    }

    override fun onBackPressed() {
        val content = findViewById<EditText>(R.id.commentContent).text.toString()
        // Blank text leaves any existing draft as it is. Non-blank text overwrites it with an
        // empty picture list and the current star.
        if (content.isNotBlank()) {
            saveDraft(UserEvaluateVo(arrayListOf(), content, star, ""))
            ToastUtil.blackToast("已保存草稿")
        }
        super.onBackPressed()
    }

    private fun publish() {
        val content = findViewById<EditText>(R.id.commentContent).text.toString()
        if (content.isBlank()) {
            ToastUtil.blackToast("请输入评价内容")
            return
        }
        // The review is wrapped in a one-element list with no pictures and sent together with the
        // stored user id, the stored nickname and this shop's id.
        val para = UserEvaluatePara(
            arrayListOf(UserEvaluateVo(arrayListOf(), content, star, "")),
            MmkvHelper.getUserId(),
            MmkvHelper.getUserInfo()?.nickname,
            "",
            shopId,
            "1",
            ""
        )
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // The draft is removed only after the server accepts the review. After a failed
                // publish the text stays on screen, and leaving the screen still saves it as the
                // draft.
                getSharedPreferences("data", Context.MODE_PRIVATE).edit().remove(draftKey()).apply()
                ToastUtil.blackToast("发表评价成功")
                finish()
            }

            override fun onFailed(response: RequestResult) {
                ToastUtil.blackToast(response.message)
            }
        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().insertUserEvaluate)
            .content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    /**
     * Keeps one draft per shop. For example, shopId 42 is stored under pingJiaDraft_42, so one
     * shop's draft does not load for another shop.
     */
    private fun draftKey() = "pingJiaDraft_$shopId"

    private fun saveDraft(draft: UserEvaluateVo) {
        getSharedPreferences("data", Context.MODE_PRIVATE).edit()
            .putString(draftKey(), Gson().toJson(draft)).apply()
    }

    private fun getDraft(): UserEvaluateVo? {
        val json = getSharedPreferences("data", Context.MODE_PRIVATE).getString(draftKey(), null)
        // A missing or blank entry yields null, which onCreate reports as no draft.
        return if (json.isNullOrBlank()) null else Gson().fromJson(json, UserEvaluateVo::class.java)
    }
}
