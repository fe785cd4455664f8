/*
 * Binds the fragment_edit_profile layout, whose root is a CoordinatorLayout, to typed fields for
 * its scroll container, profile image, email and name inputs, email list and two progress bars.
 * bind runs the lookups in field order and returns a binding only when every ID is found. The
 * first miss ends the block and is reported by resource name in a NullPointerException. The root
 * is exposed twice: as rootView through getRoot, and as the public coordinatorLayout field, which
 * bind fills from the same cast. Both inflate overloads inflate without attaching and then
 * delegate to bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.RegularEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerScroll;

  /**
   * This is the same object as the root view and is not found through a child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library.
   */
  @NonNull
  public final CircleImageView imageProfile;

  /**
   * This is a plain EditText, whereas the two name fields use RegularEditText.
   */
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final RegularEditText inputFirstName;

  @NonNull
  public final RegularEditText inputLastName;

  @NonNull
  public final RecyclerView listEmails;

  /**
   * There are two separate bars: progress is found under R.id.progress and progressImage under
   * R.id.progress_image.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressImage;

  private FragmentEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView containerScroll,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CircleImageView imageProfile,
      @NonNull EditText inputEmail, @NonNull RegularEditText inputFirstName,
      @NonNull RegularEditText inputLastName, @NonNull RecyclerView listEmails,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressImage) {
    this.rootView = rootView;
    this.container = container;
    this.containerScroll = containerScroll;
    this.coordinatorLayout = coordinatorLayout;
    this.imageProfile = imageProfile;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.listEmails = listEmails;
    this.progress = progress;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params; the view is never
    // attached at this step.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // This runs only with attachToParent true, where parent must be non-null; addView appends
      // the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.container;
      // R.id.container is matched anywhere under the root, not only among its direct children.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ScrollView containerScroll = rootView.findViewById(id);
      if (containerScroll == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException after container and container_scroll are found but before image_profile
      // is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.image_profile;
      CircleImageView imageProfile = rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      RegularEditText inputFirstName = rootView.findViewById(id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      RegularEditText inputLastName = rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.list_emails;
      RecyclerView listEmails = rootView.findViewById(id);
      if (listEmails == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object already held in coordinatorLayout.
      return new FragmentEditProfileBinding((CoordinatorLayout) rootView, container,
          containerScroll, coordinatorLayout, imageProfile, inputEmail, inputFirstName,
          inputLastName, listEmails, progress, progressImage);
    }
    // id still holds the last ID tried; a missing input_last_name is reported by that name even
    // though the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
