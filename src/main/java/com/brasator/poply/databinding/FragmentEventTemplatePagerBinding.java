/*
 * Wraps a layout whose root is a LinearLayout holding a TextView and a ViewPager, and gives typed,
 * non-null fields for each. Callers either inflate the layout through one of the inflate methods,
 * which both end in bind, or pass an already inflated view to bind directly. Bind resolves every
 * field once, and the instance never changes afterwards.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brasator.poply.R;

public final class FragmentEventTemplatePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final ViewPager pagerTemplates;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentEventTemplatePagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView indicator, @NonNull ViewPager pagerTemplates,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pagerTemplates = pagerTemplates;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventTemplatePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTemplatePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. The view is added below only when asked, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_event_template_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTemplatePagerBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.indicator;
      TextView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager_templates;
      ViewPager pagerTemplates = rootView.findViewById(id);
      if (pagerTemplates == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new FragmentEventTemplatePagerBinding((LinearLayout) rootView, indicator,
          pagerTemplates, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
