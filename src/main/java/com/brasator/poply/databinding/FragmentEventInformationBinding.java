/*
 * Holds typed references to the views of the event information screen, rooted at a FrameLayout.
 * The inflate overloads build the tree from the fragment_event_information layout and pass its
 * root to bind. bind resolves each child id in order and either returns a complete instance with
 * final fields or throws, naming the first view it could not find.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.NonSwipeableViewPager;
import com.brasator.poply.old_structure.widget.button.BottomNavigationButton;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentEventInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationButton btnAbout;

  @NonNull
  public final BottomNavigationButton btnSettings;

  @NonNull
  public final BottomNavigationButton btnWhen;

  @NonNull
  public final BottomNavigationButton btnWhere;

  @NonNull
  public final NonSwipeableViewPager informationPager;

  @NonNull
  public final ImageView placeholderBg;

  @NonNull
  public final ProgressBar progress;

  private FragmentEventInformationBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationButton btnAbout, @NonNull BottomNavigationButton btnSettings,
      @NonNull BottomNavigationButton btnWhen, @NonNull BottomNavigationButton btnWhere,
      @NonNull NonSwipeableViewPager informationPager, @NonNull ImageView placeholderBg,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnSettings = btnSettings;
    this.btnWhen = btnWhen;
    this.btnWhere = btnWhere;
    this.informationPager = informationPager;
    this.placeholderBg = placeholderBg;
    this.progress = progress;
  }

  /**
   * Returns the FrameLayout root that bind received; no child lookup is involved.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then attaches it by
   * hand when asked; a true attachToParent needs a non-null parent because addView is called on
   * it.
   */
  @NonNull
  public static FragmentEventInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the seven child ids in order from btn_about to progress; the first null stops the
   * sequence, so with btn_when and placeholder_bg both absent the error reports btn_when.
   */
  @NonNull
  public static FragmentEventInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_about;
      BottomNavigationButton btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      BottomNavigationButton btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_when;
      BottomNavigationButton btnWhen = rootView.findViewById(id);
      if (btnWhen == null) {
        break missingId;
      }

      id = R.id.btn_where;
      BottomNavigationButton btnWhere = rootView.findViewById(id);
      if (btnWhere == null) {
        break missingId;
      }

      id = R.id.information_pager;
      NonSwipeableViewPager informationPager = rootView.findViewById(id);
      if (informationPager == null) {
        break missingId;
      }

      id = R.id.placeholder_bg;
      ImageView placeholderBg = rootView.findViewById(id);
      if (placeholderBg == null) {
        break missingId;
      }

      // The progress id is searched only under this root, so views with the same id name in other
      // screens' layouts do not interfere.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens last, after all lookups; a root of another
      // type fails with ClassCastException.
      return new FragmentEventInformationBinding((FrameLayout) rootView, btnAbout, btnSettings,
          btnWhen, btnWhere, informationPager, placeholderBg, progress);
    }
    // Turns the leftover id into its resource name for the message; the exception type is
    // NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
