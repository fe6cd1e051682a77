/*
 * Declares the app's backend calls as Retrofit suspend functions. Each is a POST whose JSON body
 * Gson builds from a parameter object, and each reply is read as HttpWrapBean around a typed
 * payload. Most calls take a free-form RequestBodyPara. List calls wrap it in PageBean, while
 * orders, coupons and ring appointments use their own body types. SelfRemoteDataSource passes this
 * interface to its base class and supplies the base URL that every relative path is appended to.
 * Ring appointment update and insert send a ShopAppointmentRingDetail, the same type the detail
 * call returns, so a fetched record can be edited and posted back.
 */
package com.elsavel.Weddingg.core.http

import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.ComboCategoryList
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.community.MarryDiscussTop
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.bean.home.CountDown
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.elsavel.Weddingg.bean.hotel.HotelDetail
import com.elsavel.Weddingg.bean.index.ActiveType
import com.elsavel.Weddingg.bean.index.QueryCityId
import com.elsavel.Weddingg.bean.json.UserOrderBuyVo
import com.elsavel.Weddingg.bean.jsonPara.OrderCouponPara
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.bean.message.MessageGift
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.bean.message.MessageSellerId
import com.elsavel.Weddingg.bean.message.MessageTalkKeyWord
import com.elsavel.Weddingg.bean.mine.AppointmentList
import com.elsavel.Weddingg.bean.mine.CarTeamItemList
import com.elsavel.Weddingg.bean.mine.QueryMyNum
import com.elsavel.Weddingg.bean.mine.RecommendUserList
import com.elsavel.Weddingg.bean.mine.ReferralOfficerSelectOne
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.core.bean.HttpWrapBean
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.PageResult
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.elsavel.wedding.bean.mine.OrderDetailVo
import com.elsavel.wedding.bean.mine.RecommendUserOrderList
import com.elsavel.wedding.bean.shop.OrderCouponList
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetailList
import com.elsavel.wedding.bean.shop.ShopComboDetail

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit generates the implementation from these annotations at runtime. Every method is
 * suspend, so it must be called from a coroutine, and a non-2xx HTTP status is thrown as
 * HttpException rather than returned.
 */
interface ReactiveApiService {

    // 首页类型入口
    @POST("indexApp/querySysClassification")
    suspend fun queryIndexSysClassification(@Body bean: RequestBodyPara): HttpWrapBean<ArrayList<ComboCategory>>

    // 婚礼倒计时
    @POST("user/queryMarryTime")
    suspend fun queryMarryCountDown(@Body bean: RequestBodyPara): HttpWrapBean<CountDown>

    // 首页资讯
    @POST("sysPost/getSysPosts")
    suspend fun getSysPosts(@Body bean: PageBean<RequestBodyPara>): HttpWrapBean<MarryArticleList>

    // 套餐详情
    @POST("indexApp/querySellerGoods")
    suspend fun comboDetailUrl(@Body bean: RequestBodyPara): HttpWrapBean<ShopComboDetail>

    // 饭店详情
    @POST("weddingHotel/getWeddingHotelHallInfo")
    suspend fun getWeddingHotelHallInfo(@Body bean: RequestBodyPara): HttpWrapBean<HotelDetail>

    // 获取资讯类型
    @POST("sysPostTheme/getSysPostThemeList")
    suspend fun getSysPostThemeList(@Body bean: RequestBodyPara): HttpWrapBean<ArrayList<MarryIndexCategory>>

    // 大类下所有商家套餐
    @POST("indexApp/querySysClassificationAll")
    suspend fun querySysClassificationAll(@Body bean: RequestBodyPara): HttpWrapBean<ComboCategoryList>

    // 首页数据
    @POST("indexApp/queryIndexAll")
    suspend fun queryIndexAll(@Body bean: RequestBodyPara): HttpWrapBean<SysHomeIndex>

    // 首页更多商家推荐--查询默认大类下商家
    @POST("secondaryQueryController/querySellerGoodsList")
    suspend fun querySellerGoodsList(@Body bean: PageBean<RequestBodyPara>): HttpWrapBean<ShopHomeComboList>

    // 获取提问内容
    @POST("userProblem/selectList")
    suspend fun selectListProblem(@Body bean: RequestBodyPara): HttpWrapBean<ArrayList<MessageQuestion>>

    // 我的-获取订单和收藏 个数
    @POST("my/queryMyAll")
    suspend fun queryMyAll(@Body bean: RequestBodyPara): HttpWrapBean<QueryMyNum>

    /**
     * The payload is a single QueryCityId object, not a list. Like the other indexApp calls it
     * takes the free-form RequestBodyPara, so the caller sets whatever keys the lookup needs.
     */
    @POST("indexApp/queryCityId")
    suspend fun queryCityId(@Body bean: RequestBodyPara): HttpWrapBean<QueryCityId>

    // 套餐预约客服
    @POST("indexApp/updateCustomerData")
    suspend fun updateCustomerData(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    // 查询私聊关键字
    @POST("indexApp/getTalkKeyWord")
    suspend fun getSysTalkKeyWordList(@Body bean: RequestBodyPara): HttpWrapBean<List<MessageTalkKeyWord>>

    // 查询订单详情接口
    @POST("userOrder/getUserOrderDetail")
    suspend fun getUserOrderDetail(@Body bean: OrderDetailPara?): HttpWrapBean<OrderDetailVo>

    /**
     * A data type of Any leaves the payload untyped: Gson turns whatever comes back into maps,
     * lists, strings, doubles or booleans, so only the wrapper's own fields come back typed.
     */
    @POST("my/imMessage")
    suspend fun imMessage(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    //修改用户聊天已读未读状态
    @POST("my/imRedisListenMessage")
    suspend fun imRedisListenMessage(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    //保存聊天
    @POST("my/imSendMessage")
    suspend fun imSendMessage(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    // 查询可推荐的人
    @POST("userOrder/getRecommendedList")
    suspend fun getRecommendedList(@Body bean: RequestBodyPara): HttpWrapBean<RecommendUserOrderList>

    /**
     * Returns the same element type as selectListProblem but from the user-scoped path. It is
     * declared as MutableList, so the result can be changed in place without a copy.
     */
    @POST("userProblem/userSelectList")
    suspend fun userSelectList(@Body bean: RequestBodyPara): HttpWrapBean<MutableList<MessageQuestion>>

    //添加评论
    @POST("insertUserEvaluate")
    suspend fun insertUserEvaluate(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    //增加收藏
    @POST("userCollection/insertUserCollection")
    suspend fun insertUserCollection(@Body bean: RequestBodyPara): HttpWrapBean<String>

    /**
     * Paged like sysPost/getSysPosts: the query params travel inside PageBean and the result
     * arrives as AppointmentList.
     */
    @POST("sellerCustomerData/getSellerCustomerDatas")
    suspend fun getSellerCustomerDatas(@Body bean: PageBean<RequestBodyPara>): HttpWrapBean<AppointmentList>

    // 一键登录
    @POST("oneClickLogin")
    suspend fun oneClickLogin(@Body bean: RequestBodyPara): HttpWrapBean<UserAndToken>

    // 车营餐饮- 饭店
    @POST("weddingHotel/getWeddingHotelMenu")
    suspend fun getWeddingHotelMenu(@Body bean: PageBean<RequestBodyPara>): HttpWrapBean<PageResult<ArrayList<HotelMenu>>>

    // 车 营 餐 饮 购物车列表
    @POST("userShoppingCarCart/getUserShoppingCarCartList")
    suspend fun getUserShoppingCarCartList(@Body bean: RequestBodyPara): HttpWrapBean<CarTeamItemList>

    /**
     * Gives the same untyped Any reply as the insert below. Both take RequestBodyPara, so the
     * caller's keys decide which cart entry is touched.
     */
    @POST("userShoppingCarCart/updateUserShoppingCarCart")
    suspend fun updateUserShoppingCarCart(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    /**
     * Adds to the cart that getUserShoppingCarCartList reads. The reply carries no typed data
     * about the new entry.
     */
    @POST("userShoppingCarCart/insertUserShoppingCarCart")
    suspend fun insertUserShoppingCarCart(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    //我的页面- “推荐我的人”
    @POST("user/recommendList")
    suspend fun recommendList(@Body bean: PageBean<RequestBodyPara>): HttpWrapBean<RecommendUserList>

    /**
     * Posts to the same path with the same body and result types as checkOrderCoupon, so the two
     * methods send identical requests.
     */
    @POST("secondaryQueryController/toplaceTheOrder")
    suspend fun toplaceTheOrder(@Body bean: OrderCouponPara): HttpWrapBean<OrderCouponList>

    // 订单确认收货
    @POST("secondaryQueryController/insertUserReceive")
    suspend fun insertUserReceive(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    // 未登录、新用户查询是否已绑定商家
    @POST("secondaryQueryController/findUserInfoAndSellerInfo")
    suspend fun findUserInfoAndSellerInfo(@Body bean: RequestBodyPara): HttpWrapBean<MessageGift>

    /**
     * Returns ActiveType entries as a plain ArrayList. The reply is not paged, unlike the goods
     * call below it.
     */
    @POST("indexApp/getActive")
    suspend fun getActive(@Body bean: RequestBodyPara): HttpWrapBean<ArrayList<ActiveType>>

    /**
     * Returns a PageResult yet takes a plain RequestBodyPara, unlike getWeddingHotelMenu, which
     * wraps its params in PageBean. Any paging values therefore go inside the params themselves.
     */
    @POST("secondaryQueryController/getActiveGoods")
    suspend fun getFishGoodList(@Body bean: RequestBodyPara): HttpWrapBean<PageResult<ArrayList<ShopHomeCombo>>>

    /**
     * The method name differs from the path: it posts to my/enterStore and reads the reply as
     * MessageSellerId.
     */
    @POST("my/enterStore")
    suspend fun querySellerId(@Body bean: RequestBodyPara): HttpWrapBean<MessageSellerId>

    /**
     * The whole UserOrderBuyVo is serialized as the body instead of a RequestBodyPara, and the
     * reply is read as SubmitOrder.
     */
    @POST("orderCenter/generateSetMealOrder")
    suspend fun generateSetMealOrder(@Body bean: UserOrderBuyVo): HttpWrapBean<SubmitOrder>

    /**
     * Reads the profile as UserInfo. The updateUser call below writes with a RequestBodyPara and
     * gets no typed data back.
     */
    @POST("user/queryInfo")
    suspend fun queryUserInfo(@Body bean: RequestBodyPara): HttpWrapBean<UserInfo>


    @POST("user/updateUser")
    suspend fun updateUser(@Body bean: RequestBodyPara): HttpWrapBean<Any>

    //戒指预约列表
    @POST("userAppointmentAbstain/appointmentAbstainList")
    suspend fun appointmentRingList(@Body bean: PageBean<RequestBodyPara>): HttpWrapBean<ShopAppointmentRingDetailList>

    //戒指预约详情
    @POST("userAppointmentAbstain/selectOne")
    suspend fun appointmentRingDetail(@Body bean: RequestBodyPara):
            HttpWrapBean<ShopAppointmentRingDetail>
    //戒指预约修改
    @POST("userAppointmentAbstain/update")
    suspend fun appointmentRingUpdate(@Body bean: ShopAppointmentRingDetail):
            HttpWrapBean<ShopAppointmentRingDetail>
    //戒指预约提交
    @POST("userAppointmentAbstain/insert")
    suspend fun submitAppointmentRing(@Body bean: ShopAppointmentRingDetail):
            HttpWrapBean<Any>

    /**
     * Returns a single record, not a list, selected by whatever keys the caller puts in
     * RequestBodyPara.
     */
    @POST("userApplyRecommender/selectOne")
    suspend fun referralOfficerSelectOne(@Body bean: RequestBodyPara):
            HttpWrapBean<ReferralOfficerSelectOne>
    /*下单获取优惠券*/
    @POST("secondaryQueryController/toplaceTheOrder")
    suspend fun checkOrderCoupon(@Body bean: OrderCouponPara): HttpWrapBean<OrderCouponList>

    /**
     * Reads MarryDiscussTop from the sysPost path prefix that also serves getSysPosts.
     */
    @POST("sysPost/getTopicIndex")
    suspend fun getTopicIndex(@Body bean: RequestBodyPara): HttpWrapBean<MarryDiscussTop>

}
