/*
 * Binds the fragment_my_lists layout: two LinearLayout views, a RecyclerView, a SwipeRefreshLayout
 * and the CoordinatorLayout root. Inflation goes through the inflate overloads to bind, which
 * resolves the four IDs in a fixed order. It constructs the binding only when none is missing, and
 * otherwise throws a NullPointerException naming the first absent ID. The root field and getRoot()
 * return the same view.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentMyListsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emptySearchView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Assigned in bind from the cast root, not found by ID, so it equals rootView.
   */
  @NonNull
  public final CoordinatorLayout root;

  private FragmentMyListsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emptySearchView, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.emptySearchView = emptySearchView;
    this.emptyView = emptyView;
    this.list = list;
    this.refresh = refresh;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the bound root is the inflated layout and not parent; the
    // attach below is optional and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_my_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view. For example,
    // if empty_search_view is found but empty_view is not, id = R.id.empty_view after the break.
    missingId: {
      id = R.id.empty_search_view;
      LinearLayout emptySearchView = (LinearLayout) rootView.findViewById(id);
      if (emptySearchView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentMyListsBinding((CoordinatorLayout) rootView, emptySearchView, emptyView,
          list, refresh, root);
    }
    // Only a break gets here; the failing ID's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
