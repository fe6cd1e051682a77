/*
 * Shows a submitted referral officer application read from the "data" extra. The "type" extra
 * chooses the status text, whether the reason is shown and the button label. The JSON is parsed
 * into UserApplyRecommender once in onCreate and kept in recommender. onClick copies its fields
 * into the extras for ApplicationReferralOfficerActivity and then finishes this screen.
 */
package com.elsavel.Weddingg.ui.referralOfficer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.UserApplyRecommender
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar

/**
 * 推荐官审核 (route /referralOfficer/review): the submitted application ("data", passed by ARouter
 * withObject as JSON) and its state: "type" 0 under review, 1 refused (with the reason). The
 * button edits the application (ApplicationReferralOfficerActivity, type 1) and, once refused,
 * sends it again.
 */
class ReferralOfficerReviewActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Null when the extra is missing or is not valid JSON for UserApplyRecommender. Every label
     * then shows its prefix with an empty value, and the edit button does nothing.
     */
    private var recommender: UserApplyRecommender? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_officer_review)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // Any value other than 1, including a missing extra (default 0), shows the under-review
        // state.
        val type = intent.getIntExtra("type", 0)
        recommender = intent.getStringExtra("data")?.let {
            // A malformed JSON string yields null here instead of an exception escaping onCreate.
            try {
                Gson().fromJson(it, UserApplyRecommender::class.java)
            } catch (e: Exception) {
                null
            }
        }
        findViewById<TextView>(R.id.title_content).text = "推荐官申请"
        findViewById<TextView>(R.id.statusText).text = if (type == 1) "审核未通过" else "审核中，请耐心等待"
        findViewById<TextView>(R.id.reasonText).apply {
            // The reason row is visible only for type 1, although its text is set in both cases.
            visibility = if (type == 1) View.VISIBLE else View.GONE
            text = "原因：${recommender?.examReason ?: ""}"
        }
        findViewById<TextView>(R.id.nameText).text = "姓名：${recommender?.name ?: ""}"
        findViewById<TextView>(R.id.phoneText).text = "电话：${recommender?.phone ?: ""}"
        findViewById<TextView>(R.id.cityText).text = "城市：${recommender?.cityName ?: ""}"
        findViewById<TextView>(R.id.recommendText).text = "上级：${recommender?.recommendName ?: ""}"
        findViewById<Button>(R.id.btnEdit).text = if (type == 1) "重新申请" else "修改资料"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btnEdit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnEdit -> {
                // Without a parsed application the click is ignored.
                val data = recommender ?: return
                // Every field the edit screen takes is copied into extras, together with type 1.
                startActivity(
                    Intent(this, ApplicationReferralOfficerActivity::class.java)
                        .putExtra("type", 1)
                        .putExtra("arId", data.arId)
                        .putExtra("cityName", data.cityName)
                        .putExtra("cityId", data.cityId)
                        .putExtra("name", data.name)
                        .putExtra("phone", data.phone)
                        .putExtra("recommendName", data.recommendName)
                        .putExtra("recommendId", data.recommendId)
                )
                // Finishing right after the start means leaving the edit screen does not return to
                // this status page.
                finish()
            }
        }
    }
}
