/*
 * Holds one immutable set of values in which every field is nullable and defaults to null, so a
 * caller fills in only the fields it needs by naming them and leaves the rest unset. Most fields
 * are strings. Two are integers, and two are lists of media and evaluation records whose types
 * come from other packages. Nothing in this file builds, sends or reads the object; it only
 * carries values. As a data class, it gets equals, hashCode, toString, copy and componentN
 * functions over all constructor properties, in the order they are declared.
 */
package com.elsavel.Weddingg.core.bean

import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.wedding.bean.mine.UserEvaluateVo

import java.util.ArrayList

/**
 * Every parameter has a default, so call sites should use named arguments. Positional arguments
 * bind by order, so adding, removing or reordering a parameter here would silently shift the
 * values of positional calls. For example, RequestBodyPara(userId = "1", goodsNum = 2) sets two
 * fields and leaves all others null. The equals function compares every property, so two instances
 * differ if any single field differs, and the lists are compared element by element through
 * ArrayList equality. The copy function is shallow: imageUrls and evaluateVoList in a copy point
 * to the same list objects as the original, so changing one list changes both. Flag-like fields
 * such as isDefault, isDel and isSend are strings, not booleans, so they hold whatever text the
 * caller passes. The generated toString prints every field, including phone, userTel and wechatNo.
 */
data class RequestBodyPara(  val userId: String? = null,
                             val udId: String? = null,
                             val address: String? = null,
                             val area: String? = null,
                             val city: String? = null,
                             val isDefault: String? = null,
                             val phone: String? = null,
                             val province: String? = null,
                             val userName: String? = null,
                             val goodsNum: Int? = null,
                             val goodsId: String? = null,
                             val sellerId: String? = null,
                             val sgsId: String? = null,
                             val plansContent: String? = null,
                             val plansTime: String? = null,  val type: String? = null,
                             val businessId: String? = null,
                             val status: String? = null,
                             val overTime: String? = null,
                             val cdUserId: String? = null,
                             val classId: String? = null,
                             val pid: String? = null,
                             val replyUserId: String? = null,
                             val sbId: String? = null,
                             val biddingStatus: String? = null,
                             val cancelReason: String? = null,
                             val orderId: String? = null,
                             val uodId: String? = null,
                             val isDel: String? = null,
                             val bidderStatus: String? = null,
                             val sbderId: String? = null,
                             val parentId: String? = null,
                             val footType: String? = null,
                             val cityName: String? = null,
                             val ueGoodsId: String? = null,
                             val ueSellerId: String? = null,
                             val scoCity: String? = null,
                             val scoCouponType: String? = null,
                             val typeId: String? = null,
                             val mqId: String? = null,
                             val sellerCityId: String? = null,
                             val sdySellerId: String? = null,
                             val sdyId: String? = null,
                             val groupId: String? = null,
                             val scType: String? = null,
                             val goodsMold: String? = null,
                             val goodsType: String? = null,
                             val isDisabled: String? = null,
                             val themeId: String? = null,
                             val remark: String? = null,
                             val abId: String? = null,
                             val sex: String? = null,
                             val imageUrls: ArrayList<SysMedia>? = null,
                             val ueEvaluateUserId: String? = null,
                             val evaluateVoList: ArrayList<UserEvaluateVo>? = null,
                             val nickname: String? = null,
                             val ueEvaluateContent: String? = null,
                             val ueEvaluateStar: Int? = null,
                             val ueEvaluateUserName: String? = null,
                             val ueEvaluateSource: String? = null,
                             val comprehensive: String? = null,
                             val code: String? = null,
                             val myCode: String? = null,
                             val imgUrl: String? = null,
                             val autograph: String? = null,
                             val isSend: String? = null,
                             val userTel: String? = null,
                             val serviceType: String? = null,
                             val cdAppointmentTime: String? = null,
                             val scId: String? = null,
                             val isReceive: String? = null,
                             val arrivalGift: String? = null,
                             val consultingStar: String? = null,
                             val userWeChat: String? = null,
                             val goodsSgTypeList: String? = null,
                             val bhmSellerId: String? = null,
                             val bhSellerId: String? = null,
                             val groudId: String? = null,
                             val baseId: String? = null,
                             val collectType: String? = null,
                             val sgcsId: String? = null,
                             val uscId: String? = null,
                             val customerServiceId: String? = null,
                             val customerId: String? = null,
                             val wechatNo: String? = null
)
