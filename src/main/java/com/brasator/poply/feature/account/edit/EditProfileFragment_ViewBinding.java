/*
 * Binds EditProfileFragment's views through Butter Knife. The constructor looks up each required
 * id in source, assigns it to the matching fragment field and wires the profile image's click to
 * onClickedProfileImage. unbind nulls those fields, removes the click listener, and can run only
 * once.
 */
package com.brasator.poply.feature.account.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Holds the image view separately so unbind can still remove its click listener after
   * target.profileImage is nulled.
   */
  private View view7f09023b;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView and names the field in its error.
    view = Utils.findRequiredView(source, R.id.image_profile, "field 'profileImage' and method 'onClickedProfileImage'");
    target.profileImage = Utils.castView(view, R.id.image_profile, "field 'profileImage'", ImageView.class);
    view7f09023b = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClickedProfileImage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedProfileImage();
      }
    });
    target.imageProgress = Utils.findRequiredView(source, R.id.progress_image, "field 'imageProgress'");
    target.firstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'lastName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'email'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.emails = Utils.findRequiredViewAsType(source, R.id.list_emails, "field 'emails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.container = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.profileImage = null;
    target.imageProgress = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.progress = null;
    target.emails = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which in turn
    // holds the fragment.
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
  }
}
