/*
 * Holds typed references to the fragment_recipients_list layout: a filter container, a filter
 * list, the recipients list and a section title. The inflate overloads create the tree and hand it
 * to bind. bind finds the four child ids in order and constructs the binding only when all of them
 * exist; otherwise it throws, naming the first id not found.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentRecipientsListBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFilter;

  @NonNull
  public final RecyclerView listFilter;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final TextView sectionTitle;

  private FragmentRecipientsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFilter, @NonNull RecyclerView listFilter,
      @NonNull RecyclerView recipientsList, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.containerFilter = containerFilter;
    this.listFilter = listFilter;
    this.recipientsList = recipientsList;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the attach step below is the only one; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recipients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientsListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed, and
    // later views are not searched.
    missingId: {
      id = R.id.container_filter;
      LinearLayout containerFilter = rootView.findViewById(id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.list_filter;
      RecyclerView listFilter = rootView.findViewById(id);
      if (listFilter == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = rootView.findViewById(id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentRecipientsListBinding((LinearLayout) rootView, containerFilter, listFilter,
          recipientsList, sectionTitle);
    }
    // The numeric id is resolved to its resource name only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
