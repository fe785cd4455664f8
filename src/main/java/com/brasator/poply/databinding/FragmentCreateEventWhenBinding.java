/*
 * Gives typed access to the event date step's widgets under a LinearLayout top view. inflate
 * builds the layout and bind fetches eleven required descendants by id in a fixed order. It throws
 * on the first one absent and otherwise passes them all to the constructor. Start and end dates
 * each appear twice: as a LightTextInputLayout and as a LightEditText, found by separate ids. The
 * public fields never change after construction.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;
import com.brasator.poply.old_structure.widget.edittext.LightTextInputLayout;

public final class FragmentCreateEventWhenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a cast of the view handed to bind, with no separate root field
   * kept.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearEndDate;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final View dummyView;

  /**
   * endDate and txtEndDate are separate lookups by distinct ids. If either is absent, bind fails
   * even when the other exists. The same holds for startDate and txtStartDate.
   */
  @NonNull
  public final LightTextInputLayout endDate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LightTextInputLayout startDate;

  @NonNull
  public final SwitchCompat switchAllDayEvent;

  @NonNull
  public final TextView txtAllDayEvent;

  @NonNull
  public final LightEditText txtEndDate;

  @NonNull
  public final LightEditText txtStartDate;

  /**
   * Several parameters share a type (two LightTextInputLayouts, two LightEditTexts, two
   * ImageViews). Arguments swapped in bind's final call would compile and bind the wrong widget to
   * a field.
   */
  private FragmentCreateEventWhenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClearEndDate, @NonNull LinearLayout containerContent,
      @NonNull View dummyView, @NonNull LightTextInputLayout endDate, @NonNull ImageView image,
      @NonNull ProgressBar progress, @NonNull LightTextInputLayout startDate,
      @NonNull SwitchCompat switchAllDayEvent, @NonNull TextView txtAllDayEvent,
      @NonNull LightEditText txtEndDate, @NonNull LightEditText txtStartDate) {
    this.rootView = rootView;
    this.btnClearEndDate = btnClearEndDate;
    this.containerContent = containerContent;
    this.dummyView = dummyView;
    this.endDate = endDate;
    this.image = image;
    this.progress = progress;
    this.startDate = startDate;
    this.switchAllDayEvent = switchAllDayEvent;
    this.txtAllDayEvent = txtAllDayEvent;
    this.txtEndDate = txtEndDate;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateEventWhenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving no container layout params and leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEventWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_create_event_when, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEventWhenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed check breaks out with id holding the missing resource, and success returns from
    // inside the block. The order runs from btn_clear_end_date to txt_start_date, and only the
    // earliest missing id is reported.
    missingId: {
      id = R.id.btn_clear_end_date;
      // The generic lookup is cast to ImageView on assignment. A view with this id of another
      // class throws ClassCastException, not the missing-view error.
      ImageView btnClearEndDate = rootView.findViewById(id);
      if (btnClearEndDate == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.end_date;
      LightTextInputLayout endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_date;
      LightTextInputLayout startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.switch_all_day_event;
      SwitchCompat switchAllDayEvent = rootView.findViewById(id);
      if (switchAllDayEvent == null) {
        break missingId;
      }

      id = R.id.txt_all_day_event;
      TextView txtAllDayEvent = rootView.findViewById(id);
      if (txtAllDayEvent == null) {
        break missingId;
      }

      id = R.id.txt_end_date;
      LightEditText txtEndDate = rootView.findViewById(id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      LightEditText txtStartDate = rootView.findViewById(id);
      if (txtStartDate == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The top view must be a LinearLayout for the
      // cast to pass.
      return new FragmentCreateEventWhenBinding((LinearLayout) rootView, btnClearEndDate,
          containerContent, dummyView, endDate, image, progress, startDate, switchAllDayEvent,
          txtAllDayEvent, txtEndDate, txtStartDate);
    }
    // Resolves the failed id to its resource name, e.g. one ending in id/txt_end_date, and builds
    // the exception message from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
