/*
 * Maps layout resource ids to the binding classes of the data binding framework. A layout id is
 * first turned into a local id from 1 to 24 through INTERNAL_LAYOUT_ID_LOOKUP. The switch in
 * getDataBinder then picks the binding class, and only builds it after the view's tag matches the
 * "layout/<name>_0" string for that layout. getLayoutId works the other way, from a tag string to
 * a layout id through InnerLayoutIdLookup. convertBrIdToString turns the property ids declared in
 * BR into their names through InnerBrLookup, and collectDependencies hands the framework one
 * further mapper from the base adapters library.
 */
package com.brisavio.turbovpn.hotspotshield;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.databinding.ActivityMainBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.ActivitySplashBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.DialogGuideProtectionBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.DialogLoadingBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.DialogLoginErrorBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentAccountInfoBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentAutoProtectionBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentChangePasswordBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentCountryListBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentDnsLeakTestBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentIpCheckerBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentLauncherBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentLoginSignInBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentLoginSignUpBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentResetBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSettingBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSignMainBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSpeedTestBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSpeedTestPremiumBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSpeedTestPrepareBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.ItemCountryBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.ItemFavoriteAppBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.ItemServerPremiumBindingImpl;
import com.brisavio.turbovpn.hotspotshield.databinding.LayoutBackToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup is a static table filled in a static initializer, and no
 * method writes to these tables afterwards, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 24 without gaps and start at 1 because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as "not a layout of this module"; a new
   * layout needs the next number, 25, plus an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case
   * and an InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_DIALOGGUIDEPROTECTION = 3;

  private static final int LAYOUT_DIALOGLOADING = 4;

  private static final int LAYOUT_DIALOGLOGINERROR = 5;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 6;

  private static final int LAYOUT_FRAGMENTAUTOPROTECTION = 7;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 8;

  private static final int LAYOUT_FRAGMENTCOUNTRYLIST = 9;

  private static final int LAYOUT_FRAGMENTDNSLEAKTEST = 10;

  private static final int LAYOUT_FRAGMENTIPCHECKER = 11;

  private static final int LAYOUT_FRAGMENTLAUNCHER = 12;

  private static final int LAYOUT_FRAGMENTLOGINSIGNIN = 13;

  private static final int LAYOUT_FRAGMENTLOGINSIGNUP = 14;

  private static final int LAYOUT_FRAGMENTRESET = 15;

  private static final int LAYOUT_FRAGMENTSETTING = 16;

  private static final int LAYOUT_FRAGMENTSIGNMAIN = 17;

  private static final int LAYOUT_FRAGMENTSPEEDTEST = 18;

  private static final int LAYOUT_FRAGMENTSPEEDTESTPREMIUM = 19;

  private static final int LAYOUT_FRAGMENTSPEEDTESTPREPARE = 20;

  private static final int LAYOUT_ITEMCOUNTRY = 21;

  private static final int LAYOUT_ITEMFAVORITEAPP = 22;

  private static final int LAYOUT_ITEMSERVERPREMIUM = 23;

  /**
   * Highest local id; it equals the number of layouts, which is also the initial capacity given to
   * both layout tables.
   */
  private static final int LAYOUT_LAYOUTBACKTOOLBAR = 24;

  /**
   * Keys are R.layout resource ids and values are the local ids above; the capacity of 24 matches
   * the number of put calls in the static block, so the table never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each put pairs a layout resource with its local constant; the same resource appears again as
    // a value in InnerLayoutIdLookup, and the two tables must list the same layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.dialog_guide_protection, LAYOUT_DIALOGGUIDEPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.dialog_login_error, LAYOUT_DIALOGLOGINERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_auto_protection, LAYOUT_FRAGMENTAUTOPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_country_list, LAYOUT_FRAGMENTCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_dns_leak_test, LAYOUT_FRAGMENTDNSLEAKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_ip_checker, LAYOUT_FRAGMENTIPCHECKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_launcher, LAYOUT_FRAGMENTLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_login_sign_in, LAYOUT_FRAGMENTLOGINSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_login_sign_up, LAYOUT_FRAGMENTLOGINSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_reset, LAYOUT_FRAGMENTRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_sign_main, LAYOUT_FRAGMENTSIGNMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_speed_test, LAYOUT_FRAGMENTSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_speed_test_premium, LAYOUT_FRAGMENTSPEEDTESTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.fragment_speed_test_prepare, LAYOUT_FRAGMENTSPEEDTESTPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.item_favorite_app, LAYOUT_ITEMFAVORITEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.item_server_premium, LAYOUT_ITEMSERVERPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisavio.turbovpn.hotspotshield.R.layout.layout_back_toolbar, LAYOUT_LAYOUTBACKTOOLBAR);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.item_country gives local id
   * 21, and a view tagged "layout/item_country_0" yields a new ItemCountryBindingImpl; the same
   * view with any other tag throws IllegalArgumentException, and a layoutId that is not in the
   * table returns null without the tag ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table comes back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only for the 24 layouts of this module; any other id skips straight to the null
    // return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never rejected for lacking one.
      final Object tag = view.getTag();
      // A known layout with no tag at all fails with RuntimeException, which is separate from the
      // wrong-tag IllegalArgumentException thrown in each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default case is needed: every value stored in INTERNAL_LAYOUT_ID_LOOKUP is one of the
      // 24 constants, so a positive local id always reaches a case, and that case either returns
      // or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The constant string sits on the left of equals, so a tag that is not a String fails
          // the match without a ClassCastException; the tag's toString then appears in the
          // exception message.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A mismatch means the view's tag names a different layout, or a different suffix, than
          // layoutId; throwing here stops a binding class from being attached to a view tree whose
          // tag does not match its layout.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDEPROTECTION: {
          if ("layout/dialog_guide_protection_0".equals(tag)) {
            return new DialogGuideProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINERROR: {
          if ("layout/dialog_login_error_0".equals(tag)) {
            return new DialogLoginErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTINFO: {
          if ("layout/fragment_account_info_0".equals(tag)) {
            return new FragmentAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOPROTECTION: {
          if ("layout/fragment_auto_protection_0".equals(tag)) {
            return new FragmentAutoProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRYLIST: {
          if ("layout/fragment_country_list_0".equals(tag)) {
            return new FragmentCountryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDNSLEAKTEST: {
          if ("layout/fragment_dns_leak_test_0".equals(tag)) {
            return new FragmentDnsLeakTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dns_leak_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIPCHECKER: {
          if ("layout/fragment_ip_checker_0".equals(tag)) {
            return new FragmentIpCheckerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ip_checker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHER: {
          if ("layout/fragment_launcher_0".equals(tag)) {
            return new FragmentLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSIGNIN: {
          if ("layout/fragment_login_sign_in_0".equals(tag)) {
            return new FragmentLoginSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSIGNUP: {
          if ("layout/fragment_login_sign_up_0".equals(tag)) {
            return new FragmentLoginSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESET: {
          if ("layout/fragment_reset_0".equals(tag)) {
            return new FragmentResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNMAIN: {
          if ("layout/fragment_sign_main_0".equals(tag)) {
            return new FragmentSignMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDTEST: {
          if ("layout/fragment_speed_test_0".equals(tag)) {
            return new FragmentSpeedTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDTESTPREMIUM: {
          if ("layout/fragment_speed_test_premium_0".equals(tag)) {
            return new FragmentSpeedTestPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPEEDTESTPREPARE: {
          if ("layout/fragment_speed_test_prepare_0".equals(tag)) {
            return new FragmentSpeedTestPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEAPP: {
          if ("layout/item_favorite_app_0".equals(tag)) {
            return new ItemFavoriteAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVERPREMIUM: {
          if ("layout/item_server_premium_0".equals(tag)) {
            return new ItemServerPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_premium is invalid. Received: " + tag);
        }
        // Local id 24, the last case; every case above follows the same pattern, and only the tag
        // string and the binding class differ.
        case  LAYOUT_LAYOUTBACKTOOLBAR: {
          if ("layout/layout_back_toolbar_0".equals(tag)) {
            return new LayoutBackToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_back_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's layouts; null tells the caller that
    // this mapper has no binding for it.
    return null;
  }

  /**
   * Version for layouts that come as several root views. It never produces a binding: it returns
   * null for a null or empty array and for an unknown layoutId, and for a known layoutId it only
   * requires the first view to carry a tag before it still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder, from a tag string to its R.layout id. For example,
   * "layout/fragment_setting_0" gives R.layout.fragment_setting, while "layout/fragment_setting"
   * without the suffix, or any other unlisted string, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same answer as an unlisted tag, 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR property id into its name: 10 gives "viewModel" and 0 gives "_all", while an id
   * with no entry, such as 17 or -1, gives null, the SparseArray default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names other mappers that the framework should also consult; here it is exactly one, the mapper
   * of the data binding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the table lives in a nested class, it is filled when sKeys is first touched, which is
   * the first convertBrIdToString call, and not when the outer mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The keys must stay equal to the constants in BR, since each put pairs a BR field's value
     * with that field's name; renumbering BR without updating this table makes convertBrIdToString
     * return wrong names. 17 entries are stored, and the capacity of 18 leaves one spare.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Ids are inserted in numeric order, 0 through 16, with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "speedInfo");
      sKeys.put(3, "ipEvent");
      sKeys.put(4, "clickHandler");
      sKeys.put(5, "title");
      sKeys.put(6, "ipInfo");
      sKeys.put(7, "handleSpeedTest");
      sKeys.put(8, "connectedLocation");
      sKeys.put(9, "accountSignIn");
      sKeys.put(10, "viewModel");
      sKeys.put(11, "model");
      sKeys.put(12, "infoSpeedTestPrepare");
      sKeys.put(13, "connectionInfo");
      sKeys.put(14, "user");
      sKeys.put(15, "locationHandler");
      sKeys.put(16, "info");
    }
  }

  /**
   * Also filled lazily, on the first getLayoutId call. Its keys are exactly the tag strings tested
   * in getDataBinder, so a layout added there needs its tag added here with the same spelling.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 24 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local id, so a
      // result from getLayoutId can be passed back to getDataBinder as its layoutId.
      sKeys.put("layout/activity_main_0", com.brisavio.turbovpn.hotspotshield.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.brisavio.turbovpn.hotspotshield.R.layout.activity_splash);
      sKeys.put("layout/dialog_guide_protection_0", com.brisavio.turbovpn.hotspotshield.R.layout.dialog_guide_protection);
      sKeys.put("layout/dialog_loading_0", com.brisavio.turbovpn.hotspotshield.R.layout.dialog_loading);
      sKeys.put("layout/dialog_login_error_0", com.brisavio.turbovpn.hotspotshield.R.layout.dialog_login_error);
      sKeys.put("layout/fragment_account_info_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_account_info);
      sKeys.put("layout/fragment_auto_protection_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_auto_protection);
      sKeys.put("layout/fragment_change_password_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_country_list_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_country_list);
      sKeys.put("layout/fragment_dns_leak_test_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_dns_leak_test);
      sKeys.put("layout/fragment_ip_checker_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_ip_checker);
      sKeys.put("layout/fragment_launcher_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_launcher);
      sKeys.put("layout/fragment_login_sign_in_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_login_sign_in);
      sKeys.put("layout/fragment_login_sign_up_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_login_sign_up);
      sKeys.put("layout/fragment_reset_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_reset);
      sKeys.put("layout/fragment_setting_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_setting);
      sKeys.put("layout/fragment_sign_main_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_sign_main);
      sKeys.put("layout/fragment_speed_test_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_speed_test);
      sKeys.put("layout/fragment_speed_test_premium_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_speed_test_premium);
      sKeys.put("layout/fragment_speed_test_prepare_0", com.brisavio.turbovpn.hotspotshield.R.layout.fragment_speed_test_prepare);
      sKeys.put("layout/item_country_0", com.brisavio.turbovpn.hotspotshield.R.layout.item_country);
      sKeys.put("layout/item_favorite_app_0", com.brisavio.turbovpn.hotspotshield.R.layout.item_favorite_app);
      sKeys.put("layout/item_server_premium_0", com.brisavio.turbovpn.hotspotshield.R.layout.item_server_premium);
      sKeys.put("layout/layout_back_toolbar_0", com.brisavio.turbovpn.hotspotshield.R.layout.layout_back_toolbar);
    }
  }
}
