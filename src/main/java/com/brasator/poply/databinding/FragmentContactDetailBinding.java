/*
 * Binds the fragment_contact_detail layout, whose CoordinatorLayout root also serves as the
 * coordinatorLayout field and holds a progress bar and the recipients_list RecyclerView. bind
 * casts the root, resolves the two child IDs in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up an ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recipientsList;

  private FragmentContactDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar progress,
      @NonNull RecyclerView recipientsList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.progress = progress;
    this.recipientsList = recipientsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CoordinatorLayout root itself, which bind
    // requires; true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before the progress or recipients_list checks run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = rootView.findViewById(R.id.recipients_list);
      if (recipientsList == null) {
        break missingId;
      }

      return new FragmentContactDetailBinding((CoordinatorLayout) rootView, coordinatorLayout,
          progress, recipientsList);
    }
    // Reached only through a break; if progress is missing, id is R.id.progress and
    // recipients_list is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
