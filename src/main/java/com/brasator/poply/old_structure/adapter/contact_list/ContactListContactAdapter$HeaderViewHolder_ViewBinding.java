/*
 * Connects a HeaderViewHolder to the header view of a contact list screen. The constructor looks
 * up eight views by id into the holder's fields and wires three of them to holder methods: editor
 * actions and focus changes on the title field, and taps on the list icon and on the add-contact
 * button. unbind undoes all of this, nulling the fields and removing each listener from the view
 * it was set on, and must not be called twice.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ContactListContactAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ContactListContactAdapter.HeaderViewHolder target;

  /**
   * The three listener views are stored apart from the holder fields so unbind can still reach
   * them after the fields are nulled.
   */
  private View viewListIcon;

  private View viewListTitle;

  private View viewBtnAddContact;

  public ContactListContactAdapter$HeaderViewHolder_ViewBinding(
      final ContactListContactAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.statusbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'statusbarPlaceholder'");
    // One lookup serves both the listTitle field and its two listeners; castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.list_title, "field 'listTitle', method 'onEditorActionListTitle', and method 'onFocusChangedListTitle'");
    target.listTitle = Utils.castView(view, R.id.list_title, "field 'listTitle'", TextView.class);
    viewListTitle = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The holder's return value goes straight back to the TextView, so true marks the editor
        // action as handled.
        return target.onEditorActionListTitle();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        // Focus gained or lost is passed through unchanged; the holder uses it to enter or leave
        // title editing.
        target.onFocusChangedListTitle(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_icon, "field 'listIcon' and method 'onClickedListIcon'");
    target.listIcon = Utils.castView(view, R.id.list_icon, "field 'listIcon'", ImageView.class);
    viewListIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedListIcon();
      }
    });
    target.imageProgress = Utils.findRequiredView(source, R.id.progress, "field 'imageProgress'");
    target.listCount = Utils.findRequiredViewAsType(source, R.id.list_count, "field 'listCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_contact, "field 'btnAddContacts' and method 'onClickedAddContacts'");
    target.btnAddContacts = view;
    viewBtnAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedAddContacts();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListContactAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbarPlaceholder = null;
    target.statusbarPlaceholder = null;
    target.listTitle = null;
    target.listIcon = null;
    target.imageProgress = null;
    target.listCount = null;
    target.btnAddContacts = null;

    ((TextView) viewListTitle).setOnEditorActionListener(null);
    // The focus listener comes off the same stored title view whose editor listener was cleared
    // just before.
    viewListTitle.setOnFocusChangeListener(null);
    viewListTitle = null;
    viewListIcon.setOnClickListener(null);
    viewListIcon = null;
    viewBtnAddContact.setOnClickListener(null);
    viewBtnAddContact = null;
  }
}
