/*
 * Shows a list of goods loaded through FishMarketingViewModel and lets the user buy one chosen
 * item directly. activeOrder is a lateinit field filled from the route, and initView reads its
 * type and the dialog reads its uoId, so reading it before injection throws. Tapping a row only
 * records selectedGood. The buy button builds a one-item Cart from that good's first spec, closes
 * this page and routes to the order confirmation page. When activeOrder.type is "1", a blocking
 * dialog offers to close the page or pay the unpaid order.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.goods.Cart
import com.elsavel.Weddingg.bean.index.FishActiveOrder
import com.elsavel.Weddingg.bean.mine.CartOrder
import com.elsavel.Weddingg.core.viewmodel.index.FishMarketingViewModel
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.ui.adapter.IndexFishMarketingAdapter
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.elsavel.wedding.ActivityFishMarketingBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.android.synthetic.main.activity_fish_marketing.*
import java.math.BigDecimal

//营销营销页
class FishMarketingActivity : HqhhBaseActivity<ActivityFishMarketingBinding>(), View.OnClickListener {

    /**
     * Starts empty, and each observed result is appended with addData rather than replacing
     * earlier rows.
     */
    private val mAdapter = IndexFishMarketingAdapter(goodsList = arrayListOf())

    /**
     * The block registers the observer that feeds the adapter, using it as the owner; initData
     * then starts the load.
     */
    private val fishMarketingViewModel: FishMarketingViewModel by getViewModel(FishMarketingViewModel::class.java) {
        goodListLiveData.observe(it) { result ->
            mAdapter.addData(result.list)
        }
    }

    //路由传入的活动订单
    @Autowired(name = "activeOrder")
    lateinit var activeOrder: FishActiveOrder

    private lateinit var dialog:ConfirmTitleDialog;

    override fun getLayoutId(): Int = R.layout.activity_fish_marketing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(false).init()
    }

    override fun initView() {
        recyclerViewBox.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnItemClickListener(object : IndexFishMarketingAdapter.OnItemClickListener {
            override fun onItemClick(item: ShopHomeCombo?) {
                // A click only remembers the item, which may be null; nothing is bought until
                // btn_buy is pressed.
                selectedGood = item
            }
        })
        recyclerViewBox.adapter = mAdapter

        img_back.setImageResource(R.mipmap.left)

        // 构建对话框
        dialog = ConfirmTitleDialog(this,"温馨提示","您有未付款订单，请前往我的——订单——婚品订单内付款","取消", "前往支付");

        dialog.setOnItemClickListener(object :ConfirmTitleDialog.OnItemClickListener{
            override fun onCancelClick(){
                finish();
            }

            override fun onConfirmClick() {
                finish();
                // Closes this page, then starts payment for activeOrder.uoId with the same FishH5
                // code that the buy path sends as afterPaySkip.
                HttpRequestUtil().payEndOrder(this@FishMarketingActivity.baseContext,activeOrder.uoId,2,AfterPaySkip.FishH5.code);
            }
        })
        // The back key cannot dismiss the dialog, so the user must press one of its two buttons,
        // and both of them finish the page.
        dialog.setCancelable(false);
        // 显示对话框
        if(activeOrder.type == "1"){
            // Only type "1" shows the dialog; any other type leaves the page usable.
            dialog.show()
        }

    }

    override fun initData() {
        fishMarketingViewModel.getGoodList()
    }

    override fun initEvent() {
        btn_buy.setOnClickListener(this)
        img_back.setOnClickListener(this)
    }

    private var selectedGood: ShopHomeCombo? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_buy -> {
                // There are three outcomes: no selection gives a toast, a null or empty spec list
                // gives an error tip, and anything else proceeds to purchase.
                val specs = selectedGood?.sellerGoodsSpecs
                if (selectedGood == null) {
                    ToastUtil.blackToast("请先挑选商品")
                } else {
                    if (specs.isNullOrEmpty()) {
                        TipDialog.show("当前婚品无规格，无法购买", WaitDialog.TYPE.ERROR)
                    } else {
                        selectedGood?.run {
                            // The cart entry always takes the first spec and a quantity of 1; a
                            // null sellerId becomes an empty string.
                            val c = Cart(
                                sellerId = sellerId ?: "",
                                uscId = "",
                                goodsNum = 1,
                                sellerGoods = this,
                                sellerGoodsSpecs = sellerGoodsSpecs!!.first(),
                                isChecked = true
                            )
                            // paySum is the fixed quantity 1.0 times the first spec's price,
                            // turned into a BigDecimal through its string form; specPrice!! throws
                            // if that spec has no price.
                            val paySum = BigDecimal(
                                UtilsBigDecimal.mul(
                                    //数量固定为1
                                    1.0,
                                    sellerGoodsSpecs!![0].specPrice!!.toDouble()
                                ).toString()
                            )

                            // Finishing before navigating means that backing out of the
                            // confirmation page does not return here.
                            finish()
                            ARouter.getInstance()
                                .build("/mine/confirmOrder")
                                .withInt("afterPaySkip", AfterPaySkip.FishH5.code)
                                .withParcelable("cartOrder", CartOrder(cartList = arrayListOf(c), paySum))
                                .navigation()
                        }
                    }

                }
            }
            R.id.img_back -> {
                finish()
            }

        }
    }

}
