/*
 * Gives typed access to the views of the adapter_relation layout, a LinearLayout row with a
 * circular image and mail, name and type text. Both inflate overloads inflate the row and call
 * bind. bind finds the four children by ID and throws a NullPointerException naming the first
 * missing one. The root LinearLayout is also exposed as touchableForeground, so that field and
 * getRoot return one view.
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

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView relationImage;

  @NonNull
  public final TextView relationMail;

  @NonNull
  public final TextView relationName;

  @NonNull
  public final TextView relationType;

  /**
   * Not looked up by ID: bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout touchableForeground;

  private AdapterRelationBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView relationImage, @NonNull TextView relationMail,
      @NonNull TextView relationName, @NonNull TextView relationType,
      @NonNull LinearLayout touchableForeground) {
    this.rootView = rootView;
    this.relationImage = relationImage;
    this.relationMail = relationMail;
    this.relationName = relationName;
    this.relationType = relationType;
    this.touchableForeground = touchableForeground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off gives the root its layout parameters from parent. Adding
    // it to parent is a separate step, taken only when attachToParent is true, and it then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRelationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The four lookups run from relation_image to relation_type. For example, if relation_mail
    // resolves but relation_name does not, id holds R.id.relation_name at the break and
    // relation_type is never searched.
    missingId: {
      id = R.id.relation_image;
      CircleImageView relationImage = rootView.findViewById(id);
      if (relationImage == null) {
        break missingId;
      }

      id = R.id.relation_mail;
      TextView relationMail = rootView.findViewById(id);
      if (relationMail == null) {
        break missingId;
      }

      id = R.id.relation_name;
      TextView relationName = rootView.findViewById(id);
      if (relationName == null) {
        break missingId;
      }

      id = R.id.relation_type;
      TextView relationType = rootView.findViewById(id);
      if (relationType == null) {
        break missingId;
      }

      // The root cast comes after the four lookups, so a missing child is reported before a root
      // that is not a LinearLayout would throw a ClassCastException.
      LinearLayout touchableForeground = (LinearLayout) rootView;

      return new AdapterRelationBinding((LinearLayout) rootView, relationImage, relationMail,
          relationName, relationType, touchableForeground);
    }
    // The resource name is built only on this failure path; successful binds return from inside
    // the block without reaching it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
