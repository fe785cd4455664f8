/*
 * Connects a HeaderViewHolder to the profile header layout. The constructor looks up each required
 * view in source, assigns it to the holder, and links editor actions, focus changes and clicks to
 * the holder's handler methods; unbind clears all of that. The name field and the phone-or-mail
 * field are handled the same way: each gets an editor-action listener that calls
 * onEditorActionMail and a focus listener that calls onFocusChangedListTitle. Each view that has a
 * listener is also held in its own field, so unbind can remove its listeners after the holder's
 * fields are nulled. unbind may run only once.
 */
package com.brasator.poply.feature.recipient.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RecipientDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private RecipientDetailAdapter.HeaderViewHolder target;

    /**
     * These are the views that carry listeners, kept apart from the holder's fields so unbind can
     * still reach them after those fields are nulled.
     */
    private View view7f09021c;
    private View view7f09021b;
    private View view7f09021a;
    private View view7f090103;
    private View view7f0900bf;

    @UiThread
    public RecipientDetailAdapter$HeaderViewHolder_ViewBinding(final RecipientDetailAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        View view;
        target.sectionContainer = Utils.findRequiredView(source, R.id.section_container, "field 'sectionContainer'");
        target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
        target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
        // The description names the field and both methods, so if guest_name is missing, the error
        // lists everything that depends on it.
        view = Utils.findRequiredView(source, R.id.guest_name, "field 'guestName', method 'onEditorActionMail', and method 'onFocusChangedListTitle'");
        // castView checks that the found view is a TextView before storing it; the later casts of
        // view to TextView rely on this check.
        target.guestName = Utils.castView(view, R.id.guest_name, "field 'guestName'", TextView.class);
        view7f09021c = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int editor, KeyEvent p2) {
                // The handler's return value is passed back, so its true result marks the editor
                // action as consumed.
                return target.onEditorActionMail();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean focus) {
                // Only the new focus state is forwarded; the holder uses it to enter or leave edit
                // mode.
                target.onFocusChangedListTitle(focus);
            }
        });
        // This field gets the same two listeners as guest_name, so either field can trigger a save
        // or switch edit mode on and off.
        view = Utils.findRequiredView(source, R.id.guest_mail, "field 'guestPhoneOrMail', method 'onEditorActionMail', and method 'onFocusChangedListTitle'");
        target.guestPhoneOrMail = Utils.castView(view, R.id.guest_mail, "field 'guestPhoneOrMail'", TextView.class);
        view7f09021b = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int editor, KeyEvent p2) {
                return target.onEditorActionMail();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean focus) {
                target.onFocusChangedListTitle(focus);
            }
        });
        view = Utils.findRequiredView(source, R.id.guest_image, "field 'guestImage' and method 'onClickedRecipientImage'");
        target.guestImage = Utils.castView(view, R.id.guest_image, "field 'guestImage'", ImageView.class);
        view7f09021a = view;
        // This click listener and the ones below are debounced, so rapid repeated taps are dropped
        // before they reach the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedRecipientImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rsvp, "field 'rsvpBtn' and method 'onClickedRsvp'");
        target.rsvpBtn = view;
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedRsvp();
            }
        });
        // These are plain fields with no handlers, so they need no separate view field and no
        // listener removal in unbind.
        target.colorIndicator = Utils.findRequiredView(source, R.id.guest_color_indicator, "field 'colorIndicator'");
        target.guestStatus = Utils.findRequiredViewAsType(source, R.id.guest_status, "field 'guestStatus'", TextView.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipientDetailAdapter.HeaderViewHolder target = this.target;
        // A second unbind call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionContainer = null;
        target.sectionTitle = null;
        target.rootView = null;
        target.toolbarPlaceholder = null;
        target.placeholderStatusbar = null;
        target.guestName = null;
        target.guestPhoneOrMail = null;
        target.guestImage = null;
        target.rsvpBtn = null;
        target.colorIndicator = null;
        target.guestStatus = null;
        target.addToListBtn = null;
        target.addToListBtnIcon = null;
        target.addToListBtnText = null;

        ((TextView) view7f09021c).setOnEditorActionListener(null);
        view7f09021c.setOnFocusChangeListener(null);
        view7f09021c = null;
        ((TextView) view7f09021b).setOnEditorActionListener(null);
        view7f09021b.setOnFocusChangeListener(null);
        view7f09021b = null;
        // The click listeners on the image, RSVP and add-to-list views are removed before their
        // fields are dropped.
        view7f09021a.setOnClickListener(null);
        view7f09021a = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
    }
}
