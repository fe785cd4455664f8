/*
 * Binds a ContactAdapter.ContactViewHolder to the views of one contact row and later undoes that
 * binding. The constructor looks up four required views by id and stores them in the holder's
 * fields. It also puts a debounced click listener on the row root that calls the holder's
 * onClickedContact. unbind may run only once: it clears the holder's fields, removes the listener
 * and drops its own references, so a second call throws IllegalStateException.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private ContactAdapter.ContactViewHolder target;

    private View view7f09015a;

    @UiThread
    public ContactAdapter$ContactViewHolder_ViewBinding(final ContactAdapter.ContactViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws at once, naming the field in its message, if source lacks
        // the id or the view has the wrong type.
        target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
        target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'phoneOrMail'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'image'", ImageView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.contact_relation, "field 'relation'", TextView.class);
        // The holder gets no field for the root view; view7f09015a keeps it only so that unbind
        // can detach its click listener.
        view = Utils.findRequiredView(source, R.id.contact_root, "method 'onClickedContact'");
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
        ContactAdapter.ContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared marks the binding as spent, which is what
        // the check above tests on a repeat call.
        this.target = null;

        target.name = null;
        target.phoneOrMail = null;
        target.image = null;
        target.relation = null;

        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
    }
}
