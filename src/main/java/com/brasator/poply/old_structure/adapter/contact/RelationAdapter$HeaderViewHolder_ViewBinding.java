/*
 * Connects a RelationAdapter.HeaderViewHolder to the views of the contact header layout and routes
 * their events to the holder's methods. The constructor looks up each view by id and stores it in
 * the holder. For the two text inputs, the profile image and the add-to-list button, it also
 * attaches listeners that call back into the holder. Those four views are kept in fields so unbind
 * can detach their listeners after nulling the holder's view fields. unbind may run only once.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RelationAdapter.HeaderViewHolder target;

  /**
   * Holds the guest name input so unbind can remove its editor-action and focus listeners.
   */
  private View view7f09021c;

  /**
   * Holds the phone-or-mail input so unbind can remove its editor-action and focus listeners.
   */
  private View view7f09021b;

  /**
   * Holds the profile image so unbind can remove its click listener.
   */
  private View view7f09021a;

  /**
   * Holds the add-to-list button so unbind can remove its click listener.
   */
  private View view7f0900bf;

  public RelationAdapter$HeaderViewHolder_ViewBinding(final RelationAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    // The name input is stored in the holder and wired to two callbacks. A keyboard editor action
    // runs onEditorActionMail, and its return value tells the TextView whether the action was
    // handled. Every focus change passes the new focus state to onFocusChangedListTitle.
    view = Utils.findRequiredView(source, R.id.guest_name, "field 'guestName', method 'onEditorActionMail', and method 'onFocusChangedListTitle'");
    target.guestName = Utils.castView(view, R.id.guest_name, "field 'guestName'", TextView.class);
    view7f09021c = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionMail();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedListTitle(p1);
      }
    });
    // The phone-or-mail input gets the same two callbacks as the name input, so both fields save
    // and toggle edit mode in the same way.
    view = Utils.findRequiredView(source, R.id.guest_mail, "field 'guestPhoneOrMail', method 'onEditorActionMail', and method 'onFocusChangedListTitle'");
    target.guestPhoneOrMail = Utils.castView(view, R.id.guest_mail, "field 'guestPhoneOrMail'", TextView.class);
    view7f09021b = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionMail();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedListTitle(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_image, "field 'guestImage' and method 'onClickedProfileImage'");
    target.guestImage = Utils.castView(view, R.id.guest_image, "field 'guestImage'", ImageView.class);
    view7f09021a = view;
    // The debouncing listener ignores a click that follows another one too quickly, so a double
    // tap opens the picture editing only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedProfileImage();
      }
    });
    target.numberOfGuests = Utils.findRequiredViewAsType(source, R.id.number_of_relations, "field 'numberOfGuests'", TextView.class);
    // The add-to-list button is kept as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.btn_add_to_list, "field 'addToListBtn' and method 'onClickedAddToList'");
    target.addToListBtn = view;
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedAddToList();
      }
    });
    target.addToListBtnIcon = Utils.findRequiredViewAsType(source, R.id.btn_add_to_list_icon, "field 'addToListBtnIcon'", ImageView.class);
    target.addToListBtnText = Utils.findRequiredViewAsType(source, R.id.btn_add_to_list_text, "field 'addToListBtnText'", TextView.class);
    target.imageProgress = Utils.findRequiredView(source, R.id.progress_image, "field 'imageProgress'");
  }

  @Override
  public void unbind() {
    RelationAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared first. Listeners are then removed from the four kept views, so
    // those views no longer hold callbacks that point into the holder.
    target.rootView = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.guestName = null;
    target.guestPhoneOrMail = null;
    target.guestImage = null;
    target.numberOfGuests = null;
    target.addToListBtn = null;
    target.addToListBtnIcon = null;
    target.addToListBtnText = null;
    target.imageProgress = null;

    ((TextView) view7f09021c).setOnEditorActionListener(null);
    view7f09021c.setOnFocusChangeListener(null);
    view7f09021c = null;
    ((TextView) view7f09021b).setOnEditorActionListener(null);
    view7f09021b.setOnFocusChangeListener(null);
    view7f09021b = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
