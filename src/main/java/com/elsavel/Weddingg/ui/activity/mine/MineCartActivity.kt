/*
 * Loads the signed-in user's cart items for the seller id passed in the intent, shows them in a
 * list with running totals, and opens order confirmation with the checked items. onCreate styles
 * the status bar and calls initData. initData posts the first page of ten cart items with the user
 * id and token; on success it marks every item checked and calls initView. The activity keeps the
 * item list, the total amount and the checked count in fields. The adapter callbacks either adjust
 * these totals one item at a time or have changPrice recompute them from the whole list.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.goods.Cart
import com.elsavel.Weddingg.bean.goods.CartList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.CartPara
import com.elsavel.Weddingg.bean.mine.CartOrder
import com.elsavel.Weddingg.ui.adapter.MineCartRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_mine_cart.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineCartActivity : SwipeBackActivity() {

    /**
     * Created only when the cart is non-empty, so it stays null for an empty cart.
     */
    private var mineCartRcAdapter: MineCartRcAdapter? = null

    private val mineCartList: ArrayList<Cart> = arrayListOf()

    // 总金额
    private var totalAmount: Double = 0.0

    // 选择商品数量
    private var totalNum: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_cart)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initData()
    }

    fun initData() {
        // The "sellerId" extra must be present, because the request body asserts it non-null.
        val sellerId = intent.getStringExtra("sellerId")
        val myResultCallback = BaseCallback(this)
        myResultCallback.setResponse(object : BaseCallback.Response {
            // Failures are ignored, so initView never runs and the screen stays unbound.
            override fun onFailed(response: RequestResult) {
            }

            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<CartList>>() {
                }.type
                val data =
                    Gson().fromJson<ResultBean<CartList>>(response, type).data
                // Items start checked to match the default "select all" state set in initView.
                data.list.forEach {
                    it.isChecked = true
                    mineCartList.add(it)
                }
                // Every item was just checked, so the checked count is the item count.
                totalNum = mineCartList.size
                initView()
            }
        })
        // The body is a JSON Page(1, 10, CartPara(userId, sellerId)), so only the first page is
        // requested.
        OkHttpUtils.postString().url(RootUrlUtil().userShoppingCartList)
            .content(Gson().toJson(Page(1, 10, CartPara(MmkvHelper.getUserId(), sellerId!!))))
            .mediaType(CommonParaUtil.getMediaType()).addHeader("token", MmkvHelper.getToken())
            .build().execute(myResultCallback)
    }

    fun initView() {

        title_content.text = "购物车"
        cartSize.text = "结算($totalNum)"

        img_back.setOnClickListener {
            finish()
        }

        // Items with no spec or price add nothing. For example, goodsNum 2 with specPrice 15.5
        // adds 31.0 through the decimal helpers.
        mineCartList.forEach {
            if (it.sellerGoodsSpecs != null && it.sellerGoodsSpecs.specPrice != null) {
                totalAmount =
                    UtilsBigDecimal.add(
                        totalAmount,
                        UtilsBigDecimal.mul(it.goodsNum.toDouble(), it.sellerGoodsSpecs.specPrice.toDouble())
                    )
            }
        }

        // With no items, only the placeholder image is shown and no adapter is attached.
        if (mineCartList.isEmpty()) {
            defaultImage.visibility = View.VISIBLE
        } else {
            allMoney.text = totalAmount.toString()

            mineCartRcAdapter = MineCartRcAdapter(mineCartList)
            cartList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
            cartList.adapter = mineCartRcAdapter
            mineCartRcAdapter!!.setOnItemClickListener(object : MineCartRcAdapter.OnItemClickListener {
                override fun subItemClick(position: Int) {
                    // Quantity never drops below 1.
                    if (mineCartList[position].goodsNum > 1) {
                        mineCartList[position].goodsNum--
                        mineCartRcAdapter!!.changeData(position, mineCartList[position])
                        changPrice()
                    }
                }

                override fun addItemClick(position: Int) {
                    // Quantity can only rise up to sellerGoodsSpecs.specNum.
                    if (mineCartList[position].goodsNum < mineCartList[position].sellerGoodsSpecs.specNum) {
                        mineCartList[position].goodsNum++
                        mineCartRcAdapter!!.changeData(position, mineCartList[position])
                        changPrice()
                    }
                }

                // This updates the totals incrementally, using the item's current quantity,
                // instead of rescanning the list as changPrice does.
                override fun checkItem(position: Int, isCheck: Boolean) {
                    mineCartList[position].isChecked = isCheck
                    // A null price counts as zero, but the item still changes the checked count.
                    val moneyi = if (mineCartList[position].sellerGoodsSpecs.specPrice == null) 0.0 else
                        UtilsBigDecimal.mul(
                            mineCartList[position].goodsNum.toDouble(),
                            mineCartList[position].sellerGoodsSpecs.specPrice.toDouble()
                        )
                    if (isCheck) {
                        totalNum++
                        // 加上选中商品的价格
                        totalAmount = UtilsBigDecimal.add(totalAmount, moneyi)
                    } else {
                        totalNum--
                        // 减去未选中商品的价格
                        totalAmount = UtilsBigDecimal.sub(totalAmount, moneyi)
                    }
                    cartSize.text = "结算($totalNum)"
                    allMoney.text = totalAmount.toString()
                }
            })

            // Any full data-set change reported by the adapter triggers a recompute from the list.
            mineCartRcAdapter!!.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    changPrice()
                }
            })
            defaultImage.visibility = View.GONE
        }

        // 默认全选
        allCheck.isChecked = true
        // The flag is set before the listener is attached, so setting it does not run this
        // handler. When the cart is empty, the size guard skips the loop and avoids touching the
        // null adapter.
        allCheck.setOnCheckedChangeListener { _, isChecked ->
            val size = mineCartList.size
            if (size > 0) {
                for (i in 0 until size) {
                    val cartBean = mineCartList[i]
                    cartBean.isChecked = isChecked
                    mineCartRcAdapter!!.changeData(i, cartBean)
                }
            }
            changPrice()
        }

        // The checkout button collects the checked items and needs at least one.
        cartSize.setOnClickListener {
            val selectedList: ArrayList<Cart> = arrayListOf()
            mineCartList.forEach {
                if (it.isChecked) {
                    selectedList.add(it)
                }
            }
            if (selectedList.isEmpty()) {
                Toast.makeText(this@MineCartActivity, "请勾选商品", Toast.LENGTH_SHORT).show()
            } else {
                // The amount travels as a BigDecimal parsed from the Double's text, so 31.0
                // becomes "31.0" and then 31.0.
                startActivity(Intent(this@MineCartActivity, MineConfirmOrderActivity::class.java).putExtra("cartOrder", CartOrder(selectedList,totalAmount.toString().toBigDecimal())))
            }
        }
    }

    /**
     * Rebuilds both totals from scratch over the checked items. For example, checked items (2 ×
     * 10.0) and (1 × null price) give money 20.0 and size 2. The results overwrite the incremental
     * fields so that later checkItem adjustments start from a consistent base.
     */
    fun changPrice() {
        var money = 0.0
        var size = 0
        mineCartList.forEach {
            if (it.isChecked) {
                size++
                if (it.sellerGoodsSpecs.specPrice != null) {
                    money =
                        UtilsBigDecimal.add(
                            money,
                            UtilsBigDecimal.mul(
                                it.goodsNum.toDouble(),
                                it.sellerGoodsSpecs.specPrice.toDouble()
                            )
                        )
                }
            }

        }
        allMoney.text = money.toString()
        cartSize.text = "结算($size)"
        totalAmount = money
        totalNum = size
    }


}
