/*
 * Fills the fragment's four annotated view fields from its inflated layout and clears them again.
 * The constructor runs when ButterKnife.bind is called in onCreateView.
 */
package com.brasator.poply.feature.recipient.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RecipientsListFragment_ViewBinding implements Unbinder
{
	private RecipientsListFragment target;

	public RecipientsListFragment_ViewBinding(RecipientsListFragment target, View source)
	{
		this.target = target;

		// findRequiredView throws if the id is missing from the layout; the quoted text names the
		// field in that error.
		target.filtersContainer = Utils.findRequiredView(source, R.id.container_filter, "field 'filtersContainer'");
		target.filterList       = Utils.findRequiredViewAsType(source, R.id.list_filter, "field 'filterList'", RecyclerView.class);
		target.sectionTitle     = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
		target.recipientsList   = Utils.findRequiredViewAsType(source, R.id.recipients_list, "field 'recipientsList'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		RecipientsListFragment target = this.target;
		// unbind may run only once, and a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.filtersContainer = null;
		target.filterList       = null;
		target.sectionTitle     = null;
		target.recipientsList   = null;
	}
}
