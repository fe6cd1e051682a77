/*
 * Holds one shop combo or goods item and lets it pass between Android components as a Parcelable.
 * The secondary constructor rebuilds the object by reading values in exactly the order that
 * writeToParcel writes them, so both sides must change together. Nullable numbers and nested
 * objects carry a leading int flag, 0 for null and 1 for present. Lists go as flag, size, then one
 * serialized element each. getDepositShow turns sellerDeposit into a display string, either as a
 * percentage of goodsActivePrice or as a fixed amount.
 */
package com.elsavel.Weddingg.bean.combo

import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.bean.goods.GoodsSpecs
import com.elsavel.Weddingg.bean.mine.SellerDeposit
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.wedding.util.StringUtil
import java.io.Serializable

/**
 * Only goodsId is required; every other field defaults to null, so callers must handle absent
 * prices, lists and nested objects.
 */
data class ShopHomeCombo(
    val goodsId: String,
    val url: String? = null,
    val hengUrl: String? = null,
    val goodsName: String? = null,
    val goodsActivePrice: Double? = null,
    val goodsTotal: Double? = null,
    val sellerName: String? = null,
    val goodsDepositGift: String? = null,
    val fangUrl: String? = null,
    val goodsTotalGift: String? = null,
    val logoUrl: String? = null,
    val collectionCount: Int? = null,
    val goodsStatus: String? = null,
    val goodsDeposit: Double? = null,
    val goodsType: String? = null,
    val goodsMold: String? = null,
    val sellerGoodsSpecs: List<GoodsSpecs>? = null,
    val sellerId: String? = null,
    val classId: String? = null,
    val sellerGoodsServiceFlag: ShopComboService? = null,
    val goodsDetailText: String? = null,
    val sgType: String? = null,
    val isNewId: String? = null,
    val minBudget: Double? = null,
    val maxBudget: Double? = null,
    val marketPriceArea: String? = null,
    val headCar: String? = null,
    val followCar: String? = null,
    val carService: String? = null,
    val deposit: String? = null,
    val platformPriceArea: String? = null,
    val autoCarSpecsVo: AutoCarSpecsVo? = null,
    val sellerGoodsCarSpecsList: ArrayList<CarSpec>? = null,
    val carTime: String? = null,
    val carMil: String? = null,//行驶里程
    val carColor: String? = null,//外观颜色
    val goodsVersion: String? = null,//套餐服务版本
    val sellerDeposit: SellerDeposit? = null
) : Parcelable {

    /**
     * Each read below matches one write in writeToParcel, in the same position; an extra, missing
     * or reordered read shifts every later field and corrupts the object or throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0)
            null
        else {
            // Reached only when the flag was 1; the size written before the elements tells how
            // many serialized entries follow, and each is then cast to GoodsSpecs.
            val size = parcel.readInt()
            ArrayList<Serializable>(size).apply {
                for (i in 0 until size)
                    add(parcel.readSerializable())
            }
        }?.map {
            it as GoodsSpecs
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ShopComboService.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as AutoCarSpecsVo?,
        if (parcel.readInt() == 0)
            null
        else {
            // Same layout as the specs list above, with elements cast to CarSpec; a flag of 0
            // leaves the field null instead of an empty list.
            val size = parcel.readInt()
            ArrayList<Serializable>(size).apply {
                for (i in 0 until size)
                    add(parcel.readSerializable())
            }
        }?.map {
            it as CarSpec
        } as ArrayList<CarSpec>?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SellerDeposit.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Chooses the deposit to show from sellerDeposit.depositType: "1" means deposit is a
     * percentage of goodsActivePrice, and any other value, or no sellerDeposit at all, uses
     * deposit as the amount itself.
     */
    fun getDepositShow(): String {
        return if (sellerDeposit?.depositType == "1") {
            // Example: a deposit of 10 and a goodsActivePrice of 5000 give 10 * 5000 / 100 = 500
            // before formatting; a missing deposit or price counts as 0.0.
            StringUtil.dealDecimalNoPoint(UtilsBigDecimal.div(UtilsBigDecimal.mul(sellerDeposit?.deposit ?: 0.0, goodsActivePrice ?: 0.0), 100.0))
        } else {
            // sellerDeposit?.deposit may be null here, and that null is passed straight to the
            // formatter.
            StringUtil.dealDecimalNoPoint(sellerDeposit?.deposit)
        }
    }

    /**
     * Write order defines the parcel layout the constructor depends on; goodsId is written first
     * and read back with a non-null assertion.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsId)
        parcel.writeString(url)
        parcel.writeString(hengUrl)
        parcel.writeString(goodsName)
        // Nullable Double and Int fields are written as a presence flag followed by the value only
        // when present, matching the constructor's readInt() == 0 checks.
        if (goodsActivePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(goodsActivePrice)
        }
        if (goodsTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(goodsTotal)
        }
        parcel.writeString(sellerName)
        parcel.writeString(goodsDepositGift)
        parcel.writeString(fangUrl)
        parcel.writeString(goodsTotalGift)
        parcel.writeString(logoUrl)
        if (collectionCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collectionCount)
        }
        parcel.writeString(goodsStatus)
        if (goodsDeposit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(goodsDeposit)
        }
        parcel.writeString(goodsType)
        parcel.writeString(goodsMold)
        // Written as flag 1, element count, then each GoodsSpecs through writeSerializable; the
        // constructor reads the count to know how many elements to read back.
        if (sellerGoodsSpecs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sellerGoodsSpecs.size)
            sellerGoodsSpecs.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeString(sellerId)
        parcel.writeString(classId)
        // The nested ShopComboService writes itself inline after the flag and is read back through
        // ShopComboService.CREATOR at the same point.
        if (sellerGoodsServiceFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellerGoodsServiceFlag.writeToParcel(parcel, flags)
        }
        parcel.writeString(goodsDetailText)
        parcel.writeString(sgType)
        parcel.writeString(isNewId)
        if (minBudget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minBudget)
        }
        if (maxBudget == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxBudget)
        }
        parcel.writeString(marketPriceArea)
        parcel.writeString(headCar)
        parcel.writeString(followCar)
        parcel.writeString(carService)
        parcel.writeString(deposit)
        parcel.writeString(platformPriceArea)
        // No presence flag here; readSerializable in the constructor returns null when null was
        // written, and the result is cast to AutoCarSpecsVo?.
        parcel.writeSerializable(autoCarSpecsVo)
        if (sellerGoodsCarSpecsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sellerGoodsCarSpecsList.size)
            sellerGoodsCarSpecsList.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeString(carTime)
        parcel.writeString(carMil)
        parcel.writeString(carColor)
        parcel.writeString(goodsVersion)
        // sellerDeposit is the last value in the parcel and is restored through
        // SellerDeposit.CREATOR only when its flag is 1.
        if (sellerDeposit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellerDeposit.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild ShopHomeCombo instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShopHomeCombo> {
        override fun createFromParcel(parcel: Parcel): ShopHomeCombo {
            return ShopHomeCombo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ShopHomeCombo?> {
            return arrayOfNulls(size)
        }
    }
}
