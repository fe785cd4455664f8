/*
 * Holds typed references to twenty views of the fragment_add_contacts layout: buttons, a search
 * field, a filter counter, empty-state views, the contacts RecyclerView, a SwipeRefreshLayout and
 * a progress bar. inflate turns the layout into views and hands the root to bind, which looks up
 * each child by ID in a fixed order and passes all of them to the private constructor. Every field
 * is final and non-null once built, so callers need no null checks. A layout missing any required
 * ID ends in a NullPointerException instead of a partial binding.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentAddContactsBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; activityMain below refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton actionDone;

  @NonNull
  public final TextView actionSelectAll;

  /**
   * Not looked up by ID: bind assigns it the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ConstraintLayout containerActionDone;

  @NonNull
  public final FrameLayout containerFilterBtn;

  /**
   * Found by ID under the root, unlike activityMain, so it is a separate view from rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView counterSelectedFilters;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout emptyViewSearch;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView listContacts;

  @NonNull
  public final TextView outContactsFreeBanner;

  @NonNull
  public final TextView outCount;

  @NonNull
  public final TextView outEmptyViewText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LightEditText search;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Six parameters
   * are TextViews, so swapping two of them here or in bind would still compile but would wire the
   * wrong views to the fields.
   */
  private FragmentAddContactsBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton actionDone, @NonNull TextView actionSelectAll,
      @NonNull FrameLayout activityMain, @NonNull ImageView btnClearSearch,
      @NonNull ImageView btnFilter, @NonNull LinearLayout btnSearch,
      @NonNull ConstraintLayout containerActionDone, @NonNull FrameLayout containerFilterBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView counterSelectedFilters,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout emptyViewSearch,
      @NonNull TextView labelText, @NonNull RecyclerView listContacts,
      @NonNull TextView outContactsFreeBanner, @NonNull TextView outCount,
      @NonNull TextView outEmptyViewText, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout refresh, @NonNull LightEditText search) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.actionSelectAll = actionSelectAll;
    this.activityMain = activityMain;
    this.btnClearSearch = btnClearSearch;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.containerActionDone = containerActionDone;
    this.containerFilterBtn = containerFilterBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.counterSelectedFilters = counterSelectedFilters;
    this.emptyView = emptyView;
    this.emptyViewSearch = emptyViewSearch;
    this.labelText = labelText;
    this.listContacts = listContacts;
    this.outContactsFreeBanner = outContactsFreeBanner;
    this.outCount = outCount;
    this.outEmptyViewText = outEmptyViewText;
    this.progress = progress;
    this.refresh = refresh;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the XML are not applied until it
   * is added to a container.
   */
  @NonNull
  public static FragmentAddContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent, which is the
    // view bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_add_contacts, parent, false);
    // A caller passing true must also pass a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming exactly the
    // absent view; the return at the end of the block is reached only if all nineteen lookups
    // succeed.
    missingId: {
      id = R.id.action_done;
      RegularButton actionDone = rootView.findViewById(R.id.action_done);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.action_select_all;
      TextView actionSelectAll = rootView.findViewById(R.id.action_select_all);
      if (actionSelectAll == null) {
        break missingId;
      }

      // No lookup here: the root itself fills activityMain, and the cast throws ClassCastException
      // if the layout's top view is not a FrameLayout.
      FrameLayout activityMain = (FrameLayout) rootView;

      id = R.id.btn_clear_search;
      ImageView btnClearSearch = rootView.findViewById(R.id.btn_clear_search);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = rootView.findViewById(R.id.btn_filter);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = rootView.findViewById(R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container_action_done;
      ConstraintLayout containerActionDone = rootView.findViewById(R.id.container_action_done);
      if (containerActionDone == null) {
        break missingId;
      }

      id = R.id.container_filter_btn;
      FrameLayout containerFilterBtn = rootView.findViewById(R.id.container_filter_btn);
      if (containerFilterBtn == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.counter_selected_filters;
      TextView counterSelectedFilters = rootView.findViewById(R.id.counter_selected_filters);
      if (counterSelectedFilters == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_search;
      LinearLayout emptyViewSearch = rootView.findViewById(R.id.empty_view_search);
      if (emptyViewSearch == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.list_contacts;
      RecyclerView listContacts = rootView.findViewById(R.id.list_contacts);
      if (listContacts == null) {
        break missingId;
      }

      id = R.id.out_contacts_free_banner;
      TextView outContactsFreeBanner = rootView.findViewById(R.id.out_contacts_free_banner);
      if (outContactsFreeBanner == null) {
        break missingId;
      }

      id = R.id.out_count;
      TextView outCount = rootView.findViewById(R.id.out_count);
      if (outCount == null) {
        break missingId;
      }

      id = R.id.out_empty_view_text;
      TextView outEmptyViewText = rootView.findViewById(R.id.out_empty_view_text);
      if (outEmptyViewText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      LightEditText search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and activityMain end up as the
      // same reference.
      return new FragmentAddContactsBinding((FrameLayout) rootView, actionDone, actionSelectAll,
          activityMain, btnClearSearch, btnFilter, btnSearch, containerActionDone,
          containerFilterBtn, coordinatorLayout, counterSelectedFilters, emptyView, emptyViewSearch,
          labelText, listContacts, outContactsFreeBanner, outCount, outEmptyViewText, progress,
          refresh, search);
    }
    // For example, if btn_filter is absent, the three lookups before it succeed and id is
    // R.id.btn_filter when the break runs. The fifteen later lookups are skipped, and the message
    // ends with the name getResourceName returns for that ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
