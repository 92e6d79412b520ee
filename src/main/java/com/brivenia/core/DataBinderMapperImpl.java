/*
 * Links this module's fifteen data-binding layouts to their generated binding classes, both by
 * Android layout resource id and by the root-view tag string of the form "layout/<name>_0".
 * getDataBinder turns a global R.layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag for that layout and builds the matching
 * binding. getLayoutId goes the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns binding property ids into names through
 * InnerBrLookup. All three tables are filled once in static initializers and only read after that,
 * and collectDependencies adds the base adapters mapper beside this one.
 */
package com.brivenia.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivenia.core.databinding.ActionDialogViewBindingImpl;
import com.brivenia.core.databinding.CoreGatewayListItemBindingImpl;
import com.brivenia.core.databinding.CorePaymentFormFragmentBindingImpl;
import com.brivenia.core.databinding.CorePaymentGatewayListFragmentBindingImpl;
import com.brivenia.core.databinding.CorePaymentHomeActivityBindingImpl;
import com.brivenia.core.databinding.CorePopupMenuItemBindingImpl;
import com.brivenia.core.databinding.CoreSlideItemBindingImpl;
import com.brivenia.core.databinding.CoreSlideItemBindingV2Impl;
import com.brivenia.core.databinding.CoreSlideMenuFragmentBindingImpl;
import com.brivenia.core.databinding.CoreSlideOutSuggestionBindingImpl;
import com.brivenia.core.databinding.CoreSlideOutSuggestionCompressBindingImpl;
import com.brivenia.core.databinding.CoreThreeDSuggestionBindingImpl;
import com.brivenia.core.databinding.IAPFragmentLayoutBindingImpl;
import com.brivenia.core.databinding.IAPlanItemLayoutBindingImpl;
import com.brivenia.core.databinding.MainActivityToolBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIONDIALOGVIEW = 1;

  private static final int LAYOUT_ACTIVITYCOREPAYMENTHOME = 2;

  private static final int LAYOUT_COREBASETOOLBAR = 3;

  private static final int LAYOUT_COREIAPLAYOUT = 4;

  private static final int LAYOUT_COREIAPPLANITEM = 5;

  private static final int LAYOUT_COREPOPUPMENUITEM = 6;

  private static final int LAYOUT_CORESLIDELISTITEM = 7;

  private static final int LAYOUT_CORESLIDELISTITEMV2 = 8;

  private static final int LAYOUT_CORESLIDEMENU = 9;

  private static final int LAYOUT_CORESLIDEOUTCOMPRESSEDSUGGESTIONITEM = 10;

  private static final int LAYOUT_CORESLIDEOUTSUGGESTIONITEM = 11;

  private static final int LAYOUT_CORETHREEDSUGGESTIONITEM = 12;

  private static final int LAYOUT_FRAGMENTCOREPAYMENTFORM = 13;

  private static final int LAYOUT_FRAGMENTCOREPAYMENTGATEWAYLISTING = 14;

  private static final int LAYOUT_ITEMCOREGATEWAYLIST = 15;

  /**
   * Maps each global R.layout id to one of the local constants above; its initial capacity of 15
   * matches the fifteen entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Every layout that getDataBinder can build needs an entry here, a matching case in its switch
    // and a tag entry in InnerLayoutIdLookup, or lookups will miss it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_dialog_view, LAYOUT_ACTIONDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_core_payment_home, LAYOUT_ACTIVITYCOREPAYMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_base_toolbar, LAYOUT_COREBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_iap_layout, LAYOUT_COREIAPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_iap_plan_item, LAYOUT_COREIAPPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_popupmenu_item, LAYOUT_COREPOPUPMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_slide_list_item, LAYOUT_CORESLIDELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_slide_list_item_v2, LAYOUT_CORESLIDELISTITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_slide_menu, LAYOUT_CORESLIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_slide_out_compressed_suggestion_item, LAYOUT_CORESLIDEOUTCOMPRESSEDSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_slide_out_suggestion_item, LAYOUT_CORESLIDEOUTSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_three_d_suggestion_item, LAYOUT_CORETHREEDSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_core_payment_form, LAYOUT_FRAGMENTCOREPAYMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_core_payment_gateway_listing, LAYOUT_FRAGMENTCOREPAYMENTGATEWAYLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_core_gateway_list, LAYOUT_ITEMCOREGATEWAYLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, which skips the whole block and reaches the null return at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and a missing tag is an error that throws
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the "_0" form of its layout, and throws
      // IllegalArgumentException naming the received tag for anything else.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONDIALOGVIEW: {
          // Calling equals on the literal means a tag that is not a String compares false and ends
          // in the exception instead of a ClassCastException.
          if ("layout/action_dialog_view_0".equals(tag)) {
            return new ActionDialogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOREPAYMENTHOME: {
          if ("layout/activity_core_payment_home_0".equals(tag)) {
            return new CorePaymentHomeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_core_payment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_COREBASETOOLBAR: {
          if ("layout/core_base_toolbar_0".equals(tag)) {
            // The binding class for core_base_toolbar does not follow the layout's name, so this
            // case is where that pairing is kept.
            return new MainActivityToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COREIAPLAYOUT: {
          if ("layout/core_iap_layout_0".equals(tag)) {
            // The core_iap_layout and core_iap_plan_item layouts likewise map to differently named
            // IAP binding classes.
            return new IAPFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_iap_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COREIAPPLANITEM: {
          if ("layout/core_iap_plan_item_0".equals(tag)) {
            return new IAPlanItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_iap_plan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COREPOPUPMENUITEM: {
          if ("layout/core_popupmenu_item_0".equals(tag)) {
            return new CorePopupMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_popupmenu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CORESLIDELISTITEM: {
          if ("layout/core_slide_list_item_0".equals(tag)) {
            return new CoreSlideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_slide_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CORESLIDELISTITEMV2: {
          if ("layout/core_slide_list_item_v2_0".equals(tag)) {
            return new CoreSlideItemBindingV2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_slide_list_item_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CORESLIDEMENU: {
          if ("layout/core_slide_menu_0".equals(tag)) {
            return new CoreSlideMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_slide_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_CORESLIDEOUTCOMPRESSEDSUGGESTIONITEM: {
          if ("layout/core_slide_out_compressed_suggestion_item_0".equals(tag)) {
            return new CoreSlideOutSuggestionCompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_slide_out_compressed_suggestion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CORESLIDEOUTSUGGESTIONITEM: {
          if ("layout/core_slide_out_suggestion_item_0".equals(tag)) {
            return new CoreSlideOutSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_slide_out_suggestion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CORETHREEDSUGGESTIONITEM: {
          if ("layout/core_three_d_suggestion_item_0".equals(tag)) {
            return new CoreThreeDSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_three_d_suggestion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOREPAYMENTFORM: {
          if ("layout/fragment_core_payment_form_0".equals(tag)) {
            return new CorePaymentFormFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_core_payment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOREPAYMENTGATEWAYLISTING: {
          if ("layout/fragment_core_payment_gateway_listing_0".equals(tag)) {
            return new CorePaymentGatewayListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_core_payment_gateway_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOREGATEWAYLIST: {
          if ("layout/item_core_gateway_list_0".equals(tag)) {
            return new CoreGatewayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_core_gateway_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's fifteen, for example an id that
    // belongs to another library.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag throws just as
    // in the single-view form.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is built from several root views, so this returns null for every id once the
    // tag check passes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value given for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/core_slide_menu_0" yields R.layout.core_slide_menu, while an unlisted
    // string yields null, which the next line turns into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not put into the table, so ids outside 0 to 66 give
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on each call, so no instance is shared between callers
    // of this method.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping this table in a nested class defers filling it until convertBrIdToString first touches
   * sKeys, since Java initializes a class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Holds 67 entries, ids 0 to 66 with no gaps, inside an initial capacity of 68.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(68);

    static {
      // Id 0 is the catch-all "_all" name, and the remaining ids are single property names used by
      // the bound layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "titleTextColor");
      sKeys.put(2, "restoreIcon");
      sKeys.put(3, "borderColor");
      sKeys.put(4, "planNameColor");
      sKeys.put(5, "menuBannerImageUrl");
      sKeys.put(6, "iconBGColor");
      sKeys.put(7, "isSettingIconAvailable");
      sKeys.put(8, "corePaymentStyle");
      sKeys.put(9, "planNameTextSize");
      sKeys.put(10, "walletPaymentModel");
      sKeys.put(11, "titleText");
      sKeys.put(12, "privacyPolicyText");
      sKeys.put(13, "planPriceTextSize");
      sKeys.put(14, "userProfileImageUrl");
      sKeys.put(15, "headerFont");
      sKeys.put(16, "iconName");
      sKeys.put(17, "userFullName");
      sKeys.put(18, "currencyTextColor");
      sKeys.put(19, "linkColor");
      sKeys.put(20, "textColor");
      sKeys.put(21, "amountValueString");
      sKeys.put(22, "contentFont");
      sKeys.put(23, "fontName");
      sKeys.put(24, "iconFactor");
      sKeys.put(25, "globalIAPNote");
      sKeys.put(26, "isActiveWallet");
      sKeys.put(27, "headerTitle");
      sKeys.put(28, "contentTextSize");
      sKeys.put(29, "menuStyle");
      sKeys.put(30, "icon");
      sKeys.put(31, "slideStyle");
      sKeys.put(32, "pageFont");
      sKeys.put(33, "titleSize");
      sKeys.put(34, "hideText");
      sKeys.put(35, "walletTitleText");
      sKeys.put(36, "layoutBgColor");
      sKeys.put(37, "title");
      sKeys.put(38, "planPriceText");
      sKeys.put(39, "termsAndConditionsText");
      sKeys.put(40, "contentSize");
      sKeys.put(41, "contentTextColor");
      sKeys.put(42, "isSearchBarVisible");
      sKeys.put(43, "userEmail");
      sKeys.put(44, "navIconColor");
      sKeys.put(45, "shouldHideText");
      sKeys.put(46, "paymentGatewayItem");
      sKeys.put(47, "planPriceBgColor");
      sKeys.put(48, "primaryButtonBgColor");
      sKeys.put(49, "planNameText");
      sKeys.put(50, "primaryButtonColor");
      sKeys.put(51, "backgroundColor");
      sKeys.put(52, "navigationSummary");
      sKeys.put(53, "isWalletButtonVisible");
      sKeys.put(54, "slideItem");
      sKeys.put(55, "walletBalanceText");
      sKeys.put(56, "contentColor");
      sKeys.put(57, "headerSize");
      sKeys.put(58, "planPriceTextColor");
      sKeys.put(59, "restoreText");
      sKeys.put(60, "shouldDisplayMenuIcons");
      sKeys.put(61, "appHeaderColor");
      sKeys.put(62, "iconColor");
      sKeys.put(63, "isWalletCheckVisible");
      sKeys.put(64, "headerIconColor");
      sKeys.put(65, "isWalletAvailable");
      sKeys.put(66, "font");
    }
  }

  /**
   * Reverses the tag strings checked in getDataBinder; each key must match that switch character
   * for character, or getLayoutId returns 0 for a layout that getDataBinder would accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 15 matches the fifteen tags put in below, and like InnerBrLookup the map is filled
     * on first use of this nested class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each tag maps to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key for
      // that layout.
      sKeys.put("layout/action_dialog_view_0", R.layout.action_dialog_view);
      sKeys.put("layout/activity_core_payment_home_0", R.layout.activity_core_payment_home);
      sKeys.put("layout/core_base_toolbar_0", R.layout.core_base_toolbar);
      sKeys.put("layout/core_iap_layout_0", R.layout.core_iap_layout);
      sKeys.put("layout/core_iap_plan_item_0", R.layout.core_iap_plan_item);
      sKeys.put("layout/core_popupmenu_item_0", R.layout.core_popupmenu_item);
      sKeys.put("layout/core_slide_list_item_0", R.layout.core_slide_list_item);
      sKeys.put("layout/core_slide_list_item_v2_0", R.layout.core_slide_list_item_v2);
      sKeys.put("layout/core_slide_menu_0", R.layout.core_slide_menu);
      sKeys.put("layout/core_slide_out_compressed_suggestion_item_0", R.layout.core_slide_out_compressed_suggestion_item);
      sKeys.put("layout/core_slide_out_suggestion_item_0", R.layout.core_slide_out_suggestion_item);
      sKeys.put("layout/core_three_d_suggestion_item_0", R.layout.core_three_d_suggestion_item);
      sKeys.put("layout/fragment_core_payment_form_0", R.layout.fragment_core_payment_form);
      sKeys.put("layout/fragment_core_payment_gateway_listing_0", R.layout.fragment_core_payment_gateway_listing);
      sKeys.put("layout/item_core_gateway_list_0", R.layout.item_core_gateway_list);
    }
  }
}
