/*
 * Attaches the contact row layout to a GuestViewHolder. Seven views are looked up by id and
 * written into the holder's public fields. Two of them, the row root and the relations toggle,
 * also get debouncing click listeners that call the holder. unbind reverses this once, clearing
 * the fields and the listeners.
 */
package com.brasator.poply.feature.recipient.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class AddGuestAdapter$GuestViewHolder_ViewBinding implements Unbinder
{
    private AddGuestAdapter.GuestViewHolder target;

    private View view2131296602;
    private View view2131297208;

    public AddGuestAdapter$GuestViewHolder_ViewBinding(final AddGuestAdapter.GuestViewHolder target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the string names the field in the error message.
        target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
        target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'phoneOrMail'", TextView.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.contact_relation, "field 'relation'", TextView.class);
        // The root view is stored as a field and also wired for clicks, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.contact_root, "field 'root' and method 'onClickedContact'");
        target.root = view;
        view2131296602 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickedContact();
            }
        });
        target.selectButton = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectButton'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.select_relations, "field 'selectRelationsButton' and method 'onClickedSelectRelations'");
        // castView checks the view already found against ToggleButton instead of looking it up a
        // second time.
        target.selectRelationsButton = Utils.castView(view, R.id.select_relations, "field 'selectRelationsButton'", ToggleButton.class);
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickedSelectRelations();
            }
        });
        target.image = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        // Copies target to a local before this.target is cleared, so the holder's fields can still
        // be reset below.
        AddGuestAdapter.GuestViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.phoneOrMail = null;
        target.relation = null;
        target.root = null;
        target.selectButton = null;
        target.selectRelationsButton = null;
        target.image = null;

        // These two views are kept in their own fields so their listeners can be detached after
        // the holder's references are cleared.
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
    }
}
