/*
 * Resolves Android layout resource ids and root-view tags into data-binding classes for 28
 * layouts, and maps binding-variable ids to their names. A static table first folds each R.layout
 * id into a dense local id from 1 to 28. getDataBinder switches on that local id, checks that the
 * root view's tag is exactly the expected "layout/<name>_0" string, and constructs the matching
 * BindingImpl. getLayoutId goes the other way, from tag string to R.layout id, through a separate
 * map; convertBrIdToString reads a third table of variable names. All tables are filled in static
 * initializers and only read afterwards.
 */
package com.elsavel.Weddingg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsavel.wedding.ActivityChatPersonalBindingImpl;
import com.elsavel.wedding.ActivityFishMarketingBindingImpl;
import com.elsavel.wedding.ActivityHotelChooseDishesBindingImpl;
import com.elsavel.wedding.ActivityHotelChooseMenuBindingImpl;
import com.elsavel.wedding.ActivityHotelNewMenuDetailBindingImpl;
import com.elsavel.wedding.ActivityHotelSubmitOrderBindingImpl;
import com.elsavel.wedding.ActivityLoginOneKeyBindingImpl;
import com.elsavel.wedding.ActivityMineAppointmentBindingImpl;
import com.elsavel.wedding.ActivityMineAppointmentCommentBindingImpl;
import com.elsavel.wedding.ActivityMineAppointmentRingCommentBindingImpl;
import com.elsavel.wedding.ActivityMineCarOrderDetailBindingImpl;
import com.elsavel.wedding.ActivityMineCarSubmitOrderBindingImpl;
import com.elsavel.wedding.ActivityMineCarTeamBindingImpl;
import com.elsavel.wedding.ActivityMineEditSignerBindingImpl;
import com.elsavel.wedding.ActivityMinePersonalInfoBindingImpl;
import com.elsavel.wedding.ActivityQrCodeScanBindingImpl;
import com.elsavel.wedding.ActivityReferralOfficerEarnBindingImpl;
import com.elsavel.wedding.ActivityShopAppointmentRingBindingImpl;
import com.elsavel.wedding.ActivityShopAppointmentRingDetailBindingImpl;
import com.elsavel.wedding.ActivityTestBindingImpl;
import com.elsavel.wedding.ActivityWebviewBindingImpl;
import com.elsavel.wedding.ActivityWeddingCarComboDetailBindingImpl;
import com.elsavel.wedding.FragmentHotelMenuBindingImpl;
import com.elsavel.wedding.FragmentMineAppointmentRingBindingImpl;
import com.elsavel.wedding.FragmentMineAppointmentShopBindingImpl;
import com.elsavel.wedding.IncludeBottomSubmitOrderBindingImpl;
import com.elsavel.wedding.MineAppointmentRingItemBindingImpl;
import com.elsavel.wedding.ActivityMessageHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout left out of the lookup makes getDataBinder return null, and a
 * layout left out of the tag map makes getLayoutId return 0, so adding or removing one means
 * touching all four.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, so 0 has
   * to mean "not one of these layouts". The ids run without gaps, in alphabetical order of the
   * layout file names, up to 28.
   */
  private static final int LAYOUT_ACTIVITYCHATPERSONAL = 1;

  private static final int LAYOUT_ACTIVITYFISHMARKETING = 2;

  private static final int LAYOUT_ACTIVITYHOTELCHOOSEDISHES = 3;

  private static final int LAYOUT_ACTIVITYHOTELCHOOSEMENU = 4;

  private static final int LAYOUT_ACTIVITYHOTELNEWMENUDETAIL = 5;

  private static final int LAYOUT_ACTIVITYHOTELSUBMITORDER = 6;

  private static final int LAYOUT_ACTIVITYLOGINONEKEY = 7;

  private static final int LAYOUT_ACTIVITYMESSAGEHOME = 8;

  private static final int LAYOUT_ACTIVITYMINEAPPOINTMENTCOMMENT = 9;

  private static final int LAYOUT_ACTIVITYMINEAPPOINTMENTRINGCOMMENT = 10;

  private static final int LAYOUT_ACTIVITYMINECARORDERDETAIL = 11;

  private static final int LAYOUT_ACTIVITYMINECARSUBMITORDER = 12;

  private static final int LAYOUT_ACTIVITYMINECARTEAM = 13;

  private static final int LAYOUT_ACTIVITYMINEEDITSIGNER = 14;

  private static final int LAYOUT_ACTIVITYMINEPERSONALINFO = 15;

  private static final int LAYOUT_ACTIVITYNEWMINEAPPOINTMENT = 16;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 17;

  private static final int LAYOUT_ACTIVITYREFERRALOFFICEREARN = 18;

  private static final int LAYOUT_ACTIVITYSHOPAPPOINTMENTRING = 19;

  private static final int LAYOUT_ACTIVITYSHOPAPPOINTMENTRINGDETAIL = 20;

  private static final int LAYOUT_ACTIVITYTEST = 21;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYWEDDINGCARCOMBODETAIL = 23;

  private static final int LAYOUT_FRAGMENTMINEAPPOINTMENTRING = 24;

  private static final int LAYOUT_FRAGMENTMINEAPPOINTMENTSHOP = 25;

  private static final int LAYOUT_FRAGMENTNEWHOTELMENU = 26;

  private static final int LAYOUT_INCLUDEBOTTOMSUBMITORDER = 27;

  private static final int LAYOUT_MINEAPPOINTMENTRINGITEM = 28;

  /**
   * Keyed by the resource id from R.layout and valued by the local constants above. The initial
   * capacity of 28 equals the number of puts below, so the array does not need to grow while it is
   * filled. For example, R.layout.activity_test is stored with the value 21.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // This block runs once, during class initialization; nothing writes to the array later, so the
    // mapping stays fixed for the life of the process.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_personal, LAYOUT_ACTIVITYCHATPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fish_marketing, LAYOUT_ACTIVITYFISHMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_choose_dishes, LAYOUT_ACTIVITYHOTELCHOOSEDISHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_choose_menu, LAYOUT_ACTIVITYHOTELCHOOSEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_new_menu_detail, LAYOUT_ACTIVITYHOTELNEWMENUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_submit_order, LAYOUT_ACTIVITYHOTELSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_one_key, LAYOUT_ACTIVITYLOGINONEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_home, LAYOUT_ACTIVITYMESSAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_appointment_comment, LAYOUT_ACTIVITYMINEAPPOINTMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_appointment_ring_comment, LAYOUT_ACTIVITYMINEAPPOINTMENTRINGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_car_order_detail, LAYOUT_ACTIVITYMINECARORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_car_submit_order, LAYOUT_ACTIVITYMINECARSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_car_team, LAYOUT_ACTIVITYMINECARTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_edit_signer, LAYOUT_ACTIVITYMINEEDITSIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_personal_info, LAYOUT_ACTIVITYMINEPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_mine_appointment, LAYOUT_ACTIVITYNEWMINEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral_officer_earn, LAYOUT_ACTIVITYREFERRALOFFICEREARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_appointment_ring, LAYOUT_ACTIVITYSHOPAPPOINTMENTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_appointment_ring_detail, LAYOUT_ACTIVITYSHOPAPPOINTMENTRINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wedding_car_combo_detail, LAYOUT_ACTIVITYWEDDINGCARCOMBODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_appointment_ring, LAYOUT_FRAGMENTMINEAPPOINTMENTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_appointment_shop, LAYOUT_FRAGMENTMINEAPPOINTMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_hotel_menu, LAYOUT_FRAGMENTNEWHOTELMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_submit_order, LAYOUT_INCLUDEBOTTOMSUBMITORDER);
    // This last put brings the count to 28, matching both the capacity and the highest local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_appointment_ring_item, LAYOUT_MINEAPPOINTMENTRINGITEM);
  }

  /**
   * Single-root form: layoutId is an R.layout resource id, and view is the root view whose tag
   * decides which binding class is built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to its local constant; any id not put in the static block comes
    // back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside this table skip both the tag check and the switch and fall through to return
    // null. As a result, a view from a layout this class does not know never raises an exception
    // here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only the root view's own tag is read. A null tag on a known layout is treated as a hard
      // error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern: the tag must equal the exact string, including the
      // "layout/" prefix and the "_0" suffix, or an IllegalArgumentException naming the layout and
      // the received tag is thrown. No case falls back to another binding class. There is no
      // default, but each value from 1 to 28 has a case, so after a positive lookup every path
      // either returns or throws.
      switch(localizedLayoutId) {
        // Worked example: a layoutId of R.layout.activity_chat_personal gives local id 1. A root
        // tag of "layout/activity_chat_personal_0" then yields a new
        // ActivityChatPersonalBindingImpl, while a tag such as "layout/activity_chat_personal_1"
        // throws.
        case  LAYOUT_ACTIVITYCHATPERSONAL: {
          if ("layout/activity_chat_personal_0".equals(tag)) {
            return new ActivityChatPersonalBindingImpl(component, view);
          }
          // The message is built by string concatenation, so it shows the received tag through its
          // toString.
          throw new IllegalArgumentException("The tag for activity_chat_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHMARKETING: {
          if ("layout/activity_fish_marketing_0".equals(tag)) {
            return new ActivityFishMarketingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fish_marketing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELCHOOSEDISHES: {
          if ("layout/activity_hotel_choose_dishes_0".equals(tag)) {
            return new ActivityHotelChooseDishesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_choose_dishes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELCHOOSEMENU: {
          if ("layout/activity_hotel_choose_menu_0".equals(tag)) {
            return new ActivityHotelChooseMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_choose_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELNEWMENUDETAIL: {
          if ("layout/activity_hotel_new_menu_detail_0".equals(tag)) {
            return new ActivityHotelNewMenuDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_new_menu_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELSUBMITORDER: {
          if ("layout/activity_hotel_submit_order_0".equals(tag)) {
            return new ActivityHotelSubmitOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_submit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINONEKEY: {
          if ("layout/activity_login_one_key_0".equals(tag)) {
            return new ActivityLoginOneKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_one_key is invalid. Received: " + tag);
        }
        // ActivityMessageHomeBindingImpl is imported from com.elsavel.weddingg, unlike the other
        // bindings, which come from com.elsavel.wedding.
        case  LAYOUT_ACTIVITYMESSAGEHOME: {
          if ("layout/activity_message_home_0".equals(tag)) {
            return new ActivityMessageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEAPPOINTMENTCOMMENT: {
          if ("layout/activity_mine_appointment_comment_0".equals(tag)) {
            return new ActivityMineAppointmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_appointment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEAPPOINTMENTRINGCOMMENT: {
          if ("layout/activity_mine_appointment_ring_comment_0".equals(tag)) {
            return new ActivityMineAppointmentRingCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_appointment_ring_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINECARORDERDETAIL: {
          if ("layout/activity_mine_car_order_detail_0".equals(tag)) {
            return new ActivityMineCarOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_car_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINECARSUBMITORDER: {
          if ("layout/activity_mine_car_submit_order_0".equals(tag)) {
            return new ActivityMineCarSubmitOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_car_submit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINECARTEAM: {
          if ("layout/activity_mine_car_team_0".equals(tag)) {
            return new ActivityMineCarTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_car_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEEDITSIGNER: {
          if ("layout/activity_mine_edit_signer_0".equals(tag)) {
            return new ActivityMineEditSignerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_edit_signer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEPERSONALINFO: {
          if ("layout/activity_mine_personal_info_0".equals(tag)) {
            return new ActivityMinePersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_personal_info is invalid. Received: " + tag);
        }
        // The layout named activity_new_mine_appointment is bound to
        // ActivityMineAppointmentBindingImpl. The class name does not follow the layout name, so
        // when tracing this case, search by the layout name rather than the class name.
        case  LAYOUT_ACTIVITYNEWMINEAPPOINTMENT: {
          if ("layout/activity_new_mine_appointment_0".equals(tag)) {
            return new ActivityMineAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_mine_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCAN: {
          if ("layout/activity_qr_code_scan_0".equals(tag)) {
            return new ActivityQrCodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRALOFFICEREARN: {
          if ("layout/activity_referral_officer_earn_0".equals(tag)) {
            return new ActivityReferralOfficerEarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral_officer_earn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPAPPOINTMENTRING: {
          if ("layout/activity_shop_appointment_ring_0".equals(tag)) {
            return new ActivityShopAppointmentRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_appointment_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPAPPOINTMENTRINGDETAIL: {
          if ("layout/activity_shop_appointment_ring_detail_0".equals(tag)) {
            return new ActivityShopAppointmentRingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_appointment_ring_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEDDINGCARCOMBODETAIL: {
          if ("layout/activity_wedding_car_combo_detail_0".equals(tag)) {
            return new ActivityWeddingCarComboDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wedding_car_combo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEAPPOINTMENTRING: {
          if ("layout/fragment_mine_appointment_ring_0".equals(tag)) {
            return new FragmentMineAppointmentRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_appointment_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEAPPOINTMENTSHOP: {
          if ("layout/fragment_mine_appointment_shop_0".equals(tag)) {
            return new FragmentMineAppointmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_appointment_shop is invalid. Received: " + tag);
        }
        // Likewise, fragment_new_hotel_menu produces FragmentHotelMenuBindingImpl, whose name
        // drops "New".
        case  LAYOUT_FRAGMENTNEWHOTELMENU: {
          if ("layout/fragment_new_hotel_menu_0".equals(tag)) {
            return new FragmentHotelMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_hotel_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMSUBMITORDER: {
          if ("layout/include_bottom_submit_order_0".equals(tag)) {
            return new IncludeBottomSubmitOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_submit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEAPPOINTMENTRINGITEM: {
          if ("layout/mine_appointment_ring_item_0".equals(tag)) {
            return new MineAppointmentRingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_appointment_ring_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning the layout is not among the 28 listed; null
    // tells the caller that this mapper has no binding for it.
    return null;
  }

  /**
   * Array form: it takes several root views for one layout. None of the 28 layouts here has a case
   * in it, so this method never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps the views[0] access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag still
      // throws, even though the switch below would return nothing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every layout that reaches it falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Runs the reverse direction of the tables above: it turns a root-view tag string into the
   * R.layout resource id, not into a local id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys on the first call triggers that nested class's static
    // initializer, so the 28-entry map is built only when a tag lookup is first needed. For
    // example, "layout/activity_webview_0" returns R.layout.activity_webview, while
    // "layout/activity_webview" without the suffix returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check yields 0 for tags not in the map without unboxing, so null and unknown tags
    // both produce 0, the value used throughout for "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys on the first call initializes that table. Ids outside 0 to 14
    // return null, because SparseArray.get yields null for an absent key. For example, 4 gives
    // "model" and 12 gives "uiHandler".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding five mappers from library modules, and the capacity of 5
    // matches the five adds. The list keeps the order of the adds. This mapper's own tables cover
    // only the 28 layouts above.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names keyed by id. As a nested static class, it is initialized on first use of
   * sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 15 matches the dense ids 0 to 14 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is "_all", and ids 1 to 14 follow their names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "appointmentDetail");
      sKeys.put(2, "appointmentRingDetail");
      sKeys.put(3, "hotelMenu");
      sKeys.put(4, "model");
      sKeys.put(5, "orderCoupon");
      sKeys.put(6, "orderDetail");
      sKeys.put(7, "orderList");
      sKeys.put(8, "ringViewModel");
      sKeys.put(9, "shop");
      sKeys.put(10, "shopComboDetail");
      sKeys.put(11, "statusModel");
      sKeys.put(12, "uiHandler");
      sKeys.put(13, "userEvaluateVo");
      sKeys.put(14, "viewHolder");
    }
  }

  /**
   * A tag-to-layout map used only by getLayoutId; like InnerBrLookup, it is built lazily on first
   * access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its 28 keys are the same tag strings that the single-view getDataBinder compares against, so
     * a tag changed in one place must be changed in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key is "layout/" plus the layout file name plus "_0". Each value is that layout's
      // R.layout id, the same id used as the key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_chat_personal_0", R.layout.activity_chat_personal);
      sKeys.put("layout/activity_fish_marketing_0", R.layout.activity_fish_marketing);
      sKeys.put("layout/activity_hotel_choose_dishes_0", R.layout.activity_hotel_choose_dishes);
      sKeys.put("layout/activity_hotel_choose_menu_0", R.layout.activity_hotel_choose_menu);
      sKeys.put("layout/activity_hotel_new_menu_detail_0", R.layout.activity_hotel_new_menu_detail);
      sKeys.put("layout/activity_hotel_submit_order_0", R.layout.activity_hotel_submit_order);
      sKeys.put("layout/activity_login_one_key_0", R.layout.activity_login_one_key);
      sKeys.put("layout/activity_message_home_0", R.layout.activity_message_home);
      sKeys.put("layout/activity_mine_appointment_comment_0", R.layout.activity_mine_appointment_comment);
      sKeys.put("layout/activity_mine_appointment_ring_comment_0", R.layout.activity_mine_appointment_ring_comment);
      sKeys.put("layout/activity_mine_car_order_detail_0", R.layout.activity_mine_car_order_detail);
      sKeys.put("layout/activity_mine_car_submit_order_0", R.layout.activity_mine_car_submit_order);
      sKeys.put("layout/activity_mine_car_team_0", R.layout.activity_mine_car_team);
      sKeys.put("layout/activity_mine_edit_signer_0", R.layout.activity_mine_edit_signer);
      sKeys.put("layout/activity_mine_personal_info_0", R.layout.activity_mine_personal_info);
      sKeys.put("layout/activity_new_mine_appointment_0", R.layout.activity_new_mine_appointment);
      sKeys.put("layout/activity_qr_code_scan_0", R.layout.activity_qr_code_scan);
      sKeys.put("layout/activity_referral_officer_earn_0", R.layout.activity_referral_officer_earn);
      sKeys.put("layout/activity_shop_appointment_ring_0", R.layout.activity_shop_appointment_ring);
      sKeys.put("layout/activity_shop_appointment_ring_detail_0", R.layout.activity_shop_appointment_ring_detail);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_wedding_car_combo_detail_0", R.layout.activity_wedding_car_combo_detail);
      sKeys.put("layout/fragment_mine_appointment_ring_0", R.layout.fragment_mine_appointment_ring);
      sKeys.put("layout/fragment_mine_appointment_shop_0", R.layout.fragment_mine_appointment_shop);
      sKeys.put("layout/fragment_new_hotel_menu_0", R.layout.fragment_new_hotel_menu);
      sKeys.put("layout/include_bottom_submit_order_0", R.layout.include_bottom_submit_order);
      sKeys.put("layout/mine_appointment_ring_item_0", R.layout.mine_appointment_ring_item);
    }
  }
}
