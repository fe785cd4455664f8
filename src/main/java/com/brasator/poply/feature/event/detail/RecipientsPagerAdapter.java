/*
 * Builds the recipient tabs for an event: which status lists exist, in what order, and what each
 * tab shows. setData stores the per-status counts and flags, recomputes the page count and tells
 * the pager to rebuild. For a non-draft event, getItem, getPageTitle and getTabView map each
 * position to the same status sequence, so they must stay in step with that count. The order is
 * ready to send (only when its count is above zero), attending, not attending, not replied, then
 * undelivered (only when its count is above zero). A draft gets a single ready-to-send page.
 */
package com.brasator.poply.feature.event.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.recipient.list.RecipientsListFragment;

public class RecipientsPagerAdapter extends FragmentStatePagerAdapter {

	private boolean isDraft;
	private boolean isExpired;
	private int count;
	private String eventType;

	private RecipientsListFragment.RecipientsListCallback interactionCallback;

	/**
	 * Counts default to zero, so until setData runs the three fixed pages are attending, not
	 * attending and not replied.
	 */
	private int numberOfReadyToSendRecipients = 0;
	private int numberOfUndeliveredRecipients = 0;
	private int numberOfAttendingRecipients = 0;
	private int numberOfNotAttendingRecipients = 0;
	private int numberOfNotRepliedRecipients = 0;

	RecipientsPagerAdapter(FragmentManager fm, RecipientsListFragment.RecipientsListCallback interactionCallback) {
		super(fm);

		count = 3;

		this.interactionCallback = interactionCallback;
	}

	void setData(int numberOfReadyToSendRecipients,
	             int numberOfAttendingRecipients,
	             int numberOfNotAttendingRecipients,
	             int numberOfNotRepliedRecipients,
	             int numberOfUndeliveredRecipients,
	             boolean isDraft,
	             boolean isExpired,
	             String eventType) {

		this.numberOfReadyToSendRecipients = numberOfReadyToSendRecipients;
		this.numberOfAttendingRecipients = numberOfAttendingRecipients;
		this.numberOfNotAttendingRecipients = numberOfNotAttendingRecipients;
		this.numberOfNotRepliedRecipients = numberOfNotRepliedRecipients;
		this.numberOfUndeliveredRecipients = numberOfUndeliveredRecipients;
		this.eventType = eventType;

		this.isDraft = isDraft;
		this.isExpired = isExpired;

		// Example: ready 2 and undelivered 0 give 4 pages; ready 0 and undelivered 3 also give 4,
		// with undelivered at position 3; both above zero give 5.
		if (isDraft) {
			this.count = 1;
		} else {
			this.count = 3;
			if (numberOfReadyToSendRecipients > 0)	count = count + 1;
			if (numberOfUndeliveredRecipients > 0) count = count + 1;
		}

		// Needed so the pager picks up the new page count and asks again for items and titles.
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// A draft gets the ready-to-send list at every position, and only this case passes true as
		// the fourth argument.
		if (isDraft) return RecipientsListFragment.newInstance(eventType, "ready_to_send", isExpired,true, interactionCallback);
		// Each case shifts by one slot depending on whether the ready-to-send page takes position
		// 0.
		switch (position) {
			case 0:
				if (numberOfReadyToSendRecipients > 0) return RecipientsListFragment.newInstance(eventType, "ready_to_send", isExpired, false, interactionCallback);
				else return RecipientsListFragment.newInstance(eventType, "attending", isExpired, false, interactionCallback);
			case 1:
				if (numberOfReadyToSendRecipients > 0) return RecipientsListFragment.newInstance(eventType, "attending", isExpired, false, interactionCallback);
				else return RecipientsListFragment.newInstance(eventType, "not_attending", isExpired, false, interactionCallback);
			case 2:
				if (numberOfReadyToSendRecipients > 0) return RecipientsListFragment.newInstance(eventType, "not_attending", isExpired, false, interactionCallback);
				else return RecipientsListFragment.newInstance(eventType, "not_replied", isExpired, false, interactionCallback);
			case 3:
				if (numberOfReadyToSendRecipients > 0) return RecipientsListFragment.newInstance(eventType, "not_replied", isExpired, false, interactionCallback);
				else if (numberOfUndeliveredRecipients > 0) return RecipientsListFragment.newInstance(eventType, "undelivered", isExpired, false, interactionCallback);
			case 4:
				// Position 4 exists only when both optional pages are present.
				if (numberOfReadyToSendRecipients> 0 && numberOfUndeliveredRecipients > 0) return RecipientsListFragment.newInstance(eventType, "undelivered", isExpired, false, interactionCallback);
			default:
				return null;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles follow the same position mapping but do not check isDraft.
		switch (position) {
			case 0:
				if (numberOfReadyToSendRecipients > 0) return "readyToSendRecipients";
				else return "attendingRecipients";
			case 1:
				if (numberOfReadyToSendRecipients > 0) return "attendingRecipients";
				else return "notAttendingRecipients";
			case 2:
				if (numberOfReadyToSendRecipients > 0) return "notAttendingRecipients";
				else return "notRepliedRecipients";
			case 3:
				if (numberOfReadyToSendRecipients > 0) return "notRepliedRecipients";
				else if (numberOfUndeliveredRecipients > 0) return "undeliveredRecipients";
			case 4:
				if (numberOfReadyToSendRecipients>0 && numberOfUndeliveredRecipients>0) return "undeliveredRecipients";
			default:
				return null;
		}
	}



	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Builds a custom tab with a status label and its count, using the same position mapping as
	 * getItem; positions with no matching page get an empty label and a count of 0.
	 */
	View getTabView(int position) {
		LayoutInflater inflater = LayoutInflater.from(Poply.get());
		View v = inflater.inflate(R.layout.recipients_tab_layout, null, false);

		// This local shadows the page-count field, so setting it here has no effect on getCount.
		int count = 0;
		switch (position) {
			case 0:
				if (numberOfReadyToSendRecipients > 0) {
					count = numberOfReadyToSendRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_ready_to_send));
				} else {
					count = numberOfAttendingRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_attending));
				}
				break;
			case 1:
				if (numberOfReadyToSendRecipients > 0) {
					count = numberOfAttendingRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_attending));
				} else {
					count = numberOfNotAttendingRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_not_attending));
				}
				break;
			case 2:
				if (numberOfReadyToSendRecipients > 0) {
					count = numberOfNotAttendingRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_not_attending));
				} else {
					count = numberOfNotRepliedRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_not_replied));
				}
				break;
			case 3:
				if (numberOfReadyToSendRecipients > 0) {
					count = numberOfNotRepliedRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_not_replied));
				} else if (numberOfUndeliveredRecipients > 0) {
					count = numberOfUndeliveredRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_undelivered));
				} else {
					((TextView)v.findViewById(R.id.out_title)).setText("");
				}
				break;
			case 4:
				if (numberOfReadyToSendRecipients > 0 && numberOfUndeliveredRecipients > 0) {
					count = numberOfUndeliveredRecipients;
					((TextView)v.findViewById(R.id.out_title)).setText(Poply.get().getString(R.string.invite_undelivered));
				} else {
					((TextView)v.findViewById(R.id.out_title)).setText("");
				}
				break;
			default:
				((TextView)v.findViewById(R.id.out_title)).setText("");
				break;
		}


		((TextView)v.findViewById(R.id.out_count)).setText(String.valueOf(count));


		return v;
	}
}
