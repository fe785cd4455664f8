/*
 * Holds typed references to the fragment_relation_selection layout, including a nested binding for
 * an included contact row. bind looks up the close icon, the done text, the contact container, a
 * divider, a headline and the relations list, in that order. The contact container is handed to
 * AdapterAddRelationBinding.bind, so its own children become reachable through containerContact.
 * The constructor runs only when every lookup succeeds.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentRelationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final TextView actionDone;

  /**
   * Holds a binding over the view found at container_contact rather than the raw view; that view's
   * children are reached through this object.
   */
  @NonNull
  public final AdapterAddRelationBinding containerContact;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView headline;

  @NonNull
  public final RecyclerView listRelations;

  private FragmentRelationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionClose, @NonNull TextView actionDone,
      @NonNull AdapterAddRelationBinding containerContact, @NonNull View divider1,
      @NonNull TextView headline, @NonNull RecyclerView listRelations) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionDone = actionDone;
    this.containerContact = containerContact;
    this.divider1 = divider1;
    this.headline = headline;
    this.listRelations = listRelations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; attaching, if asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_relation_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being searched, so the exception after a break names the first
    // missing one.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_done;
      TextView actionDone = rootView.findViewById(id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.container_contact;
      View containerContact = rootView.findViewById(id);
      if (containerContact == null) {
        break missingId;
      }
      // This nested bind runs before divider_1 is searched, so any failure it raises for the
      // included layout surfaces ahead of the later lookups here.
      AdapterAddRelationBinding binding_containerContact = AdapterAddRelationBinding.bind(containerContact);

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.list_relations;
      RecyclerView listRelations = rootView.findViewById(id);
      if (listRelations == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRelationSelectionBinding((ConstraintLayout) rootView, actionClose,
          actionDone, binding_containerContact, divider1, headline, listRelations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
