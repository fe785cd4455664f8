/*
 * Binds the seven views of the event information layout into the fragment's fields in the
 * constructor, and nulls them in unbind. A binding can be released only once, and the constructor
 * and unbind run on the UI thread.
 */
package com.brasator.poply.feature.event.management.information;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.BottomNavigationButton;

public class EventInformationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  private EventInformationFragment target;

  @UiThread
  public EventInformationFragment_ViewBinding(EventInformationFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws with the field's name, so the layout must
    // contain every view listed here.
    target.placeholderBg = Utils.findRequiredViewAsType(source, R.id.placeholder_bg, "field 'placeholderBg'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.information_pager, "field 'pager'", ViewPager.class);
    target.aboutBtn = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'aboutBtn'", BottomNavigationButton.class);
    target.whereBtn = Utils.findRequiredViewAsType(source, R.id.btn_where, "field 'whereBtn'", BottomNavigationButton.class);
    target.whenBtn = Utils.findRequiredViewAsType(source, R.id.btn_when, "field 'whenBtn'", BottomNavigationButton.class);
    target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.btn_settings, "field 'settingsBtn'", BottomNavigationButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventInformationFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.placeholderBg = null;
    target.progress = null;
    target.pager = null;
    target.aboutBtn = null;
    target.whereBtn = null;
    target.whenBtn = null;
    target.settingsBtn = null;
  }
}
