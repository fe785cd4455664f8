/*
 * Connects a BaseRelationFragment to its inflated form. The constructor looks up each required
 * view by id, checks its type where the field is not a plain View, and stores it in the fragment's
 * field, and unbind then sets those fields to null. A missing or wrongly typed view makes the
 * constructor throw with the field name in the message.
 */
package com.brasator.poply.feature.account.relations;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseRelationFragment_ViewBinding implements Unbinder {
  private BaseRelationFragment target;

  @UiThread
  public BaseRelationFragment_ViewBinding(BaseRelationFragment target, View source) {
    this.target = target;

    // toolbarPlaceholder, placeholderStatusbar and deleteBtnContainer are stored as plain View, so
    // only their presence is checked.
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'lastName'", EditText.class);
    target.mailHint = Utils.findRequiredViewAsType(source, R.id.hint_mail, "field 'mailHint'", TextView.class);
    target.mailAddress = Utils.findRequiredViewAsType(source, R.id.input_mail, "field 'mailAddress'", EditText.class);
    target.deleteBtnContainer = Utils.findRequiredView(source, R.id.container_btn_delete, "field 'deleteBtnContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRelationFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.progress = null;
    target.firstName = null;
    target.lastName = null;
    target.mailHint = null;
    target.mailAddress = null;
    target.deleteBtnContainer = null;
  }
}
