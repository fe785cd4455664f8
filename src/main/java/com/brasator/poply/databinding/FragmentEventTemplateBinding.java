/*
 * Holds typed references for the event template layout, whose root is itself a CardView holding
 * one ImageView; inflate builds the fragment_event_template layout and bind wraps its root.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentEventTemplateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind casts the root rather than looking up a child, so getRoot and
   * this field return one view.
   */
  @NonNull
  public final CardView cardTemplate;

  @NonNull
  public final ImageView templateImage;

  private FragmentEventTemplateBinding(@NonNull CardView rootView,
      @NonNull CardView cardTemplate, @NonNull ImageView templateImage) {
    this.rootView = rootView;
    this.cardTemplate = cardTemplate;
    this.templateImage = templateImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the CardView itself.
    View root = inflater.inflate(R.layout.fragment_event_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException, before any id lookup.
      CardView cardTemplate = (CardView) rootView;

      // template_image is the only lookup, so it is the only id the exception below can report.
      id = R.id.template_image;
      ImageView templateImage = rootView.findViewById(id);
      if (templateImage == null) {
        break missingId;
      }

      return new FragmentEventTemplateBinding((CardView) rootView, cardTemplate, templateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
