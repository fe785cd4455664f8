/*
 * Binds the purchases list screen: a ConstraintLayout root holding a RecyclerView for the list, a
 * TextView for the empty state, a SwipeRefreshLayout and a toolbar. inflate creates the layout and
 * passes its root to bind. bind finds the four views by id in order and throws a
 * NullPointerException naming the first id not found.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.brasator.poply.R;

public final class ActivityPurchasesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listPurchases;

  @NonNull
  public final TextView outPurchasesEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshPurchases;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPurchasesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listPurchases, @NonNull TextView outPurchasesEmpty,
      @NonNull SwipeRefreshLayout refreshPurchases, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.listPurchases = listPurchases;
    this.outPurchasesEmpty = outPurchasesEmpty;
    this.refreshPurchases = refreshPurchases;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent;
    // parent.addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchases_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasesListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go list, empty text, refresh layout, toolbar. If the list is missing, id stays
    // R.id.list_purchases and the other three are never searched. Each view is found wherever it
    // sits among rootView's descendants, not only as a direct child.
    missingId: {
      id = R.id.list_purchases;
      RecyclerView listPurchases = rootView.findViewById(id);
      if (listPurchases == null) {
        break missingId;
      }

      id = R.id.out_purchases_empty;
      TextView outPurchasesEmpty = rootView.findViewById(id);
      if (outPurchasesEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_purchases;
      SwipeRefreshLayout refreshPurchases = rootView.findViewById(id);
      if (refreshPurchases == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityPurchasesListBinding((ConstraintLayout) rootView, listPurchases,
          outPurchasesEmpty, refreshPurchases, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
