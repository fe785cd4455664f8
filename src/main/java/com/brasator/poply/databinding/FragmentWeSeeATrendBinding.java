/*
 * Wraps the fragment_we_see_a_trend layout, a LinearLayout root with a close image, yes and no
 * buttons and a title text, in typed final fields. inflate inflates the layout and passes its root
 * to bind. bind resolves the four children in field order and throws with the first absent id, so
 * every field of an instance is set.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentWeSeeATrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView deleteContactTitle;

  private FragmentWeSeeATrendBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnNo, @NonNull Button btnYes, @NonNull TextView deleteContactTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.deleteContactTitle = deleteContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeSeeATrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeSeeATrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_we_see_a_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeSeeATrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The R.id constants are app-wide, and these same ids appear in other layouts. findViewById
      // searches only rootView and its descendants, so here they resolve to this layout's views.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.delete_contact_title;
      TextView deleteContactTitle = rootView.findViewById(id);
      if (deleteContactTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentWeSeeATrendBinding((LinearLayout) rootView, btnClose, btnNo, btnYes,
          deleteContactTitle);
    }
    // Reached only by break; id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
