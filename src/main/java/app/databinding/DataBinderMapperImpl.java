/*
 * Looks up which binding class backs an inflated layout and builds it, and answers the tag and
 * name lookups that the androidx data binding runtime asks of a mapper. layoutIds is filled when
 * the class loads and turns each R.layout value into a case number from 1 to 47. getDataBinder
 * switches on that number, checks the root view's tag against the one string that case accepts,
 * and constructs the binding from the given component and view. InnerLayoutIdLookup maps those
 * same tag strings back to R.layout values for getLayoutId, and InnerBrLookup maps BR ids to names
 * for convertBrIdToString.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.CheckedItemBinding;
import app.databinding2.CouponItemBinding;
import app.databinding2.CouponsFilterBinding;
import app.databinding2.DateDayBinding;
import app.databinding2.DayHeaderBinding;
import app.databinding2.DestinationItemBindingImpl;
import app.databinding2.DestinationSearchBindingImpl;
import app.databinding2.EmailFormBinding;
import app.databinding2.EmptyListBinding;
import app.databinding2.EmptyStateBinding;
import app.databinding2.ErrorStateBinding;
import app.databinding2.FilterBinding;
import app.databinding2.FlexDataBinding;
import app.databinding2.ImageBindingImpl;
import app.databinding2.ImagePoiItemBinding;
import app.databinding2.KeywordSearchBindingImpl;
import app.databinding2.LabelItemBinding;
import app.databinding2.ListAreaBindingImpl;
import app.databinding2.ListBinding;
import app.databinding2.LoginBinding;
import app.databinding2.LoginFragmentBindingImpl;
import app.databinding2.MailSentBinding;
import app.databinding2.MainBinding;
import app.databinding2.MarkerItemBinding;
import app.databinding2.MeBindingImpl;
import app.databinding2.MessageBindingImpl;
import app.databinding2.MessageRetryBinding;
import app.databinding2.NameKeyBinding;
import app.databinding2.PagerBinding;
import app.databinding2.PoiDetailBindingImpl;
import app.databinding2.PoiEditBinding;
import app.databinding2.PoiItemBinding;
import app.databinding2.PoiListBinding;
import app.databinding2.ProfileBinding;
import app.databinding2.ProgressListBindingImpl;
import app.databinding2.ProgressListViewBinding;
import app.databinding2.RecyclerListBinding;
import app.databinding2.SearchBinding;
import app.databinding2.SignInBinding;
import app.databinding2.TextLabelBindingImpl;
import app.databinding2.TripAddMenuBinding;
import app.databinding2.TripDetailBinding;
import app.databinding2.TripFormBinding;
import app.databinding2.TripItemBindingImpl;
import app.databinding2.TripSummaryBinding;
import app.databinding2.TripTabsBinding;
import app.databinding2.WelcomeBinding;

import com.brivirel.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers every lookup from fixed tables. A layout appears in three places: layoutIds, the switch
 * in getDataBinder and InnerLayoutIdLookup. If a layout is missing from layoutIds, getDataBinder
 * returns null for it. If it has a number but no case in the switch, it also returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout value to a dense case number so that getDataBinder can switch on a small
   * int. The numbers must stay above zero, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder reads 0 as "not listed here". The initial capacity of 47 matches the entry
   * count.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(47);

  static {
    // Runs once when the class loads, so the table is complete before any getDataBinder call. The
    // numbers follow the alphabetical order of the layout names. What matters is only that each
    // number is unique and has a matching case in the switch.
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.activity_search, 2);
    layoutIds.put(R.layout.activity_trip_days_map, 3);
    layoutIds.put(R.layout.fragment_areas, 4);
    layoutIds.put(R.layout.fragment_coupon2, 5);
    layoutIds.put(R.layout.fragment_coupon_filter, 6);
    layoutIds.put(R.layout.fragment_coupons_filter, 7);
    layoutIds.put(R.layout.fragment_currencies, 8);
    layoutIds.put(R.layout.fragment_edit_trip, 9);
    layoutIds.put(R.layout.fragment_forgot_password, 10);
    layoutIds.put(R.layout.fragment_keyword_search, 11);
    layoutIds.put(R.layout.fragment_login, 12);
    layoutIds.put(R.layout.fragment_me, 13);
    layoutIds.put(R.layout.fragment_my_trips, 14);
    layoutIds.put(R.layout.fragment_paging_list, 15);
    layoutIds.put(R.layout.fragment_poi_detail, 16);
    layoutIds.put(R.layout.fragment_poi_edit, 17);
    layoutIds.put(R.layout.fragment_pois_map, 18);
    layoutIds.put(R.layout.fragment_profile_editor, 19);
    layoutIds.put(R.layout.fragment_register_success, 20);
    layoutIds.put(R.layout.fragment_reset_mail_sent, 21);
    layoutIds.put(R.layout.fragment_sign_in, 22);
    layoutIds.put(R.layout.fragment_trip_detail, 23);
    layoutIds.put(R.layout.fragment_trip_map, 24);
    layoutIds.put(R.layout.fragment_welcome, 25);
    layoutIds.put(R.layout.list_item_coupon, 26);
    layoutIds.put(R.layout.list_item_coupon_empty, 27);
    layoutIds.put(R.layout.list_item_coupon_filter, 28);
    layoutIds.put(R.layout.list_item_coupon_filter_section, 29);
    layoutIds.put(R.layout.list_item_coupon_filter_selector, 30);
    layoutIds.put(R.layout.list_item_coupon_segments, 31);
    layoutIds.put(R.layout.list_item_currency, 32);
    layoutIds.put(R.layout.list_item_dialog_trip_day, 33);
    layoutIds.put(R.layout.list_item_empty, 34);
    layoutIds.put(R.layout.list_item_error_retry, 35);
    layoutIds.put(R.layout.list_item_go_next_poi, 36);
    layoutIds.put(R.layout.list_item_loading, 37);
    layoutIds.put(R.layout.list_item_poi_option, 38);
    layoutIds.put(R.layout.list_item_search_poi, 39);
    layoutIds.put(R.layout.list_item_text, 40);
    layoutIds.put(R.layout.list_item_trip, 41);
    layoutIds.put(R.layout.list_item_trip_day_action, 42);
    layoutIds.put(R.layout.list_item_trip_day_header, 43);
    layoutIds.put(R.layout.list_item_trip_other_event, 44);
    layoutIds.put(R.layout.list_item_trip_poi, 45);
    layoutIds.put(R.layout.list_item_trip_summary, 46);
    // This is the highest number and must equal the last case in the switch. A new layout would
    // take 48 here and would need a case 48 plus a tag entry in InnerLayoutIdLookup.
    layoutIds.put(R.layout.map_marker, 47);
  }

  /**
   * Builds the binding for a layout with a single root view. It translates layoutId through
   * layoutIds, requires a tag on the view, and then lets the case for that number compare the tag
   * and construct the binding. For a listed layout it either returns a binding or throws; it
   * returns null only when layoutId is not listed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_me gives 13. A value not in the table gives 0, because
    // SparseIntArray.get defaults to 0 for absent keys.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero skips the tag check and the switch entirely and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be listed, so views of unlisted layouts
      // may lack a tag without error.
      final Object tag = view.getTag();
      // A listed layout with no tag fails with a RuntimeException instead of returning null,
      // because every case below needs the tag to accept or reject its binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<name>_0". Any other tag throws an
      // IllegalArgumentException that names the layout and the tag received. For example, the tag
      // "layout/fragment_me_1" makes case 13 throw instead of returning. No case falls through,
      // because every branch ends in return or throw.
      switch(localizedLayoutId) {
        // Case 1 shows the pattern that every case repeats. equals is called on the string
        // literal, so a tag that is not a String simply fails the match instead of raising a
        // ClassCastException.
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_trip_days_map_0".equals(tag)) {
            return new PagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_days_map is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_areas_0".equals(tag)) {
            return new FlexDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_areas is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_coupon2_0".equals(tag)) {
            return new EmptyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon2 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_coupon_filter_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_filter is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_coupons_filter_0".equals(tag)) {
            return new CouponsFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupons_filter is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_currencies_0".equals(tag)) {
            return new ProgressListViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_currencies is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_edit_trip_0".equals(tag)) {
            return new TripFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_trip is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new EmailFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_keyword_search_0".equals(tag)) {
            return new KeywordSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keyword_search is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new MeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_my_trips_0".equals(tag)) {
            return new ProgressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_trips is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_paging_list_0".equals(tag)) {
            return new ListAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paging_list is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_poi_detail_0".equals(tag)) {
            return new PoiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_detail is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_poi_edit_0".equals(tag)) {
            return new PoiEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_edit is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_pois_map_0".equals(tag)) {
            return new PoiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pois_map is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_profile_editor_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_editor is invalid. Received: " + tag);
        }
        // The binding class is chosen per case and does not follow the layout name.
        // fragment_register_success is bound with LoginBinding, while fragment_login uses
        // LoginFragmentBindingImpl in case 12. Renaming a layout therefore means changing its
        // case, its tag string and its message together.
        case  20: {
          if ("layout/fragment_register_success_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_success is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_reset_mail_sent_0".equals(tag)) {
            return new MailSentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_mail_sent is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_trip_detail_0".equals(tag)) {
            return new TripDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_detail is invalid. Received: " + tag);
        }
        // Another case where the names differ: fragment_trip_map yields ListBinding. To trace
        // which class backs a view, read this switch rather than the layout name.
        case  24: {
          if ("layout/fragment_trip_map_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_map is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/list_item_coupon_0".equals(tag)) {
            return new CouponItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_coupon is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/list_item_coupon_empty_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_coupon_empty is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/list_item_coupon_filter_0".equals(tag)) {
            return new FilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_coupon_filter is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/list_item_coupon_filter_section_0".equals(tag)) {
            return new LabelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_coupon_filter_section is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/list_item_coupon_filter_selector_0".equals(tag)) {
            return new CheckedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_coupon_filter_selector is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/list_item_coupon_segments_0".equals(tag)) {
            return new TripTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_coupon_segments is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/list_item_currency_0".equals(tag)) {
            return new NameKeyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_currency is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/list_item_dialog_trip_day_0".equals(tag)) {
            return new DateDayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_trip_day is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/list_item_empty_0".equals(tag)) {
            return new ErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_empty is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/list_item_error_retry_0".equals(tag)) {
            return new MessageRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_error_retry is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/list_item_go_next_poi_0".equals(tag)) {
            return new DestinationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_go_next_poi is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/list_item_loading_0".equals(tag)) {
            return new MessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loading is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/list_item_poi_option_0".equals(tag)) {
            return new ImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_poi_option is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/list_item_search_poi_0".equals(tag)) {
            return new DestinationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_poi is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/list_item_text_0".equals(tag)) {
            return new TextLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_text is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/list_item_trip_0".equals(tag)) {
            return new TripItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trip is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/list_item_trip_day_action_0".equals(tag)) {
            return new TripAddMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trip_day_action is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/list_item_trip_day_header_0".equals(tag)) {
            return new DayHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trip_day_header is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/list_item_trip_other_event_0".equals(tag)) {
            return new PoiItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trip_other_event is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/list_item_trip_poi_0".equals(tag)) {
            return new ImagePoiItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trip_poi is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/list_item_trip_summary_0".equals(tag)) {
            return new TripSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trip_summary is invalid. Received: " + tag);
        }
        // Case 47 is the highest number in layoutIds. A number above 47 would have no case and
        // would reach return null even with a valid tag.
        case  47: {
          if ("layout/map_marker_0".equals(tag)) {
            return new MarkerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for map_marker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIds, or when its number has no matching
    // case.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array returns null. For
   * a listed layout, the first view must carry a tag or a RuntimeException is thrown. Every other
   * path returns null, because no layout here is matched to a multi-view binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs first so that views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout value through InnerLayoutIdLookup. A null tag,
   * or one not in the table, yields 0, the same not-found value that layoutIds uses. For example,
   * "layout/map_marker_0" gives R.layout.map_marker, while "layout/map_marker_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the boxed result is checked before it is
    // unboxed. Returning tmpVal directly would throw a NullPointerException on an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into the property name stored in InnerBrLookup. Id 0 maps to "_all". Any other
   * unlisted id returns null, because SparseArray.get defaults to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * This is a static nested class, so its table is built the first time convertBrIdToString
   * touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      // Id 0 is kept for "_all". The two BR fields must differ from 0 and from each other, or a
      // later put would overwrite an earlier entry.
      sKeys.put(0, "_all");
      sKeys.put(com.brivirel.app.BR.fragment, "fragment");
      sKeys.put(com.brivirel.app.BR.viewModel, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId, built on first access like InnerBrLookup.
   * Its keys are the same strings the switch in getDataBinder compares, so the two must change
   * together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 47 entries below, one per layout in layoutIds.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(47);

    static {
      // Each key is the tag that getDataBinder accepts for a layout. Each value is the R.layout
      // value that is also a key in layoutIds. So a layout value from getLayoutId, passed to
      // getDataBinder, reaches the case that accepts the same tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_trip_days_map_0", R.layout.activity_trip_days_map);
      sKeys.put("layout/fragment_areas_0", R.layout.fragment_areas);
      sKeys.put("layout/fragment_coupon2_0", R.layout.fragment_coupon2);
      sKeys.put("layout/fragment_coupon_filter_0", R.layout.fragment_coupon_filter);
      sKeys.put("layout/fragment_coupons_filter_0", R.layout.fragment_coupons_filter);
      sKeys.put("layout/fragment_currencies_0", R.layout.fragment_currencies);
      sKeys.put("layout/fragment_edit_trip_0", R.layout.fragment_edit_trip);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_keyword_search_0", R.layout.fragment_keyword_search);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_my_trips_0", R.layout.fragment_my_trips);
      sKeys.put("layout/fragment_paging_list_0", R.layout.fragment_paging_list);
      sKeys.put("layout/fragment_poi_detail_0", R.layout.fragment_poi_detail);
      sKeys.put("layout/fragment_poi_edit_0", R.layout.fragment_poi_edit);
      sKeys.put("layout/fragment_pois_map_0", R.layout.fragment_pois_map);
      sKeys.put("layout/fragment_profile_editor_0", R.layout.fragment_profile_editor);
      sKeys.put("layout/fragment_register_success_0", R.layout.fragment_register_success);
      sKeys.put("layout/fragment_reset_mail_sent_0", R.layout.fragment_reset_mail_sent);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_trip_detail_0", R.layout.fragment_trip_detail);
      sKeys.put("layout/fragment_trip_map_0", R.layout.fragment_trip_map);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/list_item_coupon_0", R.layout.list_item_coupon);
      sKeys.put("layout/list_item_coupon_empty_0", R.layout.list_item_coupon_empty);
      sKeys.put("layout/list_item_coupon_filter_0", R.layout.list_item_coupon_filter);
      sKeys.put("layout/list_item_coupon_filter_section_0", R.layout.list_item_coupon_filter_section);
      sKeys.put("layout/list_item_coupon_filter_selector_0", R.layout.list_item_coupon_filter_selector);
      sKeys.put("layout/list_item_coupon_segments_0", R.layout.list_item_coupon_segments);
      sKeys.put("layout/list_item_currency_0", R.layout.list_item_currency);
      sKeys.put("layout/list_item_dialog_trip_day_0", R.layout.list_item_dialog_trip_day);
      sKeys.put("layout/list_item_empty_0", R.layout.list_item_empty);
      sKeys.put("layout/list_item_error_retry_0", R.layout.list_item_error_retry);
      sKeys.put("layout/list_item_go_next_poi_0", R.layout.list_item_go_next_poi);
      sKeys.put("layout/list_item_loading_0", R.layout.list_item_loading);
      sKeys.put("layout/list_item_poi_option_0", R.layout.list_item_poi_option);
      sKeys.put("layout/list_item_search_poi_0", R.layout.list_item_search_poi);
      sKeys.put("layout/list_item_text_0", R.layout.list_item_text);
      sKeys.put("layout/list_item_trip_0", R.layout.list_item_trip);
      sKeys.put("layout/list_item_trip_day_action_0", R.layout.list_item_trip_day_action);
      sKeys.put("layout/list_item_trip_day_header_0", R.layout.list_item_trip_day_header);
      sKeys.put("layout/list_item_trip_other_event_0", R.layout.list_item_trip_other_event);
      sKeys.put("layout/list_item_trip_poi_0", R.layout.list_item_trip_poi);
      sKeys.put("layout/list_item_trip_summary_0", R.layout.list_item_trip_summary);
      // This last entry pairs with map_marker in layoutIds and with case 47, which keeps the three
      // lists at 47 layouts each.
      sKeys.put("layout/map_marker_0", R.layout.map_marker);
    }
  }

  /**
   * Returns the extra mapper to consult alongside this one. Each call builds a new list holding a
   * new instance of androidx.databinding.library.baseAdapters.DataBinderMapperImpl.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
