/*
 * Loads one group of recipients for an event from the app-wide event detail data, narrows it by
 * the selected not-replied filters, and pushes the list and a section title to the view. It also
 * deletes recipients, either through a server request or locally, opens detail screens, and
 * refreshes the list when the app data reports a reload. setup must come before takeView, takeView
 * may repeat, and destroyMe removes the reload observer. filterAdapterItems and selectedFilters
 * are shared by filter building, filter toggling and list building.
 */
package com.brasator.poply.feature.recipient.list;

import android.text.TextUtils;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Section;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SectionItem;
import com.brasator.poply.domain.recipient.DeleteRecipient;
import com.brasator.poply.feature.recipient.detail.EmailBouncedFragment;
import com.brasator.poply.feature.recipient.detail.RecipientDetailFragment;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class RecipientsListPresenter implements RecipientsListContract.Presenter
{
	private       RecipientsListContract.View             view                     = null;
	private       String                                  eventType                = null;
	private       String                                  recipientsType           = null;
	private       boolean                                 isExpired                = false;
	private       boolean                                 isDraft                  = false;
	private       RecipientsListFragment.RecipientsListCallback interactionCallback        = null;
	/**
	 * Built once, on the first takeView for the "not_replied" group, and then kept; each item's
	 * selected flag is the state of its chip.
	 */
	private final List<FilterAdapterItem>                 filterAdapterItems = new ArrayList<>();
	/**
	 * The chosen specific statuses; "ALL" is never added. An empty list lets every recipient
	 * through.
	 */
	private final List<FilterAdapterItem>                 selectedFilters    = new ArrayList<>();
	/**
	 * takeView runs on every resume, so this flag keeps the observer registered at most once.
	 */
	private       boolean                                 isRegistered             = false;

	public static RecipientsListPresenter get()
	{
		return new RecipientsListPresenter();
	}

	/* ****************************** Interface Implementation Methods ******************************** */
	@Override
	public void takeView(RecipientsListContract.View view)
	{
		this.view = view;
		registerRecipientsChangedListener();

		// Only the "not_replied" group gets filter chips.
		if (recipientsType.equals("not_replied"))
		{
			if(filterAdapterItems.isEmpty())
			{
				filterAdapterItems.addAll(getFilterList());
			}

			// The list is still empty when getFilterList found no not-replied section headers;
			// then no filter row is shown.
			if(!filterAdapterItems.isEmpty())
			{
				view.showFilters(filterAdapterItems);
			}
		}
		view.showRecipients(getAdapterItems(getRecipientItems()), isExpired, eventType);

		// A non-empty lockedDttm on the event detail shows the processing title instead of a
		// count.
		if (!TextUtils.isEmpty(Poply.get().eventDetailData().getDetail(eventType).lockedDttm()))
		{
			view.setSectionTitle(Poply.get().getString(R.string.invite_recipients_processing));
		}
		else if (isDraft && getRecipientItems().size() <= 0)
		{
			view.hideSectionTitle();
		}
		else
		{
			// For a draft the title is the upper-cased ready-to-send text followed by the count
			// header in parentheses; otherwise it is the count header alone.
			StringBuilder builder = new StringBuilder();

			if (isDraft)
			{
				builder.append(Poply.get().getString(R.string.invite_ready_to_send).toUpperCase());
				builder.append(" (");
			}

			builder.append(RecipientUtils.getRecipientCountHeader(Poply.get(), getRecipientItems()));

			if (isDraft)
			{
				builder.append(")");
			}

			view.setSectionTitle(builder.toString());
		}
	}

	private void registerRecipientsChangedListener()
	{
		if (!isRegistered)
		{
			Poply.get().data().dataObserver().registerRecipientsReloadedObserver(reloadRecipientsCallback);
			isRegistered = true;
		}
	}

	private void unregisterRecipientsChangedListener()
	{
		if (isRegistered)
		{
			Poply.get().data().dataObserver().unregisterRecipientsReloadedObserver(reloadRecipientsCallback);
			isRegistered = false;
		}
	}

	private List<FilterAdapterItem> getFilterList()
	{
		List<FilterAdapterItem> filters = new ArrayList<>();
		List<RecipientItem> list = getRecipientItems();
		List<RecipientItem> notReplied = RecipientUtils.getNotRepliedSectionHeaders(Poply.get(), list);
		if(!notReplied.isEmpty())
		{
			// "ALL" goes first and carries the size of the whole list; the header items follow in
			// the order returned.
			filters.add(new FilterAdapterDataItem(Section.get("ALL", "All", list.size(), true)));
			for(RecipientItem item : notReplied)
			{
				// The cast requires each returned header to be a SectionItem, otherwise it throws
				// ClassCastException.
				filters.add(new FilterAdapterDataItem((SectionItem)item));
			}
		}
		// A new filter list starts with no specific status chosen, so every recipient passes until
		// a chip is tapped.
		selectedFilters.clear();
		return filters;
	}

	private List<RecipientItem> getRecipientItems()
	{
		// Any value not listed, including "ready_to_send", reads the ready-to-send recipients.
		switch(recipientsType)
		{
			case "attending":
				return Poply.get().eventDetailData().attendingRecipients(eventType);

			case "not_attending":
				return Poply.get().eventDetailData().notAttendingRecipients(eventType);

			case "not_replied":
				return Poply.get().eventDetailData().notRepliedRecipients(eventType);

			case "undelivered":
				return Poply.get().eventDetailData().undeliveredRecipients(eventType);

			default:
				return Poply.get().eventDetailData().readyToSendRecipients(eventType);
		}
	}

	@Override
	public void setup(String eventType, String recipientsType, boolean isDraft, boolean isExpired, RecipientsListFragment.RecipientsListCallback interactionCallback)
	{
		this.eventType           = eventType;
		this.recipientsType      = recipientsType;
		this.isExpired           = isExpired;
		this.isDraft             = isDraft;
		this.interactionCallback = interactionCallback;
	}

	@Override
	public void deleteRecipient(RecipientItem recipient)
	{
		// A positive id sends a delete request first; a zero or negative id only removes the item
		// from local data.
		if (recipient.recipientId() > 0)
		{
			if (interactionCallback != null)
			{
				interactionCallback.showProgress();
			}

			// The allowance handler runs execute with this listener's tag, and both outcomes call
			// done(tag) so the handler knows the request has finished.
			RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener()
			{
				@Override
				public void execute(String tag)
				{
					UseCaseHandler.getInstance().execute(new DeleteRecipient(), new DeleteRecipient.RequestValues(Poply.get().eventDetailData().getDetail(eventType).inviteId(), recipient), new UseCase.UseCaseCallback<DeleteRecipient.ResponseValues>()
					{
						@Override
						public void onSuccess(DeleteRecipient.ResponseValues response)
						{
							Poply.get().requestAllowanceHandler().done(tag);

							if (interactionCallback != null)
							{
								interactionCallback.hideProgress();
							}

							// Local data changes only after success; after an error the recipient
							// stays in the list.
							deleteRecipientLocally(recipient);
						}

						@Override
						public void onError(DeleteRecipient.ResponseValues response)
						{
							Poply.get().requestAllowanceHandler().done(tag);

							if (interactionCallback != null)
							{
								interactionCallback.hideProgress();
							}

							// The view may have been dropped while the request was running, so the
							// error is only shown if one is still attached.
							if (view == null) return;

							view.showDeleteRecipientError(response.errorMessage);
						}
					});
				}

				@Override
				public String tag()
				{
					return "DeleteRecipientRecipientsList";
				}
			};

			Poply.get().requestAllowanceHandler().registerForRequest(listener);
		}
		else
		{
			deleteRecipientLocally(recipient);
		}
	}

	private void deleteRecipientLocally(RecipientItem recipient)
	{
		Poply.get().eventDetailData().removeRecipient(eventType, recipient);

		if (view != null)
		{
			view.showRecipients(getAdapterItems(getRecipientItems()), isExpired, eventType);
		}
	}

	private List<RecipientAdapterItem> getAdapterItems(List<RecipientItem> recipients)
	{
		List<RecipientAdapterItem> items = new ArrayList<>();

		for(RecipientItem item : recipients)
		{
			// For example, with only status A selected, a recipient whose not-replied status is B
			// is skipped. Outside "not_replied", selectedFilters stays empty, so everyone passes.
			if(isFilterTypeSelected(RecipientUtils.getNotRepliedStatus(item)))
			{
				items.add(new RecipientDataAdapterItem(item, 0));
			}
		}

		// A placeholder row with the group's empty text takes the place of an empty list.
		if (items.isEmpty())
		{
			items.add(new RecipientEmptyDataAdapterItem(getEmptyText()));
		}

		return items;
	}

	private boolean isFilterTypeSelected(String type)
    {
        if(selectedFilters.isEmpty())
        {
            return true;
        }

        for(FilterAdapterItem item : selectedFilters)
        {
            if(item.filter().getSectionStatus().equals(type))
            {
                return true;
            }
        }
        return false;
    }

	private String getEmptyText()
	{
		// "undelivered" has no case here and gets the default text.
		switch (recipientsType)
		{
			case "attending":
				return Poply.get().getString(R.string.invite_detail_empty_attending);

			case "not_attending":
				return Poply.get().getString(R.string.invite_detail_empty_not_attending);

			case "not_replied":
				return Poply.get().getString(R.string.invite_detail_empty_not_replied);

			case "ready_to_send":
				return Poply.get().getString(R.string.invite_detail_empty_ready_to_send);

			default:
				return Poply.get().getString(R.string.invite_detail_empty_recipients_default);
		}
	}

	@Override
	public void openRecipientDetail(RecipientItem recipient)
	{
		// The second argument is true unless the recipient's invite status is ready to send.
		Poply.get().navigator().showFragment(RecipientDetailFragment.newInstance(recipient, !RecipientUtils.isReadyToSend(recipient.inviteStatus()), isExpired, eventType), R.id.container, true);
	}

	@Override
	public void openEmailBouncedScreen(RecipientItem recipient)
	{
		Poply.get().navigator().showFragment(EmailBouncedFragment.newInstance(recipient.firstName(), recipient.recipientId(), recipient.inviteId()), R.id.container, true);
	}

	@Override
    public void changeTheFilter(FilterAdapterItem selectedFilter)
    {
        // Read before the loops below change any flags, so it reflects the state of the tapped
        // chip before the tap.
        boolean isNowSelected = !selectedFilter.filter().isSelected();

        if (selectedFilter.filter().getSectionStatus().equals("ALL"))
        {
            // Tapping "ALL" unselects every specific chip and clears the selection, so every
            // recipient is shown again.
            for (FilterAdapterItem filter : filterAdapterItems)
            {
                filter.filter().setSelected(filter.filter().getSectionStatus().equals("ALL"));
            }

            selectedFilters.clear();
        }
        else
        {
            // Choosing a specific status always unselects "ALL".
            for (FilterAdapterItem filter : filterAdapterItems)
            {
                if (filter.filter().getSectionStatus().equals("ALL"))
                {
                    filter.filter().setSelected(false);
                }
            }

            if(isNowSelected)
            {
                selectedFilters.add(selectedFilter);
            }
            else
            {
                selectedFilters.remove(selectedFilter);
            }
        }

        // Set last, so the tapped chip ends up with isNowSelected even after the loops above.
        selectedFilter.filter().setSelected(isNowSelected);
        view.notifyFilterList();
        // Rebuilds the list from the current data using the new selection.
        view.showRecipients(getAdapterItems(getRecipientItems()), isExpired, eventType);
    }

	@Override
	public void dropView()
	{
		// Once the view is cleared, delete errors are no longer shown and reloads no longer redraw
		// the list.
		view = null;
	}

	@Override
	public void destroyMe()
	{
		// A delete result that arrives later then calls no progress methods on the destroyed host.
		interactionCallback = null;
		unregisterRecipientsChangedListener();
	}

	/* ****************************** Utils ******************************** */
	private final ReloadRecipientsCallback reloadRecipientsCallback = new ReloadRecipientsCallback()
	{
		// On each reload notification the list is rebuilt with the current filters; the section
		// title is not recomputed.
		@Override
		public void recipientsListRefreshed()
		{
			if (view != null)
			{
				view.showRecipients(getAdapterItems(getRecipientItems()), isExpired, eventType);
			}
		}
	};

	public interface ReloadRecipientsCallback
	{
		void recipientsListRefreshed();
	}
}
