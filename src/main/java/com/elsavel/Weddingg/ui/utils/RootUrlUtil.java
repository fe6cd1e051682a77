/*
 * Holds the server addresses and share-page templates the app uses, as public string fields of one
 * class. Each endpoint field from getCommonParam through sellerBiddRanking is built at
 * construction by appending a fixed path to rootUrl2, which is rootUrl plus "/zuul". Setting the
 * wedding.rootUrl system property before an instance is created therefore moves all of them
 * together. A second base, h5RootUrl, feeds the share-page templates at the end, whose %s
 * placeholders follow the String.format style. Several fields repeat the same path under different
 * names, so a path change has to be made in each copy.
 */
package com.elsavel.Weddingg.ui.utils;

/**
 * The class has no static members, so the addresses exist only on an instance. Each new instance
 * reads the system property again and builds its own copy of every string. The fields are plain,
 * non-final public strings, so assigning rootUrl on an existing instance does not rebuild the
 * fields already derived from it.
 */
public class RootUrlUtil {
    /**
     * Read once per construction through System.getProperty, which returns the second argument
     * when wedding.rootUrl is unset. Any supplied value is used as is, so it should not end with a
     * slash, or every joined path would contain a double slash.
     */
    public String rootUrl = System.getProperty("wedding.rootUrl", "https://api.weddingapp.example");
    /**
     * Java field initializers run in declaration order and may not read a later field by simple
     * name, so this line must stay below rootUrl. With a property value B, this becomes B +
     * "/zuul", and getCommonParam below becomes B + "/zuul/v1/userpc/indexApp/getCommonParam".
     */
    public String rootUrl2 = rootUrl + "/zuul";


    /**
     * Base for the share pages. It ends at the "#", so every path appended to it lands in the URL
     * fragment. It does not depend on rootUrl, so the system property leaves it unchanged.
     */
    public String h5RootUrl = "https://h5.weddingapp.example/#";
    /**
     * Written out in full instead of being built from h5RootUrl, so editing h5RootUrl does not
     * change it. The single %s fills the sweId query value; formatting with "7" ends the string in
     * "articleDetailShare?sweId=7".
     */
    public String h5EncyclopediaDetailShare = "https://h5.weddingapp.example/#/articleDetailShare?sweId=%s"; //百科详情分享

    //2.生成参数标识
    public String getCommonParam = rootUrl2 + "/v1/userpc/indexApp/getCommonParam";
    //1.根据服务商id和订单id获取发单列表
    public String sellerListUrl = rootUrl2 + "/v1/userpc/secondaryQueryController/querySellerList";
    //9.查询推荐官信息
    public String referralOfficerSelectOne = rootUrl2 + "/v1/userpc/userApplyRecommender/selectOne";
    //20.查询注册推荐官信息
    public String queryOfficer = rootUrl2 + "/v1/userpc/userApplyRecommender/getRecommender";

    //10.添加推荐官信息
    public String referralOfficerUpdate = rootUrl2 + "/v1/userpc/userApplyRecommender/insert";
    //15.获取订单号
    public String getOrderNumber = rootUrl2 + "/v1/userpc/secondaryQueryController/getOrderNumber";

    ////////////////////////////////////////////////////本模块接口////////////////////////////////////////////////////////////////////////////
    //2.查询登录信息
    public String queryLoginUrl = rootUrl2 + "/v1/userpc/indexApp/queryLoginUrl";
    //3.通过type 还有三级分类PID 查询 类
    public String categoryListALl = rootUrl2 + "/v1/userpc/indexApp/querySysClassificationAll";
    /**
     * Sibling of categoryListALl above, on the same indexApp controller, but it targets
     * querySysClassificationList rather than querySysClassificationAll.
     */
    public String categoryListByTypeUrl = rootUrl2 + "/v1/userpc/indexApp/querySysClassificationList";
    //4.首页查询套餐列表
    public String comboListByTypeUrl = rootUrl2 + "/v1/userpc/indexApp/querySellerGoodsList";
    //5.查询所有城市
    public String cityListUrl = rootUrl2 + "/v1/userpc/indexApp/sysCityList";
    //查询城市id
    public String queryCityId = rootUrl2 + "/v1/userpc/indexApp/queryCityId";

    //6.热词查询
    public String hotWordListUrl = rootUrl2 + "/v1/userpc/indexApp/getHotList";
    //7.精选商家查询列表
    public String selectedShopListUrl = rootUrl2 + "/v1/userpc/indexApp/querySelectedMerchants";
    //8.商品详情
    public String comboDetailUrl = rootUrl2 + "/v1/userpc/indexApp/querySellerGoods";
    //9.商家详情
    public String shopDetailUrl = rootUrl2 + "/v1/userpc/secondaryQueryController/getSellerInfo";
    //10.首页商家查询列表
    public String queryIndexAllUrl = rootUrl2 + "/v1/userpc/indexApp/queryIndexAll";

    //11.查询商户动态列表
    public String sellerDynamicListUrl = rootUrl2 + "/v1/userpc/secondaryQueryController/getSellerDynamicList";

    //12.查询商户作品集列表
    public String sellerOpusListUrl = rootUrl2 + "/v1/userpc/secondaryQueryController/querysellerOpusList";

    //13.综合搜索
    public String searchAllUrl = rootUrl2 + "/v1/userpc/secondaryQueryController/searchAll";

    //15.查询列表
    public String querySellerGoodsListUrl = rootUrl2 + "/v1/userpc/secondaryQueryController/querySellerGoodsList";

    //16.套餐商品列表查询
    public String indexQuerySellerGoodsList = rootUrl2 + "/v1/userpc/indexApp/querySellerGoodsList";

    //17.商户相册列表查询
    public String getSellerImageList = rootUrl2 + "/v1/userpc/secondaryQueryController/getSellerImageList";

    //18.商户故事查询
    public String selectSellerStoryOne = rootUrl2 + "/v1/userpc/secondaryQueryController/selectSellerStoryOne";

    //19.用户领取优惠券
    public String insertUserCoupon = rootUrl2 + "/v1/userpc/insertUserCp";

    //20.根据订单金额和订单对应行业查询优惠券
    public String getUserCoupons = rootUrl2 + "/v1/userpc/getUserCoupons";
    //21.生成订单查询
    public String generateSetMealOrder = rootUrl2 + "/v1/userpc/orderCenter/generateSetMealOrder";
    //筛选套餐
    public String getSetMealOrder = rootUrl2 + "/v1/userpc/orderCenter/getSetMealOrder";
    //调订单后更新订单内容
    public String getEndSetMealOrder = rootUrl2 + "/v1/userpc/orderCenter/getEndSetMealOrder";
    //客服联系方式
    public String selectPrivateNum = rootUrl2 + "/v1/userpc/my/selectPrivateNum";
    //22.查询购物车列表
    public String userShoppingCartList = rootUrl2 + "/v1/userpc/userShoppingCart/userShoppingCartList";

    //23.添加到购物车
    public String insertUserShoppingCart = rootUrl2 + "/v1/userpc/userShoppingCart/insertUserShoppingCart";

    //24.刪除购物车
    public String delMyShoppingCart = rootUrl2 + "/v1/userpc/userShoppingCart/delMyShoppingCart";

    //25.查询用户地址列表/我的/地址管理
    public String userAddressList = rootUrl2 + "/v1/userpc/userAddress/userAddressList";
    //26.修改用户地址/我的/地址管理/修改&新增&删除接口
    public String updateUserAddress = rootUrl2 + "/v1/userpc/userAddress/updateUserAddress";
    //26.查询单个用户地址
    public String queryAddressInfo = rootUrl2 + "/v1/userpc/userAddress/queryInfo";
    //27.新增用户地址/我的/地址管理/修改&新增&删除接口
    public String insertUserAddress = rootUrl2 + "/v1/userpc/userAddress/insertUserAddress";
    //28.删除用户地址/我的/地址管理/  修改&新增&删除接口
    public String deleteUserAddress = rootUrl2 + "/v1/userpc/userAddress/deleteUserAddress";

    ////////////////////////////////////////////////////查询商家是否活动中////////////////////////////////////////////////////////////////////////////
    public String boolActiveOrder = rootUrl2 + "/v1/userpc/secondaryQueryController/boolActiveOrder";

    ////////////////////////////////////////////////////我的模块借口////////////////////////////////////////////////////////////////////////////
    //1.个人中心查询
    public String queryMyAll = rootUrl2 + "/v1/userpc/my/queryMyAll";
    //2.个人账单查询
    public String queryMyBill = rootUrl2 + "/v1/userpc/my/queryMyBill";
    //3.获取订单列表/我的/查看全部订单/所有订单列表
    public String queryMyOrder = rootUrl2 + "/v1/userpc/my/queryMyOrder";
    //4.余额,我的订单，查看转账记录
    public String getYunOrderList = rootUrl2 + "/v1/userpc/yunPayCenter/getYunOrderList";
    //查询用户积分流水接口
    public String queryMyPointsList = rootUrl2 + "/v1/userpc/my/queryMyPointsList";

    //12.获取婚宴场地列表
    public String getAllWeddingHotel = rootUrl2 + "/v1/userpc/weddingHotel/getAllWeddingHotel";
    //3.获取商家宴会厅列表
    public String getWeddingHotelHall = rootUrl2 + "/v1/userpc/weddingHotel/getWeddingHotelHallList";
    //3.宴会厅轮播图信息
    public String getSellerBanquetHallImg = rootUrl2 + "/v1/userpc/weddingHotel/getSellerBanquetHallImg";
    //4.获取宴会厅菜单列表
    public String getWeddingHotelMenu = rootUrl2 + "/v1/userpc/weddingHotel/getWeddingHotelMenu";
    //5.查询宴会厅详情
    public String getWeddingHotelHallInfo = rootUrl2 + "/v1/userpc/weddingHotel/getWeddingHotelHallInfo";
    //6.获取商家动态列表
    public String getWeddingHotelSellerDynamic = rootUrl2 + "/v1/userpc/weddingHotel/getWeddingHotelSellerDynamic";

    //7.查询宴会厅可选日期
    public String getWeddingHotelSellerSchedule = rootUrl2 + "/v1/userpc/weddingHotel/getWeddingHotelSellerSchedule";
    //8.提交用户预约信息接口
    public String insertUserSubscribe = rootUrl2 + "/v1/userpc/userSubscribe/insertUserSubscribe";


    //21.生成订单查询
    public String toplaceTheOrder = rootUrl2 + "/v1/userpc/orderCenter/generateSetMealOrder";
    //获取勾选的优惠券
    public String checkOrderCoupon = rootUrl2 + "/v1/userpc/secondaryQueryController/toplaceTheOrder";


    //6.新增搜藏或取消收藏
    public String insertUserCollection = rootUrl2 + "/v1/userpc/userCollection/insertUserCollection";


    //7.查询搜藏和 足迹接口
    public String queryCollectionAll = rootUrl2 + "/v1/userpc/userCollection/queryAll";

    //8.新增用户足迹
    public String insertUserBrowsingFootprints = rootUrl2 + "/v1/userpc/userBrowsingFootprints/insertUserBrowsingFootprints";

    //9.查询用户足迹
    public String userBrowsingFootprintsList = rootUrl2 + "/v1/userpc/userBrowsingFootprints/userBrowsingFootprintsList";

    //10.查询用户我的用户列表
    public String getSellerCustomerDatas = rootUrl2 + "/v1/userpc/sellerCustomerData/getSellerCustomerDatas";

    //11.新增用户的消费记录
    public String insertSellerCustomerData = rootUrl2 + "/v1/userpc/sellerCustomerData/insertSellerCustomerData";
    //17.查询所有商家或则用户或则两者
    public String findUserInfoAndSellerInfo = rootUrl2 + "/v1/userpc/secondaryQueryController/findUserInfoAndSellerInfo";


    ////////////////////////////////////////////////////所以用户端第三方登陆跟授权接口////////////////////////////////////////////////////////////////////////////
    //发送注册或更改用户验证码
    public String sendRegistSmsCode = rootUrl2 + "/v1/userpc/sms/sendRegistSmsCode";
    /**
     * This login path and the next sit under /v1/platform rather than /v1/userpc, yet they are
     * still prefixed with rootUrl2 and so follow the same property.
     */
    public String userLog = rootUrl2 + "/v1/platform/login";
    /**
     * A second login path, loginNew, on the same platform controller, kept as its own field beside
     * userLog.
     */
    public String loginNew = rootUrl2 + "/v1/platform/loginNew";
    /**
     * Whatever the field name suggests, the path it holds is the user registration endpoint,
     * user/register.
     */
    public String userLogin = rootUrl2 + "/v1/userpc/user/register";
    //3.查询用户邀请码
    public String queryUserCode = rootUrl2 + "/v1/userpc/my/queryUserCode";
    //3.查询修改密码
    public String updatePassword = rootUrl2 + "/v1/userpc/indexApp/updatePassword";

    //1.修改用户资料
    public String updateUser = rootUrl2 + "/v1/userpc/user/updateUser";
    //查询用户基本资料
    public String queryUserInfo = rootUrl2 + "/v1/userpc/user/queryInfo";
    //发起支付
    public String prePay = rootUrl2 + "/v1/userpc/payCenter/toPay";
    //保证金支付
    public String toBiddingPay = rootUrl2 + "/v1/userpc/payCenter/toBiddingPay";
    //根据通知建查询详情信息
    public String querySysNoticeInfo = rootUrl2 + "/v1/userpc/sysNotice/queryInfo";
    //系统消息通知查询
    public String sysNoticeList = rootUrl2 + "/v1/userpc/sysNotice/sysNoticeList";
    //通知详情
    public String sysNoticeInfo = rootUrl2 + "/v1/userpc/sysNotice/queryInfo";
    //查询未读通知个数
    public String queryUserNotReadCount = rootUrl2 + "/v1/userpc/sysNotice/queryUserNotReadCount";
    //个人消息已读
    public String insertUserReadNotice = rootUrl2 + "/v1/userpc/sysNotice/insertUserReadNotice";
    //系统个人消息通知查询
    public String sysPersonalNoticeList = rootUrl2 + "/v1/userpc/sysPersonalNotice/sysPersonalNoticeList";
    //查询平台客服
    public String queryPlatformCustomerService = rootUrl2 + "/v1/userpc/my/queryPlatformCustomerService";
    //用户IM消息监听
    public String imRedisListenMessage = rootUrl2 + "/v1/userpc/my/imRedisListenMessage";
    //进入商家提供进入商家id
    public String querySellerId = rootUrl2 + "/v1/userpc/my/enterStore";

    //用户进行提现
    public String insertSysWithdrawal = rootUrl2 + "/v1/userpc/sysWithdrawal/insertSysWithdrawal";
    //查询提现列表
    public String getSysWithdrawals = rootUrl2 + "/v1/userpc/sysWithdrawal/getSysWithdrawals";
    //查询作品详情
    public String querysellerOpusInfo = rootUrl2 + "/v1/userpc/secondaryQueryController/querysellerOpusInfo";
    //查询当前用户距离结婚天数
    public String queryMarryCountDown = rootUrl2 + "/v1/userpc/user/queryMarryTime";

    /**
     * Recommended-user list from the user controller.
     */
    public String recommendUserList = rootUrl2 + "/v1/userpc/user/recommendList";
    /**
     * Recommended list from the userOrder controller; its path segment is getRecommendedList,
     * which differs from the field name.
     */
    public String recommendUserOrderList = rootUrl2 + "/v1/userpc/userOrder/getRecommendedList";
    //删除足迹
    public String deleteUserBrowsingFoot = rootUrl2 + "/v1/userpc/userBrowsingFootprints/deleteUserBrowsingFoot";

    //获取用户订单详情
    public String getUserOrderDetail = rootUrl2 + "/v1/userpc/userOrder/getUserOrderDetail";
    //百科入口
    public String queryIndexSysClassification = rootUrl2 + "/v1/userpc/indexApp/querySysClassification";
    //查询商家退款原因
    public String getRefundReasonList = rootUrl2 + "/v1/userpc/userOrder/getRefundList";
    //取消订单
    public String cancelOrder = rootUrl2 + "/v1/userpc/orderCenter/dealOrder";
    //用户上传头像
    public String uploadFile = rootUrl2 + "/v1/userpc/headImgUpload";
    //用户评价接口
    public String insertUserEvaluate = rootUrl2 + "/v1/userpc/insertUserEvaluate";
    //查询用户可用余额
    public String getUserBalance = rootUrl2 + "/v1/userpc/userOrder/getUserBalance";
    //查询补贴
    public String indexGetAllowances = rootUrl2 + "/v1/userpc/secondaryQueryController/getAllowances";


    //查询商家是否上传无忧保
    public String querySellerWorryFreeLabel = rootUrl2 + "/v1/userpc/secondaryQueryController/querySellerWorryFreeLabel";

    //查询用户退款详情
    public String getUserRefundById = rootUrl2 + "/v1/userpc/userRefund/getUserRefundById";

    //用户申请退款
    public String insertUserRefund = rootUrl2 + "/v1/userpc/userRefund/insertUserRefund";

    //获取订单申请服务详情
    public String userpcGetOrderRefund = rootUrl2 + "/v1/userpc/userRefund/userpcGetOrderRefund";

    //查询用户作品,事迹等信息
    public String querySellerOpus = rootUrl2 + "/v1/userpc/secondaryQueryController/querySellerOpus";

    //指定日期适合什么
    public String querySysIndustryTheme = rootUrl2 + "/v1/userpc/secondaryQueryController/querySysIndustryTheme";


    //订单使用优惠券
    public String selectCouponType = rootUrl2 + "/v1/userpc/selectCouponType";

    //意见反馈
    public String insertUserFeedback = rootUrl2 + "/v1/userpc/insertUserFeedback";

    //获取邀请奖励列表
    public String querySysInvitationList = rootUrl2 + "/v1/userpc/userInvitation/querySysInvitationList";
    //获取我的邀请列表
    public String userInvitationList = rootUrl2 + "/v1/userpc/userInvitation/userInvitationList";


    //获取一些参数
    public String getSysParameters = rootUrl2 + "/v1/userpc/getSysParameters";
    //用户评价列表,物流
    public String getSellerCommentList = rootUrl2 + "/v1/userpc/getSellerCommentList";
    /**
     * Second half of the "user reviews, logistics" pair headed above getSellerCommentList; the
     * path segment is spelled getExpresss.
     */
    public String getExpresss = rootUrl2 + "/v1/userpc/getExpresss";


    //查询客服
    public String querySellerService = rootUrl2 + "/v1/userpc/my/querySellerService";
    //进入商家提供进入商家id
    public String enterStore = rootUrl2 + "/v1/userpc/my/enterStore";
    /**
     * IM message endpoint on the my controller. The enterStore field just above holds the same
     * my/enterStore path as querySellerId earlier in the class, so those two must change together.
     */
    public String imMessage = rootUrl2 + "/v1/userpc/my/imMessage";
    //查询用户婚礼时间等
    public String queryInfo = rootUrl2 + "/v1/userpc/user/queryInfo";
    //im把信息转至公众号
    public String imToPublic = rootUrl2 + "/v1/userpc/my/imToPublic";

    //阿里web授权
    public String getAliAuth = rootUrl2 + "/v1/platform/getAliAuth";
    //回调接口
    public String threeAuth = rootUrl2 + "/v1/platform/threeAuth";
    //三方登陆
    public String threeLogin = rootUrl2 + "/v1/platform/threeLogin";
    //查询用户是否绑定其他平台号
    public String queryUserIsBind = rootUrl2 + "/v1/userpc/user/queryUserIsBind";


    //首页查询频道
    public String queryPlan = rootUrl2 + "/v1/userpc/secondaryQueryController/queryPlan";
    //首页查询福利
    public String selectNewUserGoods = rootUrl2 + "/v1/userpc/secondaryQueryController/selectNewUserGoods";

    //根据用户openid绑定手机号
    public String userBind = rootUrl2 + "/v1/userpc/user/userBind";

    //一键登录
    public String verifyToken = rootUrl2 + "/v1/platform/oneClickLogin";

    //存储第一次推送
    public String firstInstallPush = rootUrl2 + "/v1/userpc/indexApp/firstInstallPush";

    //用户浏览
    public String insertBrowse = rootUrl2 + "/v1/userpc/userActiveQuantity/insertBrowse";

    //统计用户活跃度
    public String insertUserActive = rootUrl2 + "/v1/userpc/userActiveQuantity/insert";
    /**
     * Statistics endpoint on the userActiveQuantity controller, alongside insertUserActive and
     * insertBrowse.
     */
    public String insertStatistics = rootUrl2 + "/v1/userpc/userActiveQuantity/insertStatistics";
    /**
     * A further userActiveQuantity path, insertNew, separate from the plain insert path that
     * insertUserActive uses.
     */
    public String newInsertUserActive = rootUrl2 + "/v1/userpc/userActiveQuantity/insertNew";

    //查询指定座位分配表
    public String weddingSeatsList = rootUrl2 + "/v1/userpc/userWeddingSeats/weddingSeatsList";
    //新增座位分配
    public String insertSeat = rootUrl2 + "/v1/userpc/userWeddingSeats/insert";
    //更新座位分配
    public String updateSeats = rootUrl2 + "/v1/userpc/userWeddingSeats/updateSeats";
    //删除座位分配
    public String deleteSeat = rootUrl2 + "/v1/userpc/userWeddingSeats/delete";
    //获取已完成婚礼进度
    public String getUserMarryPlansOverList = rootUrl2 + "/v1/userpc/userMarryPlansOver/getUserMarryPlansOverList";
    //更新已完成婚礼进度
    public String updateUserMarryPlansOver = rootUrl2 + "/v1/userpc/userMarryPlansOver/updateUserMarryPlansOver";
    //更新婚礼进度
    public String updateUserMarryPlans = rootUrl2 + "/v1/userpc/userMarryPlans/updateUserMarryPlans";
    //新建已完成婚礼进度
    public String insertUserMarryPlansOver = rootUrl2 + "/v1/userpc/userMarryPlansOver/insertUserMarryPlansOver";

    //发起IM会话
    public String imSendMessage = rootUrl2 + "/v1/userpc/my/imSendMessage";
    /**
     * Insurance lookup on the my controller, a separate endpoint from imSendMessage just above.
     */
    public String findUserInsurance = rootUrl2 + "/v1/userpc/my/findUserInsurance";



    /**
     * List from the userProblem controller; selectList below reads the common-question list from
     * that same controller.
     */
    public String userSelectList = rootUrl2 + "/v1/userpc/userProblem/userSelectList";

    //获取常见问题列表
    public String selectList = rootUrl2 + "/v1/userpc/userProblem/selectList";

    //获取帖子主题列表
    public String getSysPostThemeList = rootUrl2 + "/v1/userpc/sysPostTheme/getSysPostThemeList";

    //帖子列表
    public String getSysPosts = rootUrl2 + "/v1/userpc/sysPost/getSysPosts";

    //帖子详情
    public String getSysPostById = rootUrl2 + "/v1/userpc/sysPost/getSysPostById";

    //插入发表帖子
    public String insertSysPost = rootUrl2 + "/v1/userpc/sysPost/insertSysPost";

    //话题首页
    public String getTopicIndex = rootUrl2 + "/v1/userpc/sysPost/getTopicIndex";

    //修改帖子
    public String updateSysPost = rootUrl2 + "/v1/userpc/sysPost/updateSysPost";




    //获取帖子主题
    public String getSysPostThemeById = rootUrl2 + "/v1/userpc/sysPostTheme/getSysPostThemeById";
    //查询子父三级查分类
    public String queryZiSysClassificationList = rootUrl2 + "/v1/userpc/indexApp/queryZiSysClassificationList";

    //获取用户互动列表
    public String getMySysInteractionPage = rootUrl2 + "/v1/userpc/sysInteraction/getMySysInteractionPage";

    //点赞或取消点赞
    public String insertSysInteraction = rootUrl2 + "/v1/userpc/sysInteraction/insertSysInteraction";

    //查询指定消息点赞或收藏数
    public String getSysInteractionCount = rootUrl2 + "/v1/userpc/sysInteraction/getSysInteractionCount";

    //查询子帖子列表
    public String getSysPostChilds = rootUrl2 + "/v1/userpc/sysPostChild/getSysPostChilds";

    //获取草稿箱列表
    public String getSysInteractionDraft = rootUrl2 + "/v1/userpc/sysInteraction/getSysInteractionDraft";

    /**
     * Answer details from the userMyQuestion controller, which also serves the group of fields
     * that starts a few lines below.
     */
    public String answerDetails = rootUrl2 + "/v1/userpc/userMyQuestion/answerDetails";



    /**
     * The fields from here through userSquare all target userMyQuestion: fetching an answer,
     * inserting a question, listing all questions, updating, and the square view.
     */
    public String getAnswer = rootUrl2 + "/v1/userpc/userMyQuestion/getAnswer";
    /**
     * The plain insert path on userMyQuestion, used for a new question.
     */
    public String insertQuestion = rootUrl2 + "/v1/userpc/userMyQuestion/insert";
    /**
     * The queryAll path on the same controller.
     */
    public String queryAllQuestion = rootUrl2 + "/v1/userpc/userMyQuestion/queryAll";
    /**
     * The field name is generic, but it holds only the userMyQuestion/update path, not a general
     * update endpoint.
     */
    public String update = rootUrl2 + "/v1/userpc/userMyQuestion/update";
    /**
     * The square view on userMyQuestion, the last field of this group.
     */
    public String userSquare = rootUrl2 + "/v1/userpc/userMyQuestion/userSquare";

    //举报
    public String insertSysReport = rootUrl2 + "/v1/userpc/sysReport/insertSysReport";
    //查询竞标信息
    public String bidMineList = rootUrl2 + "/v1/userpc/sysBidding/getMyBiddList";
    //插入标书
    public String bidInsert = rootUrl2 + "/v1/userpc/sysBidding/insert";
    //竞标行业列表
    public String bidIndustryList = rootUrl2 + "/v1/userpc/sysBidding/biddingClassList";
    //竞标详情
    public String bidDetail = rootUrl2 + "/v1/userpc/sysBidding/biddingDetails";
    //取消竞标
    public String cancelBid = rootUrl2 + "/v1/userpc/sysBidding/update";
    //拒绝竞标
    public String updateBidder = rootUrl2 + "/v1/userpc/sysBidders/update";
    //竞标首页
    public String queryByCityList = rootUrl2 + "/v1/userpc/indexApp/queryByCityList";

    //云闪付生成订单
    public String yinLianPay = rootUrl2 + "/v1/userpc/yunPayCenter/yunGenerateOrder";
    //根据订单Id付款
    public String yunPayOrder = rootUrl2 + "/v1/userpc/yunPayCenter/yunPayOrder";
    //根据订单id查询订单详情
    public String getYunPayOrderByOrderId = rootUrl2 + "/v1/userpc/yunPayCenter/getYunPayOrderByOrderId";
    //查询云闪付订单状态
    public String getYunPayOrderStatus = rootUrl2 + "/v1/userpc/yunPayCenter/getYunPayOrderStatus";
    //取消云闪付
    public String cancelYunOrderById = rootUrl2 + "/v1/userpc/yunPayCenter/cancelYunOrderById";
    //退款接口
    public String refundYunOrderById = rootUrl2 + "/v1/userpc/yunPayCenter/refundYunOrderById";
    /**
     * This field and the next three cover bidding follow-ups: the remark list, a supplement
     * insert, customer publicity and seller ranking. They are spread over the sysBiddingRemark,
     * sysBiddingSupplement and sysBidding controllers.
     */
    public String bidStatusChangeList = rootUrl2 + "/v1/userpc/sysBiddingRemark/biddingRemarList";
    /**
     * Supplement insert, which has its own sysBiddingSupplement controller rather than sysBidding.
     */
    public String insertSupplement = rootUrl2 + "/v1/userpc/sysBiddingSupplement/insert";
    /**
     * Customer publicity view on the sysBidding controller.
     */
    public String customerPublicity = rootUrl2 + "/v1/userpc/sysBidding/customerPublicity";
    /**
     * Seller ranking on the sysBidding controller.
     */
    public String sellerBiddRanking = rootUrl2 + "/v1/userpc/sysBidding/sellerBiddRanking";


    /**
     * These templates join h5RootUrl with a leading slash, giving "#/index?..." routes.
     * Placeholders are filled in order, so String.format(h5Index, "3", "5") ends in
     * "/index?cityId=3&classId=5".
     */
    public String h5Index = h5RootUrl + "/index?cityId=%s&classId=%s";
    /**
     * Two placeholders in order: myUser first, then myCode.
     */
    public String h5Register = h5RootUrl + "/download?myUser=%s&myCode=%s";
    /**
     * One placeholder, sellerId; formatting with "42" ends the string in
     * "#/shopShare?sellerId=42".
     */
    public String h5ShopShare = h5RootUrl + "/shopShare?sellerId=%s";
    /**
     * Both this template and the next take a goodsId, but they route to different pages,
     * setMealShare and marriageProducts.
     */
    public String h5ComboShare = h5RootUrl + "/setMealShare?goodsId=%s";
    public String h5GoodsShare = h5RootUrl + "/marriageProducts?goodsId=%s";
    /**
     * The placeholder is bhSellerId.
     */
    public String h5HotelShare = h5RootUrl + "/hotelShare?bhSellerId=%s";
    public String h5CommentShare = h5RootUrl + "/evaluateDetail?ueId=%s";
    public String h5WorksShare = h5RootUrl + "/worksDetail?soId=%s";
    public String h5ShopDynamicShare = h5RootUrl + "/shopDynamicDetail?sdyId=%s";
    /**
     * The placeholder is bhId, for the fieldDetail page.
     */
    public String h5HotelHallShare = h5RootUrl + "/fieldDetail?bhId=%s";
    /**
     * A fixed page with no placeholder, written with the API host in full, so neither the
     * wedding.rootUrl property nor h5RootUrl changes it.
     */
    public String h5NewPerson = "https://api.weddingapp.example/activity/xinrenzx.html";
    /**
     * Written out in full rather than from h5RootUrl, and it has no slash after "#", unlike the
     * templates built from h5RootUrl. The placeholders take userName then nickName.
     */
    public String h5ShareSeat = "https://h5.weddingapp.example/#weddingSeats?userName=%s&nickName=%s";


    /**
     * This template and the next two each take two values: the post, topic or question id first,
     * and replyUserId second. The arguments to format must come in that order.
     */
    public String h5ArticleDetail = h5RootUrl + "/postDetailShare?pid=%s&replyUserId=%s";
    public String h5TopicDetail = h5RootUrl + "/topicDetailShare?pid=%s&replyUserId=%s";
    public String h5QuestionDetail = h5RootUrl + "/answerDetailShare?mqId=%s&replyUserId=%s";

}
