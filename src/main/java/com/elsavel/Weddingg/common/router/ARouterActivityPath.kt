/*
 * Holds route path strings for screens, grouped into nested objects by module. Each object keeps a
 * private base segment such as "/mine" and builds its public constants by template, so
 * Mine.CashDesk becomes "/mine/cashDesk". Every value is a compile-time constant, so it can be
 * used where a constant expression is required, such as an annotation argument. The outer class
 * has no members and serves only as a namespace, so callers write
 * ARouterActivityPath.Hotel.ChooseDate. Changing a base renames every path in its object at once.
 */
package com.elsavel.Weddingg.common.router

class ARouterActivityPath {

    /**
     * 登录模块
     * 格式  /模块名/页面
     */
    object Login {
        /**
         * Private to this object, so only the constants below can use the prefix; OneKey resolves
         * to "/login/OneKey".
         */
        private const val Login = "/login"

        const val OneKey = "$Login/OneKey" //一键登录页面
    }

    /**
     * 消息模块
     */
    object Message {
        /**
         * Prefix for the message pages; for example, ChatPersonal resolves to
         * "/message/chatPersonal".
         */
        private const val Message = "/message"

        const val MessageHome = "$Message/messageHome"//消息首页
        const val SystemDetail = "$Message/systemDetail"//系统
        const val ComboList = "$Message/comboList"//婚合礼
        const val GroupMembers = "$Message/groupMembers"//群成员列表
        const val ChatPersonal = "$Message/chatPersonal"//聊天页面
    }

    /**
     * 商铺模块
     */
    object Shop {
        /**
         * HomePage here resolves to "/shop/homePage", which differs from Hotel.HomePage only by
         * this prefix, so the shared member name does not clash.
         */
        private const val Shop = "/shop"

        const val AppointmentRing = "$Shop/appointmentRing"//预约婚戒
        const val AppointmentRingDetail = "$Shop/appointmentRingDetail"//婚戒商铺详情
        const val CommentList = "$Shop/commentList"//商铺评论
        const val PrintDetail = "$Shop/printDetail"//打印
        const val HomePage = "$Shop/homePage"//商铺首页
        const val FourCombo = "$Shop/fourCombo"//婚介四大套餐
        const val AllShopSecond = "$Shop/allShopSecond"//所有二级页面
        const val ItemShopSecond = "$Shop/itemShopSecond"//二级简单页面
        /**
         * Lives under the shop prefix as "/shop/comboIndex", not under the Combo object below.
         */
        const val ComboIndex = "$Shop/comboIndex"//婚合礼首页
        const val Insurance = "$Shop/insurance"//保险推荐
    }

    /**
     * mall模块
     */
    object Mall {
        private const val Mall = "/mall"

        const val MallIndex = "$Mall/index"//商城首页
    }

    /**
     * 婚礼百科模块
     */
    object Encyclopedia {
        private const val Encyclopedia = "/encyclopedia"

        /**
         * Resolves to "/encyclopedia/level"; it is the only constant in this object.
         */
        const val Level = "$Encyclopedia/level"
    }

    /**
     * 竞价模块
     */
    object Bid {
        private const val Bid = "/bid"

        const val MineBidList = "$Bid/mineBidList"//我的竞价列表
    }

    /**
     * 婚合礼
     */
    object Combo {
        private const val Combo = "/combo"

        /**
         * Resolves to "/combo/weddingCar", which is distinct from Mine.CarTeam at "/mine/carTeam".
         */
        const val WeddingCar = "$Combo/weddingCar"//婚礼车队
    }

    /**
     * 婚介推荐官
     */
    object ReferralOfficer {
        private const val ReferralOfficer = "/referralOfficer"

        const val Introduce = "$ReferralOfficer/introduce"//关于推荐官
        /**
         * Segments here are shorter than the constant names; for example, ApplyReferralOfficer
         * resolves to "/referralOfficer/apply".
         */
        const val ApplyReferralOfficer = "$ReferralOfficer/apply"//申请婚介推荐官
        const val ReferralOfficerReview = "$ReferralOfficer/review"//推荐官评估
        const val ReferralOfficerProfile = "$ReferralOfficer/profile"//推荐官个人中心
        const val ReferralOfficerEarn = "$ReferralOfficer/earn"//推荐佣金统计
    }

    /**
     * 婚嫁
     */
    object Marry {
        private const val Marry = "/marry"

        const val ArticleList = "$Marry/articleList"//文章攻略
        const val ArticleDetail = "$Marry/articleDetail"//文章详情
        /**
         * The value ends in "topicDetailA", so the resulting path is "/marry/topicDetailA", not
         * "/marry/topicDetail".
         */
        const val TopicDetail = "$Marry/topicDetailA"//帖子详情
        const val QuestionList = "$Marry/questionList"//问题列表
        const val QuestionPublish = "$Marry/questionPublish"//提问题
        const val MarryTopicList = "$Marry/marryTopicList"//主页话题列表
        const val MineQuestionList = "$Marry/mineQuestionList"//解决婚嫁问题List
        const val MineInteractList = "$Marry/mineInteractList"//我的互动List
        const val MineArticleList = "$Marry/mineArticleList"//我的文章攻略
        const val MineTopicList = "$Marry/mineTopicList"//我的话题列表List
        const val MineCommentList = "$Marry/mineCommentList"//我的评论列表List
    }

    /**
     * 我的模块
     */
    object Mine {
        private const val Mine = "/mine"

        const val CashDesk = "$Mine/cashDesk"//收银台
        const val InviteGuestDetail = "$Mine/inviteGuestDetail"//邀约详情
        /**
         * OldAppointment and NewAppointment resolve to separate paths, "/mine/oldAppointment" and
         * "/mine/newAppointment".
         */
        const val OldAppointment = "$Mine/oldAppointment"//旧版预约
        const val NewAppointment = "$Mine/newAppointment"//新版预约
        const val ConfirmOrder = "$Mine/confirmOrder"//确认订单
        const val AfterOrder = "$Mine/afterOrder"//售后
        const val OrderDetail = "$Mine/orderDetail"//订单详情
        const val InvitationCard = "$Mine/invitationCard"//电子请帖
        const val CarTeam = "$Mine/carTeam"//车队选择
        const val LuckyDay = "$Mine/luckyDay"//吉日
        const val ToolList = "$Mine/toolList"//工具
        const val AppointmentComment = "$Mine/appointmentComment"//预约礼点评
        const val NewQrCode = "$Mine/newQrCode"//生成二维码
        const val OrderList = "$Mine/orderList"//我的订单List
        const val ApplyRefund = "$Mine/applyRefund"//申请退款
        const val CarSubmitOrder = "$Mine/carSubmitOrder"//预约车订单提交
        const val InviteGuest = "$Mine/inviteGuest"//婚礼邀约
        const val CarOrderDetail = "$Mine/carOrderDetail"//婚车订单详情
        const val AppointmentRingComment = "$Mine/appointmentRingComment"//预约婚戒点评
        const val InviteWebView = "$Mine/inviteWebView"//邀请函
        const val MarryGame = "$Mine/marryGame"//结婚闯关
        const val PersonalInfo = "$Mine/personalInfo"//个人信息
        /**
         * ARouterRequestCode has a matching MineSetWeChatNo constant with the value 10002.
         */
        const val SetWeChatNo = "$Mine/setWeChatNo"//设置微信号
        const val EditSigner = "$Mine/editSigner"//更新签名
    }

    /**
     * 酒店模块
     */
    object Hotel {
        private const val Hotel = "/hotel"

        const val HomePage = "$Hotel/homePage"//酒店首页
        const val ImageVideo = "$Hotel/imageVideo"//图片视频
        const val PlaceDetail = "$Hotel/placeDetail"//场地详情
        /**
         * ChooseDishes, ChooseMenu and ChooseDate have matching ARouterRequestCode constants
         * 10003, 10005 and 10004.
         */
        const val ChooseDishes = "$Hotel/chooseDishes"//选择菜品
        const val MenuDetail = "$Hotel/menuDetail"//菜单详情
        const val SubmitOrder = "$Hotel/submitOrder"//提交订单
        const val ChooseMenu = "$Hotel/chooseMenu"//选择菜单
        const val ChooseDate = "$Hotel/chooseDate"//选择日期
    }

    /**
     * 发现模块
     */
    object Index {
        /**
         * Base for the index module; every path below starts with "/index".
         */
        private const val Index = "/index"

        const val Main = "$Index/main"//首页
        const val CityPicker = "$Index/cityPicker"//城市选择
        const val CouponList = "$Index/couponList"//优惠券
        const val GlobalSearch = "$Index/globalSearch"//全局搜索
        const val SearchEngine = "$Index/searchEngine"//搜索引擎
        /**
         * The segment is "scan", so this resolves to "/index/scan".
         */
        const val QrCodeScan = "$Index/scan"//二维码扫描
        /**
         * Keeps a capital F in its segment, giving "/index/FishMarketing", unlike the lower camel
         * case used elsewhere.
         */
        const val FishMarketing = "$Index/FishMarketing"//鱼塘营销
        const val InformationGather = "$Index/informationGather"//资料汇集
        const val Pdf = "$Index/pdf"//PDF打开
        const val IndexWebView = "$Index/webView"//WebView
        /**
         * Resolves to "/index/testWebView", a separate route from IndexWebView at
         * "/index/webView".
         */
        const val TestIndexWebView = "$Index/testWebView"//WebView
        const val AllCategory = "$Index/allCategory"//全部分类
        const val HotTheme = "$Index/hotTheme"//热门主题
        const val NewPerson = "$Index/newPerson"//新人
        const val SelectedShop = "$Index/selectedShop"//selectedShop
        /**
         * Resolves to "/index/test".
         */
        const val Test = "$Index/test"
    }

}
