/*
 * Connects EditEventFragment to its inflated layout by looking up nine required views in the
 * source hierarchy. Only the delete button is also stored on the fragment. Each view gets a
 * debounced click listener that calls the matching handler on the fragment. Each clickable view is
 * kept in its own field so that unbind can later detach exactly the listeners the constructor
 * attached. The constructor must run before unbind, and unbind works once per instance.
 */
package com.brasator.poply.feature.event.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EditEventFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the field and the click callbacks; it is set to null by unbind and is
   * used to detect a repeated unbind.
   */
  private EditEventFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the remaining btn…View fields below
   * serve the same purpose.
   */
  private View btnDeleteView;

  private View btnCloseView;

  private View btnDesignView;

  private View btnAddCustomPhotosView;

  private View btnEditThemesView;

  private View btnAboutView;

  private View btnWhereView;

  private View btnWhenView;

  private View btnSettingsView;

  public EditEventFragment_ViewBinding(EditEventFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message to name the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onClickedDeleteInvite'");
    // Cast throws if the view is not a TextView, so the layout type and the field type must agree.
    target.deleteBtn = Utils.castView(view, R.id.btn_delete, "field 'deleteBtn'", TextView.class);
    btnDeleteView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap calls the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDeleteInvite();
      }
    });
    // This button and the ones after it are bound only to handler methods, so the fragment
    // receives no field for them.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_design, "method 'onClickedDesign'");
    btnDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDesign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_custom_photos, "method 'onClickedAddCustomPhotos'");
    btnAddCustomPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedAddCustomPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_themes, "method 'onClickedEditThemes'");
    btnEditThemesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEditThemes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onClickedAbout'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_where, "method 'onClickedWhere'");
    btnWhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedWhere();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_when, "method 'onClickedWhen'");
    btnWhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedWhen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClickedSettings'");
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSettings();
      }
    });
  }

  @Override
  public void unbind() {
    EditEventFragment target = this.target;
    // A second unbind fails loudly instead of running setOnClickListener on views that have
    // already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.deleteBtn = null;

    // Removing the listener breaks the view's reference back to the fragment through the anonymous
    // listener.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnDesignView.setOnClickListener(null);
    btnDesignView = null;
    btnAddCustomPhotosView.setOnClickListener(null);
    btnAddCustomPhotosView = null;
    btnEditThemesView.setOnClickListener(null);
    btnEditThemesView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnWhereView.setOnClickListener(null);
    btnWhereView = null;
    btnWhenView.setOnClickListener(null);
    btnWhenView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
  }
}
