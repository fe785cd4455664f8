/*
 * Binds the fragment_my_list_detail layout: a button, a progress bar, a RecyclerView, a
 * FrameLayout and the CoordinatorLayout root. Callers either inflate through an inflate overload
 * or call bind on an existing root; both routes end in bind. bind resolves the four IDs in order
 * and builds the binding only when all of them exist. A missing ID throws NullPointerException
 * naming it, so the fields of a returned binding are never null.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentMyListDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnNewEvent;

  /**
   * Same object as rootView; bind takes it from the cast root rather than by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final FrameLayout touchableForeground;

  private FragmentMyListDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnNewEvent, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ProgressBar progress, @NonNull RecyclerView recipientsList,
      @NonNull FrameLayout touchableForeground) {
    this.rootView = rootView;
    this.btnNewEvent = btnNewEvent;
    this.coordinatorLayout = coordinatorLayout;
    this.progress = progress;
    this.recipientsList = recipientsList;
    this.touchableForeground = touchableForeground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself; parent, if given, only supplies
    // layout params. Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if btn_new_event and progress resolve but recipients_list does not, id =
    // R.id.recipients_list when the block is left.
    missingId: {
      id = R.id.btn_new_event;
      RegularButton btnNewEvent = (RegularButton) rootView.findViewById(id);
      if (btnNewEvent == null) {
        break missingId;
      }

      // Casts the root rather than searching for it; a root of another type throws
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = (RecyclerView) rootView.findViewById(id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.touchable_foreground;
      FrameLayout touchableForeground = (FrameLayout) rootView.findViewById(id);
      if (touchableForeground == null) {
        break missingId;
      }

      return new FragmentMyListDetailBinding((CoordinatorLayout) rootView, btnNewEvent,
          coordinatorLayout, progress, recipientsList, touchableForeground);
    }
    // Reached only through a break; the message carries the full resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
