/*
 * Shows the user's balance, fetched once on creation. initData posts a JSON body holding the
 * stored user id, with the token header, to the balance endpoint. A success response is parsed
 * with Gson into ResultBean<MineBalance> and handed to initView, which fills the amounts and the
 * bill list. A failure only shows the server message as a toast. Title texts and all click
 * listeners are set in initView, so they take effect only after a successful response.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.mine.MineBalance
import com.elsavel.Weddingg.ui.adapter.MineBillRcAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_mine_balance.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 *  我的余额
 */
class MineBalanceActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_balance)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(false)
            init()
        }

        initData()
    }

    fun initData() {
        // BaseCallback forwards the raw body to onSuccess or a RequestResult to onFailed.
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // A TypeToken subclass keeps the ResultBean<MineBalance> type argument, which
                // erasure would drop, so Gson builds the nested data bean.
                var type = MineBalanceActivityInitDataOnSuccessTypeOf1().type
                val resultBean: ResultBean<MineBalance> = Gson().fromJson(response, type)
                initView(resultBean.data)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        }
        OkHttpUtils.postString().url(com.elsavel.Weddingg.ui.utils.RootUrlUtil().getUserBalance)
            .content("{\"userId\":\"${com.elsavel.Weddingg.utils.MmkvHelper.getUserId()}\"}")
            .mediaType(com.elsavel.Weddingg.ui.utils.CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(callback)
    }

    fun initView(mineBalance: MineBalance) {
        img_back.setImageResource(R.mipmap.left)
        title_content.text = "我的余额"
        title_content.setTextColor(ContextCompat.getColor(App.instance(), R.color.white))
        right_title.text = "提现明细"

        val user = mineBalance.user
        availableMoney.text = user.availableAmount.toString()
        iceMoney.text = user.iceAmount.toString()
        totalMoney.text = user.totalAmount.toString()
        // withdrawalAmount is assigned directly, while the other three amounts are converted with
        // toString.
        withdrawMoney.text = user.withdrawalAmount
        btnWithdraw.setOnClickListener {
            startActivity(
                Intent(
                    this@MineBalanceActivity,
                    MineWithdrawActivity::class.java
                ).putExtra("money", user.availableAmount)
            )
        }

        itemList.run {
            // A grid with one column laid out vertically shows the bills as a plain list.
            layoutManager = GridLayoutManager(this@MineBalanceActivity, 1, RecyclerView.VERTICAL, false)
            adapter = MineBillRcAdapter(mineBalance.balanceSubsidiary)
        }

        img_back.setOnClickListener(this)
        right_title.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.img_back -> finish()
            // The detail list screen is opened without extras.
            R.id.right_title -> startActivity(Intent(this, MineWithdrawListActivity::class.java))
        }
    }

}
