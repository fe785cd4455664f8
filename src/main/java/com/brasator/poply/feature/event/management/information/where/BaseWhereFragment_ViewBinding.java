/*
 * Connects BaseWhereFragment to its inflated view. The constructor looks up each bound view by id
 * and stores it in the fragment's protected fields. It then attaches one TextWatcher per watched
 * text field, forwarding onTextChanged to the matching fragment handler. Each watched view is kept
 * together with its watcher, so unbind can remove exactly those listeners and null the fragment's
 * view fields. unbind can run only once, and afterwards the fragment's bound fields are null.
 */
package com.brasator.poply.feature.event.management.information.where;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brasator.poply.R;

/**
 * Implements Unbinder, so the owner releases every binding through a single unbind call.
 */
public class BaseWhereFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value afterwards marks the bindings as cleared.
   */
  private BaseWhereFragment target;

  /**
   * Each watched view is paired with the watcher attached to it. unbind needs that same watcher
   * instance, because removal matches the listener object.
   */
  private View venueNameView;
  private TextWatcher venueNameTextWatcher;
  private View addressView;
  private TextWatcher addressTextWatcher;
  private View stateView;
  private TextWatcher stateTextWatcher;
  private View cityView;
  private TextWatcher cityTextWatcher;
  private View zipView;
  private TextWatcher zipTextWatcher;
  private View virtualUrlView;
  private TextWatcher virtualUrlTextWatcher;
  private View virtualPassCodeView;
  private TextWatcher virtualPassCodeTextWatcher;
  private View virtualVenueNameView;
  private TextWatcher virtualVenueNameTextWatcher;

  /**
   * Must run on the UI thread. source is the root under which every id is searched.
   */
  @UiThread
  public BaseWhereFragment_ViewBinding(final BaseWhereFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found, naming the quoted description in the
    // message, and casts the view to the given class.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Fields declared as plain View use findRequiredView, which checks that the view is present
    // but not its type.
    target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
    target.venueInput = Utils.findRequiredViewAsType(source, R.id.input_venue_name, "field 'venueInput'", TextInputLayout.class);
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'addressInput'", TextInputLayout.class);
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'cityInput'", TextInputLayout.class);
    target.stateInput = Utils.findRequiredViewAsType(source, R.id.input_state, "field 'stateInput'", TextInputLayout.class);
    target.zipInput = Utils.findRequiredViewAsType(source, R.id.input_zip, "field 'zipInput'", TextInputLayout.class);
    target.countryInput = Utils.findRequiredViewAsType(source, R.id.input_country, "field 'countryInput'", TextInputLayout.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.group_order, "field 'radioGroup'", RadioGroup.class);
    target.inPersonContainer = Utils.findRequiredView(source, R.id.container_in_person, "field 'inPersonContainer'");
    target.virtualContainer = Utils.findRequiredView(source, R.id.container_virtual, "field 'virtualContainer'");
    target.virtualVenueInput = Utils.findRequiredViewAsType(source, R.id.input_virtual_venue_name, "field 'virtualVenueInput'", TextInputLayout.class);
    target.virtualUrlInput = Utils.findRequiredViewAsType(source, R.id.input_virtual_url, "field 'virtualUrlInput'", TextInputLayout.class);
    target.virtualPassCodeInput = Utils.findRequiredViewAsType(source, R.id.input_virtual_pass_code, "field 'virtualPassCodeInput'", TextInputLayout.class);
    // view is reused for every watched field. The per-field fields keep the references that unbind
    // needs.
    View view;
    // These ids are the text fields themselves, distinct from the input_* layouts bound above.
    // Each must resolve to a TextView or subclass, or the cast when adding the watcher throws.
    view = Utils.findRequiredView(source, R.id.venue_name, "method 'onTextChangedVenueName'");
    venueNameView = view;
    // onTextChanged fires for every text change, both typing and programmatic setText. The
    // fragment's ignore flags decide whether a change is saved.
    venueNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedVenueName();
      }

      // The before and after callbacks do nothing. Only onTextChanged reaches the fragment.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(venueNameTextWatcher);
    // The remaining watched fields repeat the same steps: look up, store the view, create the
    // watcher, attach it, each calling its own handler.
    view = Utils.findRequiredView(source, R.id.address, "method 'onTextChangedAddress'");
    addressView = view;
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedAddress();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    view = Utils.findRequiredView(source, R.id.state, "method 'onTextChangedState'");
    stateView = view;
    stateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedState();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(stateTextWatcher);
    view = Utils.findRequiredView(source, R.id.city, "method 'onTextChangedCity'");
    cityView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCity();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    view = Utils.findRequiredView(source, R.id.zip, "method 'onTextChangedZip'");
    zipView = view;
    zipTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedZip();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(zipTextWatcher);
    // The three virtual fields are wired exactly like the in-person ones.
    view = Utils.findRequiredView(source, R.id.virtual_url, "method 'onTextChangedVirtualUrl'");
    virtualUrlView = view;
    virtualUrlTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedVirtualUrl();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(virtualUrlTextWatcher);
    view = Utils.findRequiredView(source, R.id.virtual_pass_code, "method 'onTextChangedVirtualPassCode'");
    virtualPassCodeView = view;
    virtualPassCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedVirtualPassCode();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(virtualPassCodeTextWatcher);
    // Each view has its own watcher, so the order in which they are attached has no effect.
    view = Utils.findRequiredView(source, R.id.virtual_venue_name, "method 'onTextChangedVirtualVenueName'");
    virtualVenueNameView = view;
    virtualVenueNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedVirtualVenueName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(virtualVenueNameTextWatcher);
  }

  /**
   * Any subclass that overrides unbind must call this version so these bindings are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseWhereFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is used for the rest of the work, so the binding reads as cleared as soon as
    // this runs.
    this.target = null;

    // Fragment code that touches these fields after unbind gets null.
    target.container = null;
    target.image = null;
    target.contentContainer = null;
    target.venueInput = null;
    target.addressInput = null;
    target.cityInput = null;
    target.stateInput = null;
    target.zipInput = null;
    target.countryInput = null;
    target.progress = null;
    target.radioGroup = null;
    target.inPersonContainer = null;
    target.virtualContainer = null;
    target.virtualVenueInput = null;
    target.virtualUrlInput = null;
    target.virtualPassCodeInput = null;

    ((TextView) venueNameView).removeTextChangedListener(venueNameTextWatcher);
    // Each watcher is removed from its view before both references are dropped. Later text changes
    // on a view that outlives the binding then no longer reach the fragment.
    venueNameTextWatcher = null;
    venueNameView = null;
    ((TextView) addressView).removeTextChangedListener(addressTextWatcher);
    addressTextWatcher = null;
    addressView = null;
    ((TextView) stateView).removeTextChangedListener(stateTextWatcher);
    stateTextWatcher = null;
    stateView = null;
    ((TextView) cityView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityView = null;
    ((TextView) zipView).removeTextChangedListener(zipTextWatcher);
    zipTextWatcher = null;
    zipView = null;
    ((TextView) virtualUrlView).removeTextChangedListener(virtualUrlTextWatcher);
    virtualUrlTextWatcher = null;
    virtualUrlView = null;
    ((TextView) virtualPassCodeView).removeTextChangedListener(virtualPassCodeTextWatcher);
    virtualPassCodeTextWatcher = null;
    virtualPassCodeView = null;
    ((TextView) virtualVenueNameView).removeTextChangedListener(virtualVenueNameTextWatcher);
    virtualVenueNameTextWatcher = null;
    virtualVenueNameView = null;
  }
}
