/*
 * Shows a seller's cart of car-team items, lets the user select them, totals the selected prices
 * and the deposit, and forwards the selected items to the order route. initData and
 * pull-to-refresh both call getItemList, and the list observer replaces the adapter rows. setMoney
 * recalculates the totals from the adapter's rows after a load, a deletion, a price change in a
 * row and a select-all toggle. sellerId must be set before initData runs, because initData reads
 * it.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.bean.mine.SellerDeposit
import com.elsavel.Weddingg.core.viewmodel.mine.MineCarTeamViewModel
import com.elsavel.Weddingg.ui.adapter.mine.MineCarTeamAdapter
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.ui.widget.RecyclerViewDivider
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityMineCarTeamBinding
import com.elsavel.wedding.util.StringUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_mine_car_team.*

import java.util.ArrayList

class MineCarTeamActivity : HqhhBaseActivity<ActivityMineCarTeamBinding>() {

    /**
     * The adapter's data list is the only state that setMoney and the buy handler read.
     */
    private val mAdapter = MineCarTeamAdapter(arrayListOf())

    // the observers are registered as soon as the view model is created
    private val mineCarTeamViewModel by getViewModel(MineCarTeamViewModel::class.java) { owner ->
        carTeamListLiveData.observe(owner, Observer {
            // sellerDeposit is stored before setMoney runs, because setMoney reads it for the
            // deposit text; the deposit box is hidden when it is null.
            sellerDeposit = it.sellerDeposit
            intentionBox.visibility =  if (sellerDeposit == null) View.GONE else View.VISIBLE
            blankPage.visibility =
                if (it.userShoppingCarCarts.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Clearing before adding replaces the whole list, so a refresh does not duplicate
            // rows.
            mAdapter.data.clear()
            mAdapter.addData(it.userShoppingCarCarts)
            refreshLayout.finishRefresh()
            setMoney()
        })

        deleteResult.observe(owner, Observer {
            if (it.isSuccess) {
                // The result data is read as a map with "item" and "position" entries; the row is
                // removed only when the item's isDel is "1", but totals are recomputed on any
                // success.
                if (((it.data as HashMap<*, *>?)?.get("item") as? CarTeamItem)?.isDel == "1") {
                    mAdapter.deleteItemOnPosition((it.data as HashMap<*, *>?)?.get("position") as? Int)
                }
                setMoney()
            }
        })
    }
    /**
     * Running total, reset to zero at the start of each setMoney call.
     */
    private var allMoney = "0".toBigDecimal()
    private var sellerDeposit: SellerDeposit? = null

    @Autowired
    lateinit var sellerId: String

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_car_team
    }

    override fun initView() {
        title_content.text = "我的车队"
        bottomLine.visibility = View.VISIBLE
        // The checkbox only mirrors state; btnCheck toggles it.
        checkBox.isClickable = false
        (recyclerViewBox.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerViewBox.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnItemClickListener(object: MineCarTeamAdapter.OnItemClickListener {

            override fun onItemUpdateClick(item: CarTeamItem?, position: Int) {
                mineCarTeamViewModel.updateItem(item!!, position)
            }

            override fun changePrice() {
                setMoney()
            }
        })
        recyclerViewBox.adapter = mAdapter
        recyclerViewBox.addItemDecoration(
            RecyclerViewDivider(
                this,
                0,
                R.drawable.recyclerview_divider
            )
        )
        returnMoney.text =
            "支付立返${MmkvHelper.getCommonParam()?.userProportion}%"
    }

    override fun initData() {
        mineCarTeamViewModel.getItemList(sellerId)
    }

    override fun initEvent() {
        refreshLayout.setOnRefreshListener {
            // Unchecks select-all before reloading; setMoney sets it again once the new list
            // arrives.
            checkBox.isChecked = false
            mineCarTeamViewModel.getItemList(sellerId)
        }
        refreshLayout.setEnableLoadMore(false)

        img_back.setOnClickListener(this)
        btnCheck.setOnClickListener(this)
        btnBuy.setOnClickListener(this)
    }

    /**
     * Only valid rows count: each checked row adds to the total, and any unchecked row clears flag
     * so select-all shows unchecked. blankFlag stays true when no valid row is checked.
     */
    private fun setMoney() {
        allMoney = "0".toBigDecimal()
        var flag = true
        var blankFlag = true
        var costRemark = false
        mAdapter.data.forEach {
            if (it.isVaild) {
                if (it.checked == true) {
                    // Example: platformPrice 100, followPrice 20, goodsNum 5, defaultNum 3 gives
                    // k=2 and adds 140. With goodsNum 2, k stays 0, only 100 is added, and the top
                    // remark is shown.
                    if (it.goodsMold == "1") {
                        var k = 0
                        if (it.goodsNum < it.defaultNum) {
                            costRemark = true
                        } else {
                            k = it.goodsNum - it.defaultNum
                        }
                        allMoney = UtilsBigDecimal.add(
                            allMoney.toDouble(),
                            UtilsBigDecimal.add(
                                it.platformPrice?.toDouble() ?: 0.0,
                                UtilsBigDecimal.mul(
                                    k.toDouble(),
                                    it.followPrice?.toDouble() ?: 0.0
                                )
                            )
                        ).toBigDecimal()
                    } else {
                        // Other items add goodsNum times platformPrice, e.g. 3 × 50 = 150.
                        allMoney = UtilsBigDecimal.add(
                            allMoney.toDouble(),
                            UtilsBigDecimal.mul(
                                it.goodsNum.toDouble(),
                                it.platformPrice?.toDouble() ?: 0.0
                            )
                        ).toBigDecimal()
                    }
                    blankFlag = false
                } else {
                    flag = false
                }
            }
        }
        allMoneyText.text =
            "总金额：￥${StringUtil.dealDecimalNoPoint(allMoney)}"
        // Type "1" treats deposit as a percentage of the total (total 140, deposit 10 gives 14);
        // type "2" shows deposit as a fixed amount; other types leave the text unchanged.
        if (sellerDeposit?.depositType == "1") {
            intentionPriceText.text =
                "￥${
                    StringUtil.dealDecimalNoPoint(
                        UtilsBigDecimal.div(
                            UtilsBigDecimal.mul(
                                allMoney.toDouble(),
                                sellerDeposit?.deposit ?: 0.0
                            ), 100.0
                        )
                    )
                }"
        } else if (sellerDeposit?.depositType == "2") {
            intentionPriceText.text =
                "￥${StringUtil.dealDecimalNoPoint(sellerDeposit?.deposit)}"
        }
        // flag is still true when there are no valid rows, so select-all shows checked.
        checkBox.isChecked = flag
        // With nothing selected, this overrides even a fixed deposit with zero.
        if (blankFlag) {
            intentionPriceText.text = "￥0"
        }
        topRemark.visibility = if (costRemark) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnCheck -> {
                // Flips select-all, applies it to every adapter row, then recomputes the totals.
                val isChecked = !checkBox.isChecked
                checkBox.isChecked = isChecked
                mAdapter.refresh(isChecked)
                setMoney()
            }
            R.id.btnBuy -> {
                if (mAdapter.data.isNullOrEmpty()) {
                    ToastUtil.blackToast("您还没选择车队~")
                } else {
                    val itemList = ArrayList<CarTeamItem?>()
                    var flag = false
                    // Collects the checked rows; the order screen opens only if at least one row
                    // is checked, and receives the list as the Serializable extra "itemList".
                    mAdapter.data.forEach {
                        if (it.checked == true) {
                            flag = it.checked
                            itemList.add(it)
                        }
                    }
                    if (flag) {
                        ARouter.getInstance().build("/mine/carSubmitOrder")
                            .withSerializable("itemList", itemList).navigation()
                    } else {
                        ToastUtil.blackToast("您还没选择车队~")
                    }
                }
            }
        }
    }
}
