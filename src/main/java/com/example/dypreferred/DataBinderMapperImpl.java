/*
 * Picks the binding class to build for an inflated layout of this module, using lookup tables that
 * must agree with one another. getDataBinder turns a layout resource id into a small local number
 * from 1 to 86 through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root
 * view's tag against the one expected string and constructs the matching BindingImpl with the
 * caller's component and view. getLayoutId works in the other direction, from a tag string back to
 * the resource id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies returns the mappers of four other modules. All tables are static and filled
 * in static initializers, so the methods can be called in any order.
 */
package com.example.dypreferred;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.dypreferred.databinding.ActivityAboutBindingImpl;
import com.example.dypreferred.databinding.ActivityAddBankBindingImpl;
import com.example.dypreferred.databinding.ActivityAddressManageBindingImpl;
import com.example.dypreferred.databinding.ActivityAppointmentBindingImpl;
import com.example.dypreferred.databinding.ActivityAppraiseAllBindingImpl;
import com.example.dypreferred.databinding.ActivityAppraiseBindingImpl;
import com.example.dypreferred.databinding.ActivityBankBindingImpl;
import com.example.dypreferred.databinding.ActivityBaseAddressBindingImpl;
import com.example.dypreferred.databinding.ActivityBaseFragmentBindingImpl;
import com.example.dypreferred.databinding.ActivityBaseRecyclerViewBindingImpl;
import com.example.dypreferred.databinding.ActivityBillDetailsBindingImpl;
import com.example.dypreferred.databinding.ActivityCashOutBindingImpl;
import com.example.dypreferred.databinding.ActivityChangeNickBindingImpl;
import com.example.dypreferred.databinding.ActivityChangePayPasswrodBindingImpl;
import com.example.dypreferred.databinding.ActivityCouponBindingImpl;
import com.example.dypreferred.databinding.ActivityDelAccountBindingImpl;
import com.example.dypreferred.databinding.ActivityDeliveryDetailBindingImpl;
import com.example.dypreferred.databinding.ActivityForgetPayPasswrodBindingImpl;
import com.example.dypreferred.databinding.ActivityGoodsDetailsBindingImpl;
import com.example.dypreferred.databinding.ActivityHelperCenterBindingImpl;
import com.example.dypreferred.databinding.ActivityHomeBindingImpl;
import com.example.dypreferred.databinding.ActivityInviteBindingImpl;
import com.example.dypreferred.databinding.ActivityLoginBindingImpl;
import com.example.dypreferred.databinding.ActivityLotteryBindingImpl;
import com.example.dypreferred.databinding.ActivityMemberCenterBindingImpl;
import com.example.dypreferred.databinding.ActivityMessageBindingImpl;
import com.example.dypreferred.databinding.ActivityMessageInteractionBindingImpl;
import com.example.dypreferred.databinding.ActivityMessageTabContentBindingImpl;
import com.example.dypreferred.databinding.ActivityMyQrBindingImpl;
import com.example.dypreferred.databinding.ActivityMyRedemptionVoucherBindingImpl;
import com.example.dypreferred.databinding.ActivityRealPersonBindingImpl;
import com.example.dypreferred.databinding.ActivityRechargeBindingImpl;
import com.example.dypreferred.databinding.ActivityRegisterAndPasswordBindingImpl;
import com.example.dypreferred.databinding.ActivityRegisterBindingImpl;
import com.example.dypreferred.databinding.ActivityRuleBindingImpl;
import com.example.dypreferred.databinding.ActivityScanBindingImpl;
import com.example.dypreferred.databinding.ActivitySearchCertifiedBindingImpl;
import com.example.dypreferred.databinding.ActivitySetPayPasswrodBindingImpl;
import com.example.dypreferred.databinding.ActivitySetTextScaleBindingImpl;
import com.example.dypreferred.databinding.ActivitySetTextScaleChatBindingImpl;
import com.example.dypreferred.databinding.ActivityShopCollectBindingImpl;
import com.example.dypreferred.databinding.ActivityShoppingFooterBindingImpl;
import com.example.dypreferred.databinding.ActivitySplashBindingImpl;
import com.example.dypreferred.databinding.ActivitySubsidyBindingImpl;
import com.example.dypreferred.databinding.ActivitySuggestionAndFeedbackBindingImpl;
import com.example.dypreferred.databinding.ActivitySuggestionBindingImpl;
import com.example.dypreferred.databinding.ActivitySwitchAccountsBindingImpl;
import com.example.dypreferred.databinding.ActivityTicketBindingImpl;
import com.example.dypreferred.databinding.ActivityTicketDetailBindingImpl;
import com.example.dypreferred.databinding.ActivityTicketRefundProgressBindingImpl;
import com.example.dypreferred.databinding.ActivityVipNumberBindingImpl;
import com.example.dypreferred.databinding.ActivityVipNumberBuyBindingImpl;
import com.example.dypreferred.databinding.ActivityVipNumberMoreBindingImpl;
import com.example.dypreferred.databinding.ActivityWalletBindingImpl;
import com.example.dypreferred.databinding.ActivityWebViewBindingImpl;
import com.example.dypreferred.databinding.FragmentClassifyShowBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingCartBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingClassifyBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingMallBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingMallOldBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingMemberBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingMineBindingImpl;
import com.example.dypreferred.databinding.FragmentShoppingMineNewBindingImpl;
import com.example.dypreferred.databinding.IncludeBigButtonBindingImpl;
import com.example.dypreferred.databinding.IncludeClassifyShowPickBindingImpl;
import com.example.dypreferred.databinding.IncludeClassifyShowTabBindingImpl;
import com.example.dypreferred.databinding.IncludeDayPerBindingImpl;
import com.example.dypreferred.databinding.IncludeMemberTitleBindingImpl;
import com.example.dypreferred.databinding.IncludeMessageTitleBindingImpl;
import com.example.dypreferred.databinding.IncludeNoBackTitleBindingImpl;
import com.example.dypreferred.databinding.IncludeSearchBindingImpl;
import com.example.dypreferred.databinding.IncludeSearchMagnifierBindingImpl;
import com.example.dypreferred.databinding.IncludeSetTextScaleChatBindingImpl;
import com.example.dypreferred.databinding.IncludeSetTextSizeBindingImpl;
import com.example.dypreferred.databinding.IncludeShopCollectTitleBindingImpl;
import com.example.dypreferred.databinding.IncludeSmallButtonBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleContentWhiteBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleImageBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleImageWhiteBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleMessageWhiteBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleTextThemeBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleTextWhiteBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleThemeBindingImpl;
import com.example.dypreferred.databinding.IncludeTitleWhiteBindingImpl;
import com.example.dypreferred.databinding.ItemDayPerHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and holds no instance state, so every instance reads the
 * same static tables and behaves alike. Adding a layout needs four edits: a new LAYOUT_ constant,
 * a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a put in
 * InnerLayoutIdLookup. If any of these is missing, the layout resolves in only one direction or
 * not at all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key
   * it does not hold, and getDataBinder treats 0 as "not a layout of this module". A layout
   * numbered 0 could not be told apart from an unknown id, and getDataBinder would always return
   * null for it.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDBANK = 2;

  private static final int LAYOUT_ACTIVITYADDRESSMANAGE = 3;

  private static final int LAYOUT_ACTIVITYAPPOINTMENT = 4;

  private static final int LAYOUT_ACTIVITYAPPRAISE = 5;

  private static final int LAYOUT_ACTIVITYAPPRAISEALL = 6;

  private static final int LAYOUT_ACTIVITYBANK = 7;

  private static final int LAYOUT_ACTIVITYBASEADDRESS = 8;

  private static final int LAYOUT_ACTIVITYBASEFRAGMENT = 9;

  private static final int LAYOUT_ACTIVITYBASERECYCLERVIEW = 10;

  private static final int LAYOUT_ACTIVITYBILLDETAILS = 11;

  private static final int LAYOUT_ACTIVITYCASHOUT = 12;

  private static final int LAYOUT_ACTIVITYCHANGENICK = 13;

  private static final int LAYOUT_ACTIVITYCHANGEPAYPASSWROD = 14;

  private static final int LAYOUT_ACTIVITYCOUPON = 15;

  private static final int LAYOUT_ACTIVITYDELACCOUNT = 16;

  private static final int LAYOUT_ACTIVITYDELIVERYDETAIL = 17;

  private static final int LAYOUT_ACTIVITYFORGETPAYPASSWROD = 18;

  private static final int LAYOUT_ACTIVITYGOODSDETAILS = 19;

  private static final int LAYOUT_ACTIVITYHELPERCENTER = 20;

  private static final int LAYOUT_ACTIVITYHOME = 21;

  private static final int LAYOUT_ACTIVITYINVITE = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYLOTTERY = 24;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 25;

  private static final int LAYOUT_ACTIVITYMESSAGE = 26;

  private static final int LAYOUT_ACTIVITYMESSAGEINTERACTION = 27;

  private static final int LAYOUT_ACTIVITYMESSAGETABCONTENT = 28;

  private static final int LAYOUT_ACTIVITYMYQR = 29;

  private static final int LAYOUT_ACTIVITYMYREDEMPTIONVOUCHER = 30;

  private static final int LAYOUT_ACTIVITYREALPERSON = 31;

  private static final int LAYOUT_ACTIVITYRECHARGE = 32;

  /**
   * The numbers only need to be distinct and non-zero, and their order has no effect on lookups.
   * Here activity_register gets 33 and activity_register_and_password gets 34. Swapping the two
   * values would still work, because the static block and the switch refer only to the constant
   * names, never to the literal numbers.
   */
  private static final int LAYOUT_ACTIVITYREGISTER = 33;

  private static final int LAYOUT_ACTIVITYREGISTERANDPASSWORD = 34;

  private static final int LAYOUT_ACTIVITYRULE = 35;

  private static final int LAYOUT_ACTIVITYSCAN = 36;

  private static final int LAYOUT_ACTIVITYSEARCHCERTIFIED = 37;

  private static final int LAYOUT_ACTIVITYSETPAYPASSWROD = 38;

  private static final int LAYOUT_ACTIVITYSETTEXTSCALE = 39;

  private static final int LAYOUT_ACTIVITYSETTEXTSCALECHAT = 40;

  private static final int LAYOUT_ACTIVITYSHOPCOLLECT = 41;

  private static final int LAYOUT_ACTIVITYSHOPPINGFOOTER = 42;

  private static final int LAYOUT_ACTIVITYSPLASH = 43;

  private static final int LAYOUT_ACTIVITYSUBSIDY = 44;

  private static final int LAYOUT_ACTIVITYSUGGESTION = 45;

  private static final int LAYOUT_ACTIVITYSUGGESTIONANDFEEDBACK = 46;

  private static final int LAYOUT_ACTIVITYSWITCHACCOUNTS = 47;

  private static final int LAYOUT_ACTIVITYTICKET = 48;

  private static final int LAYOUT_ACTIVITYTICKETDETAIL = 49;

  private static final int LAYOUT_ACTIVITYTICKETREFUNDPROGRESS = 50;

  private static final int LAYOUT_ACTIVITYVIPNUMBER = 51;

  private static final int LAYOUT_ACTIVITYVIPNUMBERBUY = 52;

  private static final int LAYOUT_ACTIVITYVIPNUMBERMORE = 53;

  private static final int LAYOUT_ACTIVITYWALLET = 54;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 55;

  /**
   * Fragment layouts take 56 to 63, directly after the last activity number, 55. The switch does
   * not treat these ranges differently; the grouping follows the layout names only.
   */
  private static final int LAYOUT_FRAGMENTCLASSIFYSHOW = 56;

  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 57;

  private static final int LAYOUT_FRAGMENTSHOPPINGCLASSIFY = 58;

  private static final int LAYOUT_FRAGMENTSHOPPINGMALL = 59;

  private static final int LAYOUT_FRAGMENTSHOPPINGMALLOLD = 60;

  private static final int LAYOUT_FRAGMENTSHOPPINGMEMBER = 61;

  private static final int LAYOUT_FRAGMENTSHOPPINGMINE = 62;

  private static final int LAYOUT_FRAGMENTSHOPPINGMINENEW = 63;

  /**
   * Include layouts take 64 to 85 and are handled exactly like full-screen layouts. getDataBinder
   * returns a binding for one only when the root view of that include carries its own
   * "layout/..._0" tag.
   */
  private static final int LAYOUT_INCLUDEBIGBUTTON = 64;

  private static final int LAYOUT_INCLUDECLASSIFYSHOWPICK = 65;

  private static final int LAYOUT_INCLUDECLASSIFYSHOWTAB = 66;

  private static final int LAYOUT_INCLUDEDAYPER = 67;

  private static final int LAYOUT_INCLUDEMEMBERTITLE = 68;

  private static final int LAYOUT_INCLUDEMESSAGETITLE = 69;

  private static final int LAYOUT_INCLUDENOBACKTITLE = 70;

  private static final int LAYOUT_INCLUDESEARCH = 71;

  private static final int LAYOUT_INCLUDESEARCHMAGNIFIER = 72;

  private static final int LAYOUT_INCLUDESETTEXTSCALECHAT = 73;

  private static final int LAYOUT_INCLUDESETTEXTSIZE = 74;

  private static final int LAYOUT_INCLUDESHOPCOLLECTTITLE = 75;

  private static final int LAYOUT_INCLUDESMALLBUTTON = 76;

  private static final int LAYOUT_INCLUDETITLE = 77;

  private static final int LAYOUT_INCLUDETITLECONTENTWHITE = 78;

  private static final int LAYOUT_INCLUDETITLEIMAGE = 79;

  private static final int LAYOUT_INCLUDETITLEIMAGEWHITE = 80;

  private static final int LAYOUT_INCLUDETITLEMESSAGEWHITE = 81;

  private static final int LAYOUT_INCLUDETITLETEXTTHEME = 82;

  private static final int LAYOUT_INCLUDETITLETEXTWHITE = 83;

  private static final int LAYOUT_INCLUDETITLETHEME = 84;

  private static final int LAYOUT_INCLUDETITLEWHITE = 85;

  /**
   * 86 is both the highest number and the count of layouts, and it matches the capacity 86 given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A new layout would take 87, and
   * those capacities would then be only an initial size, not a limit.
   */
  private static final int LAYOUT_ITEMDAYPERHOME = 86;

  /**
   * Maps an R.layout resource id to the local number above. SparseIntArray keeps its int keys
   * sorted and finds them by binary search without boxing to Integer, so with 86 entries a lookup
   * takes at most seven comparisons. The static block below fills it when the class is
   * initialized, before any method runs, and afterwards it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Each put pairs one resource id with one local number. If two puts ever used the same
    // R.layout key, the later put would replace the earlier one, and the first layout's case in
    // the switch could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_bank, LAYOUT_ACTIVITYADDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_manage, LAYOUT_ACTIVITYADDRESSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointment, LAYOUT_ACTIVITYAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appraise, LAYOUT_ACTIVITYAPPRAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appraise_all, LAYOUT_ACTIVITYAPPRAISEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank, LAYOUT_ACTIVITYBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_address, LAYOUT_ACTIVITYBASEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_fragment, LAYOUT_ACTIVITYBASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_recycler_view, LAYOUT_ACTIVITYBASERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_details, LAYOUT_ACTIVITYBILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_out, LAYOUT_ACTIVITYCASHOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_nick, LAYOUT_ACTIVITYCHANGENICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pay_passwrod, LAYOUT_ACTIVITYCHANGEPAYPASSWROD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_del_account, LAYOUT_ACTIVITYDELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_detail, LAYOUT_ACTIVITYDELIVERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pay_passwrod, LAYOUT_ACTIVITYFORGETPAYPASSWROD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_details, LAYOUT_ACTIVITYGOODSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helper_center, LAYOUT_ACTIVITYHELPERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery, LAYOUT_ACTIVITYLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_interaction, LAYOUT_ACTIVITYMESSAGEINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_tab_content, LAYOUT_ACTIVITYMESSAGETABCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qr, LAYOUT_ACTIVITYMYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_redemption_voucher, LAYOUT_ACTIVITYMYREDEMPTIONVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_person, LAYOUT_ACTIVITYREALPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_and_password, LAYOUT_ACTIVITYREGISTERANDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rule, LAYOUT_ACTIVITYRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_certified, LAYOUT_ACTIVITYSEARCHCERTIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pay_passwrod, LAYOUT_ACTIVITYSETPAYPASSWROD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_text_scale, LAYOUT_ACTIVITYSETTEXTSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_text_scale_chat, LAYOUT_ACTIVITYSETTEXTSCALECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_collect, LAYOUT_ACTIVITYSHOPCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_footer, LAYOUT_ACTIVITYSHOPPINGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subsidy, LAYOUT_ACTIVITYSUBSIDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion, LAYOUT_ACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion_and_feedback, LAYOUT_ACTIVITYSUGGESTIONANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_accounts, LAYOUT_ACTIVITYSWITCHACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket, LAYOUT_ACTIVITYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_detail, LAYOUT_ACTIVITYTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_refund_progress, LAYOUT_ACTIVITYTICKETREFUNDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_number, LAYOUT_ACTIVITYVIPNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_number_buy, LAYOUT_ACTIVITYVIPNUMBERBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_number_more, LAYOUT_ACTIVITYVIPNUMBERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // Fragment layouts go into the same table. Its key is always the resource id, never the tag
    // string, so this table cannot answer getLayoutId; InnerLayoutIdLookup does that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_show, LAYOUT_FRAGMENTCLASSIFYSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_cart, LAYOUT_FRAGMENTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_classify, LAYOUT_FRAGMENTSHOPPINGCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_mall, LAYOUT_FRAGMENTSHOPPINGMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_mall_old, LAYOUT_FRAGMENTSHOPPINGMALLOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_member, LAYOUT_FRAGMENTSHOPPINGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_mine, LAYOUT_FRAGMENTSHOPPINGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_mine_new, LAYOUT_FRAGMENTSHOPPINGMINENEW);
    // Include layouts follow. Because the table is keyed by resource id, getDataBinder binds an
    // include only when the caller passes the include's own layout id, not the id of the layout
    // that contains it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_big_button, LAYOUT_INCLUDEBIGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_classify_show_pick, LAYOUT_INCLUDECLASSIFYSHOWPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_classify_show_tab, LAYOUT_INCLUDECLASSIFYSHOWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_day_per, LAYOUT_INCLUDEDAYPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_member_title, LAYOUT_INCLUDEMEMBERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_message_title, LAYOUT_INCLUDEMESSAGETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_back_title, LAYOUT_INCLUDENOBACKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search, LAYOUT_INCLUDESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_magnifier, LAYOUT_INCLUDESEARCHMAGNIFIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_set_text_scale_chat, LAYOUT_INCLUDESETTEXTSCALECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_set_text_size, LAYOUT_INCLUDESETTEXTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_shop_collect_title, LAYOUT_INCLUDESHOPCOLLECTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_small_button, LAYOUT_INCLUDESMALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title, LAYOUT_INCLUDETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_content_white, LAYOUT_INCLUDETITLECONTENTWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_image, LAYOUT_INCLUDETITLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_image_white, LAYOUT_INCLUDETITLEIMAGEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_message_white, LAYOUT_INCLUDETITLEMESSAGEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_text_theme, LAYOUT_INCLUDETITLETEXTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_text_white, LAYOUT_INCLUDETITLETEXTWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_theme, LAYOUT_INCLUDETITLETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_white, LAYOUT_INCLUDETITLEWHITE);
    // This is the last of 86 puts, one for each LAYOUT_ constant, so every constant can be reached
    // from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_per_home, LAYOUT_ITEMDAYPERHOME);
  }

  /**
   * Builds the binding object for one root view in four steps: resource id to local number, local
   * number to case, tag check, then constructor. An id that this module does not list yields null
   * rather than an exception. Once the id is recognised, however, the view must carry a tag and
   * the tag must match that layout, or the method throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_home gives 21 here. Any id without a put in the static block
    // gives the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are valid local ids, so this single test screens out every unknown
    // layout before the view is touched. An unknown layoutId therefore never throws, even when the
    // view has no tag.
    if(localizedLayoutId > 0) {
      // The root view's tag links the view to a specific layout name. It is read once here and
      // compared in whichever case runs below.
      final Object tag = view.getTag();
      // A recognised layout id with an untagged view is treated as a caller error. The
      // RuntimeException thrown here is not caught in this method, unlike the quiet null returned
      // for unknown ids.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one literal. When the layout id and the tag disagree, the
      // case throws instead of falling through, so a view is never given the binding class of a
      // different layout.
      switch(localizedLayoutId) {
        // For example, layoutId R.layout.activity_about gives 1, so this case runs. A tag of
        // "layout/activity_about_0" produces an ActivityAboutBindingImpl over the given component
        // and view. A tag for any other layout, such as "layout/activity_bank_0", reaches the
        // throw below.
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals. A tag of another type, such as an Integer, or a
          // String with different text, compares unequal and leads to the
          // IllegalArgumentException, never to a ClassCastException or NullPointerException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually received, so it
          // shows both sides of a mismatch between layoutId and the view's tag.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBANK: {
          if ("layout/activity_add_bank_0".equals(tag)) {
            return new ActivityAddBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMANAGE: {
          if ("layout/activity_address_manage_0".equals(tag)) {
            return new ActivityAddressManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENT: {
          if ("layout/activity_appointment_0".equals(tag)) {
            return new ActivityAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPRAISE: {
          if ("layout/activity_appraise_0".equals(tag)) {
            return new ActivityAppraiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appraise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPRAISEALL: {
          if ("layout/activity_appraise_all_0".equals(tag)) {
            return new ActivityAppraiseAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appraise_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANK: {
          if ("layout/activity_bank_0".equals(tag)) {
            return new ActivityBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEADDRESS: {
          if ("layout/activity_base_address_0".equals(tag)) {
            return new ActivityBaseAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEFRAGMENT: {
          if ("layout/activity_base_fragment_0".equals(tag)) {
            return new ActivityBaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASERECYCLERVIEW: {
          if ("layout/activity_base_recycler_view_0".equals(tag)) {
            return new ActivityBaseRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLDETAILS: {
          if ("layout/activity_bill_details_0".equals(tag)) {
            return new ActivityBillDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHOUT: {
          if ("layout/activity_cash_out_0".equals(tag)) {
            return new ActivityCashOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENICK: {
          if ("layout/activity_change_nick_0".equals(tag)) {
            return new ActivityChangeNickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_nick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPAYPASSWROD: {
          if ("layout/activity_change_pay_passwrod_0".equals(tag)) {
            return new ActivityChangePayPasswrodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pay_passwrod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELACCOUNT: {
          if ("layout/activity_del_account_0".equals(tag)) {
            return new ActivityDelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_del_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERYDETAIL: {
          if ("layout/activity_delivery_detail_0".equals(tag)) {
            return new ActivityDeliveryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPAYPASSWROD: {
          if ("layout/activity_forget_pay_passwrod_0".equals(tag)) {
            return new ActivityForgetPayPasswrodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pay_passwrod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSDETAILS: {
          if ("layout/activity_goods_details_0".equals(tag)) {
            return new ActivityGoodsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPERCENTER: {
          if ("layout/activity_helper_center_0".equals(tag)) {
            return new ActivityHelperCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helper_center is invalid. Received: " + tag);
        }
        // Every case accepts only the "_0" form of its tag. A tag with any other suffix, such as
        // "layout/activity_home_1", is rejected here even though its layout name matches.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // Every successful case constructs a new binding object and nothing is cached. Calling
          // getDataBinder twice with the same view therefore returns two distinct binding objects
          // for it.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTERY: {
          if ("layout/activity_lottery_0".equals(tag)) {
            return new ActivityLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERCENTER: {
          if ("layout/activity_member_center_0".equals(tag)) {
            return new ActivityMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEINTERACTION: {
          if ("layout/activity_message_interaction_0".equals(tag)) {
            return new ActivityMessageInteractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_interaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGETABCONTENT: {
          if ("layout/activity_message_tab_content_0".equals(tag)) {
            return new ActivityMessageTabContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_tab_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYQR: {
          if ("layout/activity_my_qr_0".equals(tag)) {
            return new ActivityMyQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREDEMPTIONVOUCHER: {
          if ("layout/activity_my_redemption_voucher_0".equals(tag)) {
            return new ActivityMyRedemptionVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_redemption_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALPERSON: {
          if ("layout/activity_real_person_0".equals(tag)) {
            return new ActivityRealPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERANDPASSWORD: {
          if ("layout/activity_register_and_password_0".equals(tag)) {
            return new ActivityRegisterAndPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_and_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRULE: {
          if ("layout/activity_rule_0".equals(tag)) {
            return new ActivityRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCERTIFIED: {
          if ("layout/activity_search_certified_0".equals(tag)) {
            return new ActivitySearchCertifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_certified is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPAYPASSWROD: {
          if ("layout/activity_set_pay_passwrod_0".equals(tag)) {
            return new ActivitySetPayPasswrodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pay_passwrod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTEXTSCALE: {
          if ("layout/activity_set_text_scale_0".equals(tag)) {
            return new ActivitySetTextScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_text_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTEXTSCALECHAT: {
          if ("layout/activity_set_text_scale_chat_0".equals(tag)) {
            return new ActivitySetTextScaleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_text_scale_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPCOLLECT: {
          if ("layout/activity_shop_collect_0".equals(tag)) {
            return new ActivityShopCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPINGFOOTER: {
          if ("layout/activity_shopping_footer_0".equals(tag)) {
            return new ActivityShoppingFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSIDY: {
          if ("layout/activity_subsidy_0".equals(tag)) {
            return new ActivitySubsidyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subsidy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTION: {
          if ("layout/activity_suggestion_0".equals(tag)) {
            return new ActivitySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTIONANDFEEDBACK: {
          if ("layout/activity_suggestion_and_feedback_0".equals(tag)) {
            return new ActivitySuggestionAndFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion_and_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHACCOUNTS: {
          if ("layout/activity_switch_accounts_0".equals(tag)) {
            return new ActivitySwitchAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKET: {
          if ("layout/activity_ticket_0".equals(tag)) {
            return new ActivityTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETDETAIL: {
          if ("layout/activity_ticket_detail_0".equals(tag)) {
            return new ActivityTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETREFUNDPROGRESS: {
          if ("layout/activity_ticket_refund_progress_0".equals(tag)) {
            return new ActivityTicketRefundProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_refund_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPNUMBER: {
          if ("layout/activity_vip_number_0".equals(tag)) {
            return new ActivityVipNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPNUMBERBUY: {
          if ("layout/activity_vip_number_buy_0".equals(tag)) {
            return new ActivityVipNumberBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_number_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPNUMBERMORE: {
          if ("layout/activity_vip_number_more_0".equals(tag)) {
            return new ActivityVipNumberMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_number_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same pattern as activities. R.layout.fragment_classify_show
        // maps to 56, and the tag "layout/fragment_classify_show_0" yields a
        // FragmentClassifyShowBindingImpl.
        case  LAYOUT_FRAGMENTCLASSIFYSHOW: {
          if ("layout/fragment_classify_show_0".equals(tag)) {
            return new FragmentClassifyShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGCART: {
          if ("layout/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGCLASSIFY: {
          if ("layout/fragment_shopping_classify_0".equals(tag)) {
            return new FragmentShoppingClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGMALL: {
          if ("layout/fragment_shopping_mall_0".equals(tag)) {
            return new FragmentShoppingMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_mall is invalid. Received: " + tag);
        }
        // fragment_shopping_mall and fragment_shopping_mall_old are separate layouts, with numbers
        // 59 and 60 and separate tags. Because equals compares the whole string,
        // "layout/fragment_shopping_mall_0" never matches this case, and this case's tag never
        // matches the other.
        case  LAYOUT_FRAGMENTSHOPPINGMALLOLD: {
          if ("layout/fragment_shopping_mall_old_0".equals(tag)) {
            return new FragmentShoppingMallOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_mall_old is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGMEMBER: {
          if ("layout/fragment_shopping_member_0".equals(tag)) {
            return new FragmentShoppingMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGMINE: {
          if ("layout/fragment_shopping_mine_0".equals(tag)) {
            return new FragmentShoppingMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGMINENEW: {
          if ("layout/fragment_shopping_mine_new_0".equals(tag)) {
            return new FragmentShoppingMineNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_mine_new is invalid. Received: " + tag);
        }
        // For an included layout, R.layout.include_big_button gives 64. The view passed in must be
        // the root of that include, tagged "layout/include_big_button_0".
        case  LAYOUT_INCLUDEBIGBUTTON: {
          if ("layout/include_big_button_0".equals(tag)) {
            return new IncludeBigButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_big_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLASSIFYSHOWPICK: {
          if ("layout/include_classify_show_pick_0".equals(tag)) {
            return new IncludeClassifyShowPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_classify_show_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLASSIFYSHOWTAB: {
          if ("layout/include_classify_show_tab_0".equals(tag)) {
            return new IncludeClassifyShowTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_classify_show_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDAYPER: {
          if ("layout/include_day_per_0".equals(tag)) {
            return new IncludeDayPerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_day_per is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMEMBERTITLE: {
          if ("layout/include_member_title_0".equals(tag)) {
            return new IncludeMemberTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_member_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMESSAGETITLE: {
          if ("layout/include_message_title_0".equals(tag)) {
            return new IncludeMessageTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_message_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOBACKTITLE: {
          if ("layout/include_no_back_title_0".equals(tag)) {
            return new IncludeNoBackTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_back_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCH: {
          if ("layout/include_search_0".equals(tag)) {
            return new IncludeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCHMAGNIFIER: {
          if ("layout/include_search_magnifier_0".equals(tag)) {
            return new IncludeSearchMagnifierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_magnifier is invalid. Received: " + tag);
        }
        // This include and the activity with a similar name (number 40) are distinct entries. A
        // view tagged for one but passed with the other's layoutId lands in the wrong case and
        // throws.
        case  LAYOUT_INCLUDESETTEXTSCALECHAT: {
          if ("layout/include_set_text_scale_chat_0".equals(tag)) {
            return new IncludeSetTextScaleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_set_text_scale_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESETTEXTSIZE: {
          if ("layout/include_set_text_size_0".equals(tag)) {
            return new IncludeSetTextSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_set_text_size is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESHOPCOLLECTTITLE: {
          if ("layout/include_shop_collect_title_0".equals(tag)) {
            return new IncludeShopCollectTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_shop_collect_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMALLBUTTON: {
          if ("layout/include_small_button_0".equals(tag)) {
            return new IncludeSmallButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_small_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLE: {
          if ("layout/include_title_0".equals(tag)) {
            return new IncludeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLECONTENTWHITE: {
          if ("layout/include_title_content_white_0".equals(tag)) {
            return new IncludeTitleContentWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_content_white is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEIMAGE: {
          if ("layout/include_title_image_0".equals(tag)) {
            return new IncludeTitleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_image is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEIMAGEWHITE: {
          if ("layout/include_title_image_white_0".equals(tag)) {
            return new IncludeTitleImageWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_image_white is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEMESSAGEWHITE: {
          if ("layout/include_title_message_white_0".equals(tag)) {
            return new IncludeTitleMessageWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_message_white is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLETEXTTHEME: {
          if ("layout/include_title_text_theme_0".equals(tag)) {
            return new IncludeTitleTextThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_text_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLETEXTWHITE: {
          if ("layout/include_title_text_white_0".equals(tag)) {
            return new IncludeTitleTextWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_text_white is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLETHEME: {
          if ("layout/include_title_theme_0".equals(tag)) {
            return new IncludeTitleThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEWHITE: {
          if ("layout/include_title_white_0".equals(tag)) {
            return new IncludeTitleWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_white is invalid. Received: " + tag);
        }
        // This is the last case, number 86. The switch has no default branch, so a positive number
        // without a case would fall out of the switch and return null. That cannot happen while
        // each of the 86 constants has its own case.
        case  LAYOUT_ITEMDAYPERHOME: {
          if ("layout/item_day_per_home_0".equals(tag)) {
            return new ItemDayPerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day_per_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every listed
    // number either returns or throws inside its case.
    return null;
  }

  /**
   * Variant for a layout whose root is several sibling views. A null or empty array returns null
   * before any lookup, and only views[0] is checked for a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length before the lookup keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never looked at.
      final Object tag = views[0].getTag();
      // As in the single-view method, a recognised layout with an untagged first view throws. This
      // method can therefore fail even though it never returns a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every call that passes the tag check falls through to the null
      // below. None of the 86 layouts here is built from an array of views.
      switch(localizedLayoutId) {
      }
    }
    // Returned for a null or empty array, for an unknown layout id and, because the switch is
    // empty, for a known id whose first view is tagged.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag such as "layout/activity_wallet_0" into
   * R.layout.activity_wallet. A null or unknown tag gives 0, the same "not found" value that
   * SparseIntArray returns above.
   */
  @Override
  public int getLayoutId(String tag) {
    // This early return gives 0 for null without touching InnerLayoutIdLookup, so a null tag never
    // triggers that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes the nested class and fills its map.
    // The lookup is an exact string match, so only the "_0" forms listed there are found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test. Unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 3 give "_all",
   * "itemEventHandler", "model" and "viewHolder". Any other id gives null, because SparseArray.get
   * returns null for an absent key and no default is supplied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of four other modules so their layouts can be resolved alongside this
   * module's. Each call creates a new list and new mapper instances, and the initial capacity of 4
   * matches the four adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the data binding library's baseAdapters mapper. The other three come from
    // other modules and are written with fully qualified names because they share the simple name
    // DataBinderMapperImpl with this class. The list keeps the order of the adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aracoix.register.DataBinderMapperImpl());
    result.add(new com.example.baseui.DataBinderMapperImpl());
    result.add(new com.netease.yunxin.kit.contactkit.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder for the variable-name table. Java initializes it on first access to
   * sKeys, so the table is built only once convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 equals the number of entries, whose keys are the small int ids 0 to 3.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all"; ids 1 to 3 follow the alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, read only by getLayoutId. Its static initializer runs
   * once, on first access, and the map is only read afterwards.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 86, HashMap rounds its table up to 128 buckets. At the default
     * 0.75 load factor the resize threshold is 96, so the 86 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Keys are exactly the literals that the single-view getDataBinder compares against, and
      // values are the R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. For example,
      // "layout/activity_about_0" gives R.layout.activity_about, which maps to 1, whose case
      // accepts "layout/activity_about_0". So passing getLayoutId's result and the same tag back
      // to getDataBinder reaches the case that accepts that tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_bank_0", R.layout.activity_add_bank);
      sKeys.put("layout/activity_address_manage_0", R.layout.activity_address_manage);
      sKeys.put("layout/activity_appointment_0", R.layout.activity_appointment);
      sKeys.put("layout/activity_appraise_0", R.layout.activity_appraise);
      sKeys.put("layout/activity_appraise_all_0", R.layout.activity_appraise_all);
      sKeys.put("layout/activity_bank_0", R.layout.activity_bank);
      sKeys.put("layout/activity_base_address_0", R.layout.activity_base_address);
      sKeys.put("layout/activity_base_fragment_0", R.layout.activity_base_fragment);
      sKeys.put("layout/activity_base_recycler_view_0", R.layout.activity_base_recycler_view);
      sKeys.put("layout/activity_bill_details_0", R.layout.activity_bill_details);
      sKeys.put("layout/activity_cash_out_0", R.layout.activity_cash_out);
      sKeys.put("layout/activity_change_nick_0", R.layout.activity_change_nick);
      sKeys.put("layout/activity_change_pay_passwrod_0", R.layout.activity_change_pay_passwrod);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_del_account_0", R.layout.activity_del_account);
      sKeys.put("layout/activity_delivery_detail_0", R.layout.activity_delivery_detail);
      sKeys.put("layout/activity_forget_pay_passwrod_0", R.layout.activity_forget_pay_passwrod);
      sKeys.put("layout/activity_goods_details_0", R.layout.activity_goods_details);
      sKeys.put("layout/activity_helper_center_0", R.layout.activity_helper_center);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_lottery_0", R.layout.activity_lottery);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_message_interaction_0", R.layout.activity_message_interaction);
      sKeys.put("layout/activity_message_tab_content_0", R.layout.activity_message_tab_content);
      sKeys.put("layout/activity_my_qr_0", R.layout.activity_my_qr);
      sKeys.put("layout/activity_my_redemption_voucher_0", R.layout.activity_my_redemption_voucher);
      sKeys.put("layout/activity_real_person_0", R.layout.activity_real_person);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_and_password_0", R.layout.activity_register_and_password);
      sKeys.put("layout/activity_rule_0", R.layout.activity_rule);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_search_certified_0", R.layout.activity_search_certified);
      sKeys.put("layout/activity_set_pay_passwrod_0", R.layout.activity_set_pay_passwrod);
      sKeys.put("layout/activity_set_text_scale_0", R.layout.activity_set_text_scale);
      sKeys.put("layout/activity_set_text_scale_chat_0", R.layout.activity_set_text_scale_chat);
      sKeys.put("layout/activity_shop_collect_0", R.layout.activity_shop_collect);
      sKeys.put("layout/activity_shopping_footer_0", R.layout.activity_shopping_footer);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_subsidy_0", R.layout.activity_subsidy);
      sKeys.put("layout/activity_suggestion_0", R.layout.activity_suggestion);
      sKeys.put("layout/activity_suggestion_and_feedback_0", R.layout.activity_suggestion_and_feedback);
      sKeys.put("layout/activity_switch_accounts_0", R.layout.activity_switch_accounts);
      sKeys.put("layout/activity_ticket_0", R.layout.activity_ticket);
      sKeys.put("layout/activity_ticket_detail_0", R.layout.activity_ticket_detail);
      sKeys.put("layout/activity_ticket_refund_progress_0", R.layout.activity_ticket_refund_progress);
      sKeys.put("layout/activity_vip_number_0", R.layout.activity_vip_number);
      sKeys.put("layout/activity_vip_number_buy_0", R.layout.activity_vip_number_buy);
      sKeys.put("layout/activity_vip_number_more_0", R.layout.activity_vip_number_more);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/fragment_classify_show_0", R.layout.fragment_classify_show);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_shopping_classify_0", R.layout.fragment_shopping_classify);
      sKeys.put("layout/fragment_shopping_mall_0", R.layout.fragment_shopping_mall);
      sKeys.put("layout/fragment_shopping_mall_old_0", R.layout.fragment_shopping_mall_old);
      sKeys.put("layout/fragment_shopping_member_0", R.layout.fragment_shopping_member);
      sKeys.put("layout/fragment_shopping_mine_0", R.layout.fragment_shopping_mine);
      sKeys.put("layout/fragment_shopping_mine_new_0", R.layout.fragment_shopping_mine_new);
      // Include layouts are looked up by tag the same way as activities and fragments; the map
      // does not tell kinds of layout apart.
      sKeys.put("layout/include_big_button_0", R.layout.include_big_button);
      sKeys.put("layout/include_classify_show_pick_0", R.layout.include_classify_show_pick);
      sKeys.put("layout/include_classify_show_tab_0", R.layout.include_classify_show_tab);
      sKeys.put("layout/include_day_per_0", R.layout.include_day_per);
      sKeys.put("layout/include_member_title_0", R.layout.include_member_title);
      sKeys.put("layout/include_message_title_0", R.layout.include_message_title);
      sKeys.put("layout/include_no_back_title_0", R.layout.include_no_back_title);
      sKeys.put("layout/include_search_0", R.layout.include_search);
      sKeys.put("layout/include_search_magnifier_0", R.layout.include_search_magnifier);
      sKeys.put("layout/include_set_text_scale_chat_0", R.layout.include_set_text_scale_chat);
      sKeys.put("layout/include_set_text_size_0", R.layout.include_set_text_size);
      sKeys.put("layout/include_shop_collect_title_0", R.layout.include_shop_collect_title);
      sKeys.put("layout/include_small_button_0", R.layout.include_small_button);
      sKeys.put("layout/include_title_0", R.layout.include_title);
      sKeys.put("layout/include_title_content_white_0", R.layout.include_title_content_white);
      sKeys.put("layout/include_title_image_0", R.layout.include_title_image);
      sKeys.put("layout/include_title_image_white_0", R.layout.include_title_image_white);
      sKeys.put("layout/include_title_message_white_0", R.layout.include_title_message_white);
      sKeys.put("layout/include_title_text_theme_0", R.layout.include_title_text_theme);
      sKeys.put("layout/include_title_text_white_0", R.layout.include_title_text_white);
      sKeys.put("layout/include_title_theme_0", R.layout.include_title_theme);
      sKeys.put("layout/include_title_white_0", R.layout.include_title_white);
      // This is the last of 86 entries. A tag put twice would keep only the later value. A tag
      // missing here makes getLayoutId return 0, even though getDataBinder would still accept that
      // tag.
      sKeys.put("layout/item_day_per_home_0", R.layout.item_day_per_home);
    }
  }
}
