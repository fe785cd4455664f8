/*
 * Binds the views of the fragment_create_event_where layout into one object whose final fields
 * each hold a child view found by id. Callers either call inflate, which inflates the layout and
 * hands it to bind, or call bind on a view that is already inflated. Both paths end in the private
 * constructor. bind looks up each required id in turn inside the labeled block missingId. On the
 * first lookup that returns null it leaves the block and throws with that id's resource name. The
 * instance keeps no state beyond these references.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.common.CenteredRadioButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;
import com.brasator.poply.old_structure.widget.edittext.LightTextInputLayout;

/**
 * Implements ViewBinding so generic callers can reach the top view through getRoot. Each public
 * field is non-null in any instance, because bind throws before construction if a lookup fails.
 */
public final class FragmentCreateEventWhereBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from. getRoot returns it, and it is the same
   * object stored in the public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenteredRadioButton actionInPerson;

  @NonNull
  public final CenteredRadioButton actionVirtual;

  @NonNull
  public final LightEditText address;

  @NonNull
  public final RelativeLayout child;

  @NonNull
  public final LightEditText city;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final LinearLayout containerInPerson;

  @NonNull
  public final LinearLayout containerVirtual;

  @NonNull
  public final LightEditText country;

  /**
   * Bound as a plain View, so bind applies no cast to it and accepts a view of any type under the
   * dummy_view id.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final RadioGroup groupOrder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LightTextInputLayout inputAddress;

  @NonNull
  public final LightTextInputLayout inputCity;

  @NonNull
  public final LightTextInputLayout inputCountry;

  @NonNull
  public final LightTextInputLayout inputState;

  @NonNull
  public final LightTextInputLayout inputVenueName;

  @NonNull
  public final LightTextInputLayout inputVirtualPassCode;

  @NonNull
  public final LightTextInputLayout inputVirtualUrl;

  @NonNull
  public final LightTextInputLayout inputVirtualVenueName;

  @NonNull
  public final LightTextInputLayout inputZip;

  @NonNull
  public final ProgressBar progress;

  /**
   * Not looked up by id: bind fills it by casting rootView itself, so this field and getRoot refer
   * to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LightEditText state;

  @NonNull
  public final LightEditText venueName;

  @NonNull
  public final LightEditText virtualPassCode;

  @NonNull
  public final LightEditText virtualUrl;

  @NonNull
  public final LightEditText virtualVenueName;

  @NonNull
  public final LightEditText zip;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The constructor stores each one as given and does no checks of its own.
   */
  private FragmentCreateEventWhereBinding(@NonNull FrameLayout rootView,
      @NonNull CenteredRadioButton actionInPerson, @NonNull CenteredRadioButton actionVirtual,
      @NonNull LightEditText address, @NonNull RelativeLayout child, @NonNull LightEditText city,
      @NonNull FrameLayout container, @NonNull LinearLayout containerContent,
      @NonNull LinearLayout containerInPerson, @NonNull LinearLayout containerVirtual,
      @NonNull LightEditText country, @NonNull View dummyView, @NonNull RadioGroup groupOrder,
      @NonNull ImageView image, @NonNull LightTextInputLayout inputAddress,
      @NonNull LightTextInputLayout inputCity, @NonNull LightTextInputLayout inputCountry,
      @NonNull LightTextInputLayout inputState, @NonNull LightTextInputLayout inputVenueName,
      @NonNull LightTextInputLayout inputVirtualPassCode,
      @NonNull LightTextInputLayout inputVirtualUrl,
      @NonNull LightTextInputLayout inputVirtualVenueName, @NonNull LightTextInputLayout inputZip,
      @NonNull ProgressBar progress, @NonNull FrameLayout root, @NonNull ScrollView scrollView,
      @NonNull LightEditText state, @NonNull LightEditText venueName,
      @NonNull LightEditText virtualPassCode, @NonNull LightEditText virtualUrl,
      @NonNull LightEditText virtualVenueName, @NonNull LightEditText zip) {
    this.rootView = rootView;
    this.actionInPerson = actionInPerson;
    this.actionVirtual = actionVirtual;
    this.address = address;
    this.child = child;
    this.city = city;
    this.container = container;
    this.containerContent = containerContent;
    this.containerInPerson = containerInPerson;
    this.containerVirtual = containerVirtual;
    this.country = country;
    this.dummyView = dummyView;
    this.groupOrder = groupOrder;
    this.image = image;
    this.inputAddress = inputAddress;
    this.inputCity = inputCity;
    this.inputCountry = inputCountry;
    this.inputState = inputState;
    this.inputVenueName = inputVenueName;
    this.inputVirtualPassCode = inputVirtualPassCode;
    this.inputVirtualUrl = inputVirtualUrl;
    this.inputVirtualVenueName = inputVirtualVenueName;
    this.inputZip = inputZip;
    this.progress = progress;
    this.root = root;
    this.scrollView = scrollView;
    this.state = state;
    this.venueName = venueName;
    this.virtualPassCode = virtualPassCode;
    this.virtualUrl = virtualUrl;
    this.virtualVenueName = virtualVenueName;
    this.zip = zip;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the layout's top view
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The returned root
   * therefore has no parent and no layout params generated from one.
   */
  @NonNull
  public static FragmentCreateEventWhereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEventWhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. A non-null parent then only
    // supplies layout params for the top view, and the inflater returns the layout's own root
    // rather than parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_create_event_where, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated tree to bind, so a layout lacking a required id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in a fixed order, and builds the binding only
   * if all are found. rootView itself must be a FrameLayout, or the casts near the end throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentCreateEventWhereBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out of it to the error path below, and the only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.action_in_person;
      // findViewById searches rootView and all its descendants and returns the first match or
      // null. A view found under this id with a different class fails the cast with
      // ClassCastException rather than the missing-id error.
      CenteredRadioButton actionInPerson = (CenteredRadioButton) rootView.findViewById(id);
      if (actionInPerson == null) {
        break missingId;
      }

      id = R.id.action_virtual;
      CenteredRadioButton actionVirtual = (CenteredRadioButton) rootView.findViewById(id);
      if (actionVirtual == null) {
        break missingId;
      }

      id = R.id.address;
      LightEditText address = (LightEditText) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.child;
      RelativeLayout child = (RelativeLayout) rootView.findViewById(id);
      if (child == null) {
        break missingId;
      }

      id = R.id.city;
      LightEditText city = (LightEditText) rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = (LinearLayout) rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_in_person;
      LinearLayout containerInPerson = (LinearLayout) rootView.findViewById(id);
      if (containerInPerson == null) {
        break missingId;
      }

      id = R.id.container_virtual;
      LinearLayout containerVirtual = (LinearLayout) rootView.findViewById(id);
      if (containerVirtual == null) {
        break missingId;
      }

      id = R.id.country;
      LightEditText country = (LightEditText) rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // No cast here, so any View subclass under dummy_view is accepted; only its absence breaks
      // out.
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.group_order;
      RadioGroup groupOrder = (RadioGroup) rootView.findViewById(id);
      if (groupOrder == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_address;
      LightTextInputLayout inputAddress = (LightTextInputLayout) rootView.findViewById(id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_city;
      LightTextInputLayout inputCity = (LightTextInputLayout) rootView.findViewById(id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_country;
      LightTextInputLayout inputCountry = (LightTextInputLayout) rootView.findViewById(id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_state;
      LightTextInputLayout inputState = (LightTextInputLayout) rootView.findViewById(id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_venue_name;
      LightTextInputLayout inputVenueName = (LightTextInputLayout) rootView.findViewById(id);
      if (inputVenueName == null) {
        break missingId;
      }

      id = R.id.input_virtual_pass_code;
      LightTextInputLayout inputVirtualPassCode = (LightTextInputLayout) rootView.findViewById(id);
      if (inputVirtualPassCode == null) {
        break missingId;
      }

      id = R.id.input_virtual_url;
      LightTextInputLayout inputVirtualUrl = (LightTextInputLayout) rootView.findViewById(id);
      if (inputVirtualUrl == null) {
        break missingId;
      }

      id = R.id.input_virtual_venue_name;
      LightTextInputLayout inputVirtualVenueName = (LightTextInputLayout) rootView.findViewById(id);
      if (inputVirtualVenueName == null) {
        break missingId;
      }

      id = R.id.input_zip;
      LightTextInputLayout inputZip = (LightTextInputLayout) rootView.findViewById(id);
      if (inputZip == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Cast without a lookup, because the root field is rootView itself. There is no null check,
      // and a root that is not a FrameLayout throws ClassCastException here, before scroll_view is
      // tried.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state;
      LightEditText state = (LightEditText) rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.venue_name;
      LightEditText venueName = (LightEditText) rootView.findViewById(id);
      if (venueName == null) {
        break missingId;
      }

      id = R.id.virtual_pass_code;
      LightEditText virtualPassCode = (LightEditText) rootView.findViewById(id);
      if (virtualPassCode == null) {
        break missingId;
      }

      id = R.id.virtual_url;
      LightEditText virtualUrl = (LightEditText) rootView.findViewById(id);
      if (virtualUrl == null) {
        break missingId;
      }

      id = R.id.virtual_venue_name;
      LightEditText virtualVenueName = (LightEditText) rootView.findViewById(id);
      if (virtualVenueName == null) {
        break missingId;
      }

      id = R.id.zip;
      LightEditText zip = (LightEditText) rootView.findViewById(id);
      if (zip == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. rootView is passed twice: as the
      // private rootView and again as the public root field.
      return new FragmentCreateEventWhereBinding((FrameLayout) rootView, actionInPerson,
          actionVirtual, address, child, city, container, containerContent, containerInPerson,
          containerVirtual, country, dummyView, groupOrder, image, inputAddress, inputCity,
          inputCountry, inputState, inputVenueName, inputVirtualPassCode, inputVirtualUrl,
          inputVirtualVenueName, inputZip, progress, root, scrollView, state, venueName,
          virtualPassCode, virtualUrl, virtualVenueName, zip);
    }
    // getResourceName turns the failed id into its package:type/entry name, so for a layout
    // without a city view the message ends in id/city.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException for the first missing view in lookup order; views after it are
    // never checked. A layout lacking both address and zip therefore reports only address.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
