/*
 * Shows a bottom-sheet dialog for picking one car-team spec of a ShopHomeCombo and a quantity,
 * then either passes the choice to a listener or opens the order-submission route. onCreate turns
 * each CarSpec into a Sku for skuBox, but only if every "/"-separated part of its name is found in
 * autoCarSpecsVo. It also stores the matching ShoppingCarDetail list back on that CarSpec. The
 * selection lives in selectItem and goodsNum: skuSelected sets both, and setSpecInfo redraws the
 * image, prices and count from them. The click handlers read the same two fields, and a null
 * selectItem blocks both purchase buttons.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.CarSpec
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.combo.SpecAttribute
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.bean.mine.ShoppingCarDetail
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.SpecAttributeEnum
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.wedding.util.StringUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.draggable.library.extension.ImageViewerHelper
import com.wuhenzhizao.sku.bean.Sku
import com.wuhenzhizao.sku.bean.SkuAttribute
import com.wuhenzhizao.sku.view.OnSkuListener
import java.math.BigDecimal
import kotlinx.android.synthetic.main.car_team_buy_dialog.*

class CarTeamBuyDialog  (
    context: Context,
    private val goodsDetail: ShopHomeCombo
): Dialog(context),View.OnClickListener {
    // Holds only specs whose every name part was recognised, so it can be shorter than
    // sellerGoodsCarSpecsList.
    private val skuList = ArrayList<Sku>()
    // Null means nothing can be bought; setSpecInfo then renders text built from null values.
    private var selectItem:CarSpec? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    // Quantity shown in cart_num. For goodsMold "1" it starts at the spec's followCarNum,
    // otherwise at 1; btnSub never takes it below 1.
    private var goodsNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_team_buy_dialog)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.dialogWindowAnim)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        // goodsMold "1" is also the mode in which setSpecInfo prices extra cars by followCarPrice.
        goodsNumText.text = if (goodsDetail.goodsMold == "1") "跟车数量" else "车数量"

        (goodsDetail.sellerGoodsCarSpecsList?: ArrayList<CarSpec>()).forEach {
            val sku = Sku()
            //解析商品规格属性
            val attributeList = it.specName.split("/")
            sku.id = it.sgcsId
            sku.mainImage = it.specImage
            // Stock and price on the Sku are fixed; the prices shown come from the CarSpec in
            // setSpecInfo.
            sku.stockQuantity = 9999
            sku.sellingPrice = 10L
            val arrayList: ArrayList<SkuAttribute> = ArrayList()

            val carDetailList:ArrayList<ShoppingCarDetail> = ArrayList()
            var isSpec = false

            for (item in attributeList) {
                val name = item.trim()
                // The parts are checked against the five lists in this order, and the first list
                // that contains a name decides its category. split always yields at least one
                // part, so isSpec is assigned at least once.
                isSpec = when {
                    goodsDetail.autoCarSpecsVo?.headCarList?.contains(SpecAttribute(name)) == true -> {
                        arrayList.add(SkuAttribute(SpecAttributeEnum.HeadCar.desc, name))
                        carDetailList.add(ShoppingCarDetail(SpecAttributeEnum.HeadCar.code,name))
                        true
                    }
                    goodsDetail.autoCarSpecsVo?.followCarList?.contains(SpecAttribute(name)) == true -> {
                        arrayList.add(SkuAttribute(SpecAttributeEnum.FollowCar.desc, name))
                        carDetailList.add(ShoppingCarDetail(SpecAttributeEnum.FollowCar.code,name))
                        true
                    }
                    goodsDetail.autoCarSpecsVo?.userTimeList?.contains(SpecAttribute(name)) == true -> {
                        arrayList.add(SkuAttribute(SpecAttributeEnum.UserTime.desc, name))
                        carDetailList.add(ShoppingCarDetail(SpecAttributeEnum.UserTime.code,name))
                        true
                    }
                    goodsDetail.autoCarSpecsVo?.userMileageList?.contains(SpecAttribute(name)) == true ->{
                        arrayList.add(SkuAttribute(SpecAttributeEnum.UserMileage.desc, name))
                        carDetailList.add(ShoppingCarDetail(SpecAttributeEnum.UserMileage.code,name))
                        true
                    }
                    goodsDetail.autoCarSpecsVo?.colorList?.contains(SpecAttribute(name)) == true ->{
                        arrayList.add(SkuAttribute(SpecAttributeEnum.Color.desc, name))
                        carDetailList.add(ShoppingCarDetail(SpecAttributeEnum.Color.code,name))
                        true
                    }
                    else ->{
                        false
                    }
                }
                // One unrecognised part ends the loop with isSpec false, and the whole spec is
                // dropped.
                if(!isSpec){
                    break
                }
            }

            // A dropped spec gets no Sku, and its userShoppingCarDetailList is left untouched.
            if(!isSpec) return@forEach

            // Stored on the CarSpec so that btnBuyNow can pass it on in CarTeamItem.
            it.userShoppingCarDetailList = carDetailList
            sku.attributes = arrayList
            skuList.add(sku)
        }
        // Provisional pick by raw list index, which may be a spec dropped above. It is replaced by
        // skuSelected or cleared a few lines below.
        this.selectItem = goodsDetail.sellerGoodsCarSpecsList?.getOrNull(0)
        setSpecInfo()

        skuBox.setSkuList(skuList)
        skuBox.setListener(object : OnSkuListener {
            // Partial attribute picks change nothing; state changes only on a full Sku or on
            // deselection.
            override fun onSelect(selectAttribute: SkuAttribute?) {

            }

            override fun onUnselected(unselectedAttribute: SkuAttribute?) {
                this@CarTeamBuyDialog.selectItem = null
                btnBuyNow.text = "无法购买"
                selectItemInfo.visibility = View.INVISIBLE
            }

            override fun onSkuSelected(sku: Sku?) {
                skuSelected(sku?.id)
            }

        })
        // Preselects the first Sku so the dialog opens with something that can be bought.
        if (skuList.isNotEmpty()) {
            skuBox.setSelectedSku(skuList[0])
            skuSelected(skuList[0].id)
        } else {
            // Same state as onUnselected: nothing can be bought.
            selectItem = null
            btnBuyNow.text = "无法购买"
            selectItemInfo.visibility = View.INVISIBLE
        }

        btnClose.setOnClickListener(this)
        mainImage.setOnClickListener(this)
        btnSub.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
        btnAddCart.setOnClickListener(this)
        btnBuyNow.setOnClickListener(this)
    }

    // Maps a Sku id back to its CarSpec by sgcsId; if ids repeat, the last match wins. If nothing
    // matches, the previous selectItem stays. Every selection resets goodsNum.
    private fun skuSelected(skuId:String?){
        btnBuyNow.text = "立即预定"
        (goodsDetail.sellerGoodsCarSpecsList?: ArrayList<CarSpec>()).forEach {
            if(it.sgcsId == skuId){
                this.selectItem = it
            }
        }
        selectItemInfo.visibility = View.VISIBLE
        // For example, goodsMold "1" with followCarNum 3 gives goodsNum 3, and a null followCarNum
        // gives 1.
        this.goodsNum = if(goodsDetail.goodsMold == "1") this.selectItem?.followCarNum?: 1 else 1
        setSpecInfo()
    }

    private fun setSpecInfo(){
        ImageLoadEngine.loadRoundImage(selectItem?.specImage,mainImage,10f,200,1f)
        // The deposit row is hidden when the spec has no deposit.
        depositBox.visibility = if(selectItem?.deposit == null) View.GONE else View.VISIBLE
        depositPrice.text = selectItem?.getDepositShow()
        originalPrice.text = "市场价￥${selectItem?.getMarketPriceShow()}"
        specName.text = "已选：${selectItem?.specName}"
        cart_num.text = this.goodsNum.toString()
        var activePrice:Double? = null
        val specFollowNum = selectItem?.followCarNum
        specFollowNum?.let {
            // Shown only in mode "1" while the count is below followCarNum. When followCarNum is
            // null, the remark keeps its previous visibility.
            remark.visibility = if(goodsDetail.goodsMold == "1" && this.goodsNum < it) View.VISIBLE else View.GONE
        }
        // In mode "1", platformPrice covers cars up to followCarNum and each extra car adds
        // followCarPrice. With platformPrice 1000, followCarNum 3, followCarPrice 200 and goodsNum
        // 5: 1000 + 2×200 = 1400, while goodsNum 3 gives 1000. In other modes the price is
        // platformPrice × goodsNum, so 500 × 2 = 1000.
        activePrice = if(goodsDetail.goodsMold == "1"){
            if(this.goodsNum>(selectItem?.followCarNum?:1)){
                UtilsBigDecimal.add((selectItem?.platformPrice?:BigDecimal("0")).toDouble(),
                    UtilsBigDecimal.mul((this.goodsNum-(specFollowNum?:0)).toDouble(),(selectItem?.followCarPrice?:BigDecimal("0")).toDouble()))
            }else{
                selectItem?.platformPrice?.toDouble()
            }
        }else{
            UtilsBigDecimal.mul(selectItem?.platformPrice?.toDouble()?:0.0,goodsNum.toDouble())
        }
        this.activePrice.text = "￥${StringUtil.dealDecimalNoPoint(activePrice)}"
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    // Called only from btnAddCart, with the selected spec and the current goodsNum.
    interface OnItemClickListener {
        fun onItemClick(carSpecs: CarSpec,carNum:Int)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnClose -> {
                dismiss()
            }
            R.id.mainImage -> {
                // Previews just the current spec image, starting at index 0; an empty string is
                // used when no image is set.
                ImageViewerHelper.showImages(
                    context,
                    emptyList(),
                    arrayListOf(ImageViewerHelper.ImageInfo(this@CarTeamBuyDialog.selectItem?.specImage?:"")),
                    0,
                    true
                )
            }
            R.id.btnSub -> {
                if(goodsNum > 1){
                    goodsNum--
                    setSpecInfo()
                }
            }
            R.id.btnAdd -> {
                // No upper limit; every change re-prices through setSpecInfo.
                goodsNum++
                setSpecInfo()
            }
            R.id.btnAddCart -> {
                // A local copy lets the null check smart-cast, since the field is mutable.
                val selectItem = this.selectItem
                if (selectItem == null) {
                    ToastUtil.blackToast(context,"请选择规格")
                } else {
                    mOnItemClickListener?.onItemClick(selectItem,goodsNum)
                }
            }
            R.id.btnBuyNow -> {
                val selectItem = this.selectItem
                if (selectItem == null) {
                    ToastUtil.blackToast(context,"请选择规格")
                } else {
                    selectItem.run {
                        // Packs the selected spec and goodsNum into a single order item. A missing
                        // followCarPrice becomes 0 and a missing goodsMold becomes "1".
                        val goodsSpecDetail = CarTeamItem(
                            this.specName,
                            "", "1", this@CarTeamBuyDialog.goodsNum, true,
                            this.specImage,
                            this.platformPrice,
                            goodsDetail.goodsMold?:"1",
                            this.userShoppingCarDetailList,
                            this.followCarPrice?: BigDecimal("0"),
                            this.followCarNum,
                            "2",
                            this.sellerId,
                            goodsDetail.sellerName?:"",
                            this.goodsId,
                            this.sgcsId,
                        )
                        val goodsSpecDetailList = arrayListOf(goodsSpecDetail)
                        // The dialog closes first, then the one-item list is passed as "itemList"
                        // to the "/mine/carSubmitOrder" route.
                        dismiss()
                        ARouter.getInstance().build("/mine/carSubmitOrder").withSerializable("itemList",goodsSpecDetailList).navigation()
                    }
                }
            }
        }
    }
}
