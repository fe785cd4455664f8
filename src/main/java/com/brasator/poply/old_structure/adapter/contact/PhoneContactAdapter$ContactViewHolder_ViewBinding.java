/*
 * Binds a PhoneContactAdapter.ContactViewHolder to one phone-contact row. The image, name,
 * phone-or-mail text and select toggle are looked up by id into the holder. The row root is stored
 * in the holder's root field and given a debounced click listener that calls onClickedContact.
 * unbind clears all five holder fields and removes that listener; it may run only once, and a
 * second call throws IllegalStateException.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class PhoneContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private PhoneContactAdapter.ContactViewHolder target;

    private View view7f09015a;

    @UiThread
    public PhoneContactAdapter$ContactViewHolder_ViewBinding(final PhoneContactAdapter.ContactViewHolder target,
            View source) {
        this.target = target;

        View view;
        target.image = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
        target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'phoneOrMail'", TextView.class);
        target.selectButton = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectButton'", ToggleButton.class);
        // The root view is kept twice: in target.root, which the holder enables or disables, and
        // in view7f09015a, so that unbind can still detach the listener after the holder field is
        // cleared.
        view = Utils.findRequiredView(source, R.id.contact_root, "field 'root' and method 'onClickedContact'");
        target.root = view;
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedContact();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneContactAdapter.ContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.phoneOrMail = null;
        target.selectButton = null;
        target.root = null;

        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
    }
}
