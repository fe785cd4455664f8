/*
 * Binds a layout with a LinearLayout root to typed fields for four LinearLayout panels, a
 * RecyclerView and a SwipeRefreshLayout. Inflate builds the view tree and passes its root to bind.
 * Bind searches that root for six ids in turn, and either returns a complete binding or throws
 * naming the first id it could not find.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the life of the binding, because bind throws rather than construct an instance
   * with a missing view.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout emptyViewPast;

  @NonNull
  public final LinearLayout emptyViewSearch;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Private, so bind is the only path that creates an instance, and every argument has passed its
   * null check there.
   */
  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout emptyViewPast, @NonNull LinearLayout emptyViewSearch,
      @NonNull LinearLayout errorView, @NonNull RecyclerView listEvents,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewPast = emptyViewPast;
    this.emptyViewSearch = emptyViewSearch;
    this.errorView = errorView;
    this.listEvents = listEvents;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // If the layout lacks error_view but has the three panels before it, the break happens with id
    // set to error_view, and list_events and refresh are not looked up.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_past;
      LinearLayout emptyViewPast = rootView.findViewById(id);
      if (emptyViewPast == null) {
        break missingId;
      }

      id = R.id.empty_view_search;
      LinearLayout emptyViewSearch = rootView.findViewById(id);
      if (emptyViewSearch == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list_events;
      RecyclerView listEvents = rootView.findViewById(id);
      if (listEvents == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup succeeds, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentEventsBinding((LinearLayout) rootView, emptyView, emptyViewPast,
          emptyViewSearch, errorView, listEvents, refresh);
    }
    // getResourceName returns the fully qualified name in the form package:id/entry, so the
    // message names the exact view that bind needed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
