/*
 * Maps the app's five data-binding layouts to their generated binding classes. A layout resource
 * id goes through INTERNAL_LAYOUT_ID_LOOKUP to a local number 1 to 5. The root view's tag is then
 * checked before the matching binding implementation is built. Two nested holder classes give the
 * reverse lookups: tag string to layout id, and variable id to name. The library's base-adapters
 * mapper is returned as a dependency, so its bindings are searched as well.
 */
package com.brasator.poply;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brasator.poply.databinding.ActivityGoPremiumBindingImpl;
import com.brasator.poply.databinding.ActivityManageSubscriptionBindingImpl;
import com.brasator.poply.databinding.ActivityReleaseNotesBindingImpl;
import com.brasator.poply.databinding.BottomSheetPaymentConfirmationBindingImpl;
import com.brasator.poply.databinding.FragmentPremiumFeatureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * lookups treat 0 as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYGOPREMIUM = 1;

  private static final int LAYOUT_ACTIVITYMANAGESUBSCRIPTION = 2;

  private static final int LAYOUT_ACTIVITYRELEASENOTES = 3;

  private static final int LAYOUT_BOTTOMSHEETPAYMENTCONFIRMATION = 4;

  private static final int LAYOUT_FRAGMENTPREMIUMFEATURE = 5;

  /**
   * Key is the layout resource id; value is one of the LAYOUT_ constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brasator.poply.R.layout.activity_go_premium, LAYOUT_ACTIVITYGOPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brasator.poply.R.layout.activity_manage_subscription, LAYOUT_ACTIVITYMANAGESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brasator.poply.R.layout.activity_release_notes, LAYOUT_ACTIVITYRELEASENOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brasator.poply.R.layout.bottom_sheet_payment_confirmation, LAYOUT_BOTTOMSHEETPAYMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brasator.poply.R.layout.fragment_premium_feature, LAYOUT_FRAGMENTPREMIUMFEATURE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout this module does not map, the lookup yields 0 and the method falls through to
    // return null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag is an error, not a miss, so it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOPREMIUM: {
          // For example, a view inflated from activity_release_notes yields local number 3, and it
          // gets an ActivityReleaseNotesBindingImpl only if its tag equals
          // "layout/activity_release_notes_0"; any other tag raises IllegalArgumentException
          // carrying the tag it received.
          if ("layout/activity_go_premium_0".equals(tag)) {
            return new ActivityGoPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGESUBSCRIPTION: {
          if ("layout/activity_manage_subscription_0".equals(tag)) {
            return new ActivityManageSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRELEASENOTES: {
          if ("layout/activity_release_notes_0".equals(tag)) {
            return new ActivityReleaseNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_release_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPAYMENTCONFIRMATION: {
          if ("layout/bottom_sheet_payment_confirmation_0".equals(tag)) {
            return new BottomSheetPaymentConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_payment_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMFEATURE: {
          if ("layout/fragment_premium_feature_0".equals(tag)) {
            return new FragmentPremiumFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_feature is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-view case, so a mapped layout passes the tag check and still
      // ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder, so its table is only filled when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bPresenter");
      sKeys.put(2, "binding");
      sKeys.put(3, "hasFreeTrial");
      sKeys.put(4, "loading");
      sKeys.put(5, "oneTimeProductPrice");
      sKeys.put(6, "singleProductSelected");
      sKeys.put(7, "stayFreeState");
      sKeys.put(8, "subscriptionOnly");
      sKeys.put(9, "subscriptionProductPrice");
      sKeys.put(10, "subscriptionState");
    }
  }

  /**
   * Holds the same five tag strings that getDataBinder compares, each keyed to its layout id; a
   * tag edited in one place must be edited in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_go_premium_0", com.brasator.poply.R.layout.activity_go_premium);
      sKeys.put("layout/activity_manage_subscription_0", com.brasator.poply.R.layout.activity_manage_subscription);
      sKeys.put("layout/activity_release_notes_0", com.brasator.poply.R.layout.activity_release_notes);
      sKeys.put("layout/bottom_sheet_payment_confirmation_0", com.brasator.poply.R.layout.bottom_sheet_payment_confirmation);
      sKeys.put("layout/fragment_premium_feature_0", com.brasator.poply.R.layout.fragment_premium_feature);
    }
  }
}
