/*
 * Connects a ContactViewHolder to its row layout. The constructor looks up each required view in
 * source, stores it on the holder, and sends clicks on the row root to onClickedRecipient; unbind
 * undoes all of this. The clickable view is also kept in its own field so unbind can still remove
 * the listener after the holder's fields are cleared. unbind may run only once after construction.
 */
package com.brasator.poply.feature.recipient.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RecipientDetailAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private RecipientDetailAdapter.ContactViewHolder target;

    /**
     * Kept apart from target.touchableForeground so the click listener can still be removed after
     * the holder's fields have been set to null.
     */
    private View view7f09015a;

    @UiThread
    public RecipientDetailAdapter$ContactViewHolder_ViewBinding(final RecipientDetailAdapter.ContactViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if contact_root is absent, so the layout
        // must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.contact_root, "field 'touchableForeground' and method 'onClickedRecipient'");
        target.touchableForeground = view;
        view7f09015a = view;
        // The listener is debounced, so a burst of rapid taps on the row does not call
        // onClickedRecipient several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedRecipient();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.out_name, "field 'name'", TextView.class);
        target.guestPhoneOrMail = Utils.findRequiredViewAsType(source, R.id.out_email, "field 'guestPhoneOrMail'", TextView.class);
        target.contactImage = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'contactImage'", ImageView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.out_relation, "field 'relation'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.out_state, "field 'state'", TextView.class);
        target.colorIndicator = Utils.findRequiredView(source, R.id.color_indicator, "field 'colorIndicator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipientDetailAdapter.ContactViewHolder target = this.target;
        // Clearing target first makes a second unbind call fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.touchableForeground = null;
        target.name = null;
        target.guestPhoneOrMail = null;
        target.contactImage = null;
        target.relation = null;
        target.state = null;
        target.colorIndicator = null;

        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
    }
}
