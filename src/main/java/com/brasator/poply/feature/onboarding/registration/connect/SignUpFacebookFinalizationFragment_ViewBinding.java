/*
 * Wires the sign-up form's views into the fragment: the name field gets both its field assignment
 * and a text watcher, the mail, password and progress views are assigned, and clicks on the
 * connect button go to onClickedConnect. unbind clears the fields and detaches the watcher and the
 * click listener, and it may run only once.
 */
package com.brasator.poply.feature.onboarding.registration.connect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class SignUpFacebookFinalizationFragment_ViewBinding implements Unbinder {
  private SignUpFacebookFinalizationFragment target;

  private View view2131297001;

  private TextWatcher view2131297001TextWatcher;

  private View view2131296465;

  @UiThread
  public SignUpFacebookFinalizationFragment_ViewBinding(final SignUpFacebookFinalizationFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the name field and its text watcher, as the description string says.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onTextChangedName'");
    // castView throws if the view found is not a TextView.
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    view2131297001 = view;
    // The watcher is kept in a field so that unbind can remove exactly this instance.
    view2131297001TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        // Only onTextChanged forwards, passing the whole current text; the other two callbacks are
        // empty.
        target.onTextChangedName(p0);
      }

      @Override
      public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297001TextWatcher);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClickedConnect'");
    view2131296465 = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap calls connect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedConnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFacebookFinalizationFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mail = null;
    target.password = null;
    target.progress = null;

    ((TextView) view2131297001).removeTextChangedListener(view2131297001TextWatcher);
    // The watcher has just been removed from the name view, so no edits reach the fragment after
    // unbind.
    view2131297001TextWatcher = null;
    view2131297001 = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
