/*
 * Maps route paths to activity classes and hands them to ARouter through three table classes. Root
 * maps every group name (the first path segment) to the single Group class, so whichever group is
 * requested first, Group fills the atlas with every route plus the JSON provider. Providers
 * registers the same provider under the SerializationService name, so a lookup by that type also
 * finds it. register passes ARouter's own root and provider tables plus these two to
 * PluginRegister, which instantiates each one and loads it into the Warehouse.
 */
package com.elsavel.Weddingg.common.router

import android.app.Activity
import com.alibaba.android.arouter.core.PluginRegister
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.elsavel.Weddingg.ui.activity.combo.WeddingCarComboDetailActivity
import com.elsavel.Weddingg.ui.activity.hotel.*
import com.elsavel.Weddingg.ui.activity.index.*
import com.elsavel.Weddingg.ui.activity.login.LoginOneKeyActivity
import com.elsavel.Weddingg.ui.activity.mall.MallIndexActivity
import com.elsavel.Weddingg.ui.activity.marry.*
import com.elsavel.Weddingg.ui.activity.message.*
import com.elsavel.Weddingg.ui.activity.mine.*
import com.elsavel.Weddingg.ui.activity.shop.*
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaLevelActivity
import com.elsavel.Weddingg.ui.referralOfficer.ApplicationReferralOfficerActivity
import com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficerReviewActivity
import com.elsavel.Weddingg.ui.referralOfficer.MyProfileActivity
import com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficeIntroduceActivity
import com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficerEarnActivity

/**
 * The route table that ARouter's annotation processor generates from @Route in an Android build
 * (no processor runs here, and the screens carry no @Route), with the JSON service that
 * withObject needs. InitARouter registers it, with ARouter's own tables, before ARouter.init.
 */
object ARouterRoutes {

    /**
     * Every key must contain a '/' so that group() can find a second segment. With a leading
     * slash, the group is the first segment. mapOf keeps only the last value of a repeated key, so
     * a duplicated path silently loses its earlier activity. Each value is registered as an
     * ACTIVITY route.
     */
    private val routes: Map<String, Class<out Activity>> = mapOf(
        ARouterActivityPath.Index.Main to MainTestActivity::class.java,
        ARouterActivityPath.Login.OneKey to LoginOneKeyActivity::class.java,
        ARouterActivityPath.Index.AllCategory to AllCategoryActivity::class.java,
        ARouterActivityPath.Index.CouponList to CouponListActivity::class.java,
        ARouterActivityPath.Index.GlobalSearch to GlobalSearchActivity::class.java,
        ARouterActivityPath.Index.HotTheme to HotThemeDetailActivity::class.java,
        ARouterActivityPath.Index.InformationGather to InformationGatherActivity::class.java,
        ARouterActivityPath.Index.Pdf to PdfViewActivity::class.java,
        ARouterActivityPath.Index.QrCodeScan to QrCodeScanActivity::class.java,
        ARouterActivityPath.Index.SearchEngine to SearchEngineActivity::class.java,
        ARouterActivityPath.Index.SelectedShop to SelectedShopActivity::class.java,
        ARouterActivityPath.Index.IndexWebView to WebviewActivity::class.java,
        ARouterActivityPath.Index.FishMarketing to FishMarketingActivity::class.java,
        ARouterActivityPath.Shop.AllShopSecond to AllShopSecondActivity::class.java,
        ARouterActivityPath.Shop.ItemShopSecond to AllShopSecondActivity2::class.java,
        ARouterActivityPath.Shop.HomePage to ShopHomePageActivity::class.java,
        ARouterActivityPath.Shop.ComboIndex to ShopComboIndexActivity::class.java,
        ARouterActivityPath.Shop.FourCombo to ShopFourComboActivity::class.java,
        ARouterActivityPath.Shop.PrintDetail to ShopPrintDetailActivity::class.java,
        ARouterActivityPath.Shop.CommentList to ShopCommentListActivity::class.java,
        ARouterActivityPath.Shop.Insurance to ShopInsuranceActivity::class.java,
        ARouterActivityPath.Shop.AppointmentRing to ShopAppointmentRingActivity::class.java,
        ARouterActivityPath.Hotel.HomePage to HotelHomePageActivity::class.java,
        ARouterActivityPath.Hotel.ChooseDate to HotelChooseDateActivity::class.java,
        ARouterActivityPath.Hotel.ChooseMenu to HotelChooseMenuActivity::class.java,
        ARouterActivityPath.Hotel.ChooseDishes to HotelChooseDishesActivity::class.java,
        ARouterActivityPath.Hotel.SubmitOrder to HotelSubmitOrderActivity::class.java,
        ARouterActivityPath.Combo.WeddingCar to WeddingCarComboDetailActivity::class.java,
        ARouterActivityPath.Mall.MallIndex to MallIndexActivity::class.java,
        ARouterActivityPath.Encyclopedia.Level to EncyclopediaLevelActivity::class.java,
        ARouterActivityPath.Marry.ArticleList to MarryArticleListActivity::class.java,
        ARouterActivityPath.Marry.ArticleDetail to MarryArticleDetailActivity::class.java,
        ARouterActivityPath.Marry.TopicDetail to MarryTopicDetailActivity::class.java,
        ARouterActivityPath.Marry.MarryTopicList to MarryTopicListActivity::class.java,
        ARouterActivityPath.Marry.QuestionList to MarryQuestionListActivity::class.java,
        ARouterActivityPath.Marry.QuestionPublish to MarryQuestionPushlishActivity::class.java,
        ARouterActivityPath.Marry.MineArticleList to MarryMineArticleActivity::class.java,
        ARouterActivityPath.Marry.MineTopicList to MarryMineTopicActivity::class.java,
        ARouterActivityPath.Marry.MineQuestionList to MarryMineQuestionActivity::class.java,
        ARouterActivityPath.Marry.MineCommentList to MarryMineCommentActivity::class.java,
        ARouterActivityPath.Marry.MineInteractList to MarryMineInteractActivity::class.java,
        ARouterActivityPath.Message.MessageHome to MessageHomeActivity::class.java,
        ARouterActivityPath.Message.ChatPersonal to MessageChatPersonalActivity::class.java,
        ARouterActivityPath.Message.GroupMembers to MessageGroupMembersActivity::class.java,
        ARouterActivityPath.Message.SystemDetail to MessageSystemDetailActivity::class.java,
        ARouterActivityPath.Message.ComboList to MessageComboListActivity::class.java,
        ARouterActivityPath.Mine.CashDesk to MineCashDeskActivity::class.java,
        ARouterActivityPath.Mine.ConfirmOrder to MineConfirmOrderActivity::class.java,
        ARouterActivityPath.Mine.OrderList to MineNewOrderListActivity::class.java,
        ARouterActivityPath.Mine.OrderDetail to MineOrderDetailActivity::class.java,
        ARouterActivityPath.Mine.AfterOrder to MineAfterOrderActivity::class.java,
        ARouterActivityPath.Mine.ApplyRefund to MineApplyRefundActivity::class.java,
        ARouterActivityPath.Mine.CarTeam to MineCarTeamActivity::class.java,
        ARouterActivityPath.Mine.CarSubmitOrder to MineCarSubmitOrderActivity::class.java,
        ARouterActivityPath.Mine.CarOrderDetail to MineCarOrderDetailActivity::class.java,
        ARouterActivityPath.Mine.NewAppointment to MineNewAppointmentActivity::class.java,
        ARouterActivityPath.Mine.InvitationCard to MineInvitationCardActivity::class.java,
        ARouterActivityPath.Mine.InviteWebView to MineInviteWebviewActivity::class.java,
        ARouterActivityPath.Mine.LuckyDay to MineLuckyDayActivity::class.java,
        ARouterActivityPath.Mine.MarryGame to MineMarryGameActivity::class.java,
        ARouterActivityPath.Mine.NewQrCode to MineNewQrCodeActivity::class.java,
        ARouterActivityPath.Mine.PersonalInfo to MinePersonalInfoActivity::class.java,
        ARouterActivityPath.Mine.EditSigner to MineEditSignerActivity::class.java,
        ARouterActivityPath.Mine.ToolList to MineToolListActivity::class.java,
        ARouterActivityPath.ReferralOfficer.Introduce to ReferralOfficeIntroduceActivity::class.java,
        ARouterActivityPath.ReferralOfficer.ApplyReferralOfficer to ApplicationReferralOfficerActivity::class.java,
        ARouterActivityPath.ReferralOfficer.ReferralOfficerEarn to ReferralOfficerEarnActivity::class.java,
        ARouterActivityPath.ReferralOfficer.ReferralOfficerProfile to MyProfileActivity::class.java,
        ARouterActivityPath.ReferralOfficer.ReferralOfficerReview to ReferralOfficerReviewActivity::class.java,
        ARouterActivityPath.Mine.SetWeChatNo to MineSetWechatNoActivity::class.java,
        ARouterActivityPath.Mine.AppointmentRingComment to MineAppointmentRingCommentActivity::class.java,
        ARouterActivityPath.Shop.AppointmentRingDetail to ShopAppointmentRingDetailActivity::class.java,
    )

    /**
     * The provider's path. Its group, "service", comes from the same split that is used for the
     * activity paths.
     */
    private const val JSON_SERVICE = "/service/json"

    /**
     * Returns the text between the first and second '/': "/service/json" gives "service". A path
     * with no '/' splits into one element, so index 1 throws IndexOutOfBoundsException.
     */
    private fun group(path: String) = path.split('/')[1]

    /** Every route; ARouter loads it when a path of any of its groups is first asked for. */
    class Group : IRouteGroup {
        /**
         * Writes all routes no matter which group was requested, so once one group is loaded,
         * every path is already in the atlas.
         */
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            // Each activity gets its group name from group(path), which matches the key that Root
            // wrote for it.
            routes.forEach { (path, target) ->
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, target, path, group(path), null, -1, Int.MIN_VALUE)
            }
            // The provider is also listed here by path, so navigating to "/service/json" resolves.
            // Providers adds equal metadata for lookup by type.
            atlas[JSON_SERVICE] = jsonService()
        }
    }

    /**
     * The root table that ARouter reads at init, mapping each group name to the class that loads
     * that group.
     */
    class Root : IRouteRoot {
        /**
         * Adding JSON_SERVICE to the key set still gives a set, and many paths share a group.
         * Writing the same group again with the same class changes nothing, so each group name
         * ends up with a single entry.
         */
        override fun loadInto(groups: MutableMap<String, Class<out IRouteGroup>>) {
            (routes.keys + JSON_SERVICE).forEach { groups[group(it)] = Group::class.java }
        }
    }

    class Providers : IProviderGroup {
        override fun loadInto(providers: MutableMap<String, RouteMeta>) {
            // Keyed by the full name of the SerializationService interface, so a request for that
            // type reaches JsonServiceImpl.
            providers[SerializationService::class.java.name] = jsonService()
        }
    }

    /**
     * Builds a new RouteMeta on each call. Group and Providers therefore get separate but
     * identical descriptions of JsonServiceImpl, and both lookups lead to the same provider class.
     */
    private fun jsonService() =
        RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl::class.java, JSON_SERVICE, group(JSON_SERVICE), null, -1, Int.MIN_VALUE)

    /**
     * Any reflection failure in PluginRegister is not caught here; it propagates to the caller,
     * InitARouter.run, as a ReflectiveOperationException.
     */
    fun register() {
        // The escaped dollars stop Kotlin from treating the $$ in ARouter's generated class names
        // as string templates. PluginRegister files each class by the interface it implements, and
        // a later table overwrites any key that an earlier one wrote. A class that is none of the
        // three table kinds is created and then ignored.
        PluginRegister.register(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
            Root::class.java.name,
            Providers::class.java.name
        )
    }
}

