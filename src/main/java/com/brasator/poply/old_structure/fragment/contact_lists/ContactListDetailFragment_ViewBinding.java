/*
 * Connects ContactListDetailFragment's annotated fields to views in its layout and routes clicks
 * on the new-event button to onClickedNewEvent. The constructor looks each view up by id. unbind
 * clears the fields and the click listener, and a second call throws IllegalStateException.
 */
package com.brasator.poply.old_structure.fragment.contact_lists;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ContactListDetailFragment_ViewBinding implements Unbinder
{
	private ContactListDetailFragment target;

	/**
	 * Kept so unbind can clear the click listener from the same button.
	 */
	private View view7f0900f2;

	@UiThread
	public ContactListDetailFragment_ViewBinding(final ContactListDetailFragment target, View source)
	{
		this.target = target;

		View view;
		// A required lookup throws when the id is missing from source; the text names the field in
		// that error.
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.recipientsList = Utils.findRequiredViewAsType(source, R.id.recipients_list, "field 'recipientsList'", RecyclerView.class);
		target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
		view = Utils.findRequiredView(source, R.id.btn_new_event, "field 'newEventFromListBtn' and method 'onClickedNewEvent'");
		target.newEventFromListBtn = view;
		view7f0900f2 = view;
		// DebouncingOnClickListener ignores repeat clicks that come before the previous click has
		// been handled.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClickedNewEvent();
			}
		});
	}

	@Override
	public void unbind()
	{
		ContactListDetailFragment target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so the next unbind call throws.
		this.target = null;

		target.coordinatorLayout = null;
		target.recipientsList = null;
		target.progress = null;
		target.newEventFromListBtn = null;

		view7f0900f2.setOnClickListener(null);
		view7f0900f2 = null;
	}
}
