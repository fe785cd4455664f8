/*
 * Shows one group of an event's recipients in a list, with an optional horizontal row of filter
 * chips, and hands every decision to a presenter that belongs to this fragment alone. newInstance
 * packs the event and group into arguments. onCreate finds the interaction callback and sets up
 * the presenter. onCreateView inflates and binds the views, and onResume gives this view to the
 * presenter, which pushes filters, recipients and the section title back through the View methods.
 * Row and chip clicks go back to the presenter, and onDestroy tells it to stop listening for
 * recipient reloads.
 */
package com.brasator.poply.feature.recipient.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

import java.util.List;

public class RecipientsListFragment extends Fragment implements RecipientListFragment, RecipientsListContract.View
{
	private static final String TAG = "RecipientsListFragment";

	// Keys
	private static final String KEY_EVENT_TYPE           = "evenType";
	private static final String KEY_RECIPIENTS_TYPE      = "recipientsType";
	private static final String KEY_IS_EXPIRED           = "isExpired";
	private static final String KEY_IS_DRAFT             = "isDraft";
	private static final String KEY_INTERACTION_CALLBACK = "interactionCallback";

	// Variables
	private final RecipientsListContract.Presenter presenter = RecipientsListPresenter.get();
	/**
	 * Set directly by newInstance, or found in onCreate; it stays null when neither the parent
	 * fragment nor the activity implements the interface, and the presenter checks for null before
	 * each use.
	 */
	private       RecipientsListCallback           interactionCallback = null;

	/**
	 * These four fields are filled by ButterKnife.bind in onCreateView and are null before that
	 * call.
	 */
	@BindView(R.id.container_filter) protected View                   filtersContainer;
	@BindView(R.id.list_filter)      protected RecyclerView           filterList;
	@BindView(R.id.section_title)    protected TextView               sectionTitle;
	@BindView(R.id.recipients_list)  protected RecyclerView           recipientsList;
    /**
     * Built on the first showRecipients and reused afterwards; onDestroy clears it.
     */
    private                                    RecipientAdapter       adapter;
    /**
     * Built from the list given to the first showFilters call; later calls keep this adapter and
     * do not pass it a new list.
     */
    private                                    FilterAdapter          filterAdapter;


	/* ****************************** Public Methods ******************************** */
	public static RecipientsListFragment newInstance(String eventType, String recipientsType, boolean isExpired, boolean isDraft, RecipientsListCallback interactionCallback)
	{
		RecipientsListFragment instance = new RecipientsListFragment();

		// onCreate reads these same keys back to set up the presenter, so the event and recipient
		// group survive when the system recreates the fragment.
		Bundle arguments = new Bundle();
		arguments.putString(KEY_EVENT_TYPE, eventType);
		arguments.putString(KEY_RECIPIENTS_TYPE, recipientsType);
		arguments.putBoolean(KEY_IS_EXPIRED, isExpired);
		arguments.putBoolean(KEY_IS_DRAFT, isDraft);

		// The callback is kept only on this instance and is not put in the arguments Bundle. A
		// fragment the system recreates from its arguments takes the callback from its host in
		// onCreate instead.
		instance.interactionCallback = interactionCallback;
		instance.setArguments(arguments);

		return instance;
	}

	/* ****************************** Lifecycle Methods ******************************** */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A callback passed to newInstance is kept; otherwise the parent fragment is checked
		// before the activity, so the parent wins when both implement the interface.
		if (interactionCallback == null)
		{
			if (getParentFragment() instanceof RecipientsListCallback)
			{
				interactionCallback = (RecipientsListCallback) getParentFragment();
			}
			else if (getActivity() instanceof RecipientsListCallback)
			{
				interactionCallback = (RecipientsListCallback) getActivity();
			}
		}

		// setup must run before onResume, because takeView reads the recipient group and event
		// that are stored here.
		if (getArguments() != null)
		{
			// The draft flag comes before the expired flag, which matches the parameter order of
			// presenter.setup.
			presenter.setup(getArguments().getString(KEY_EVENT_TYPE),
			                getArguments().getString(KEY_RECIPIENTS_TYPE),
			                getArguments().getBoolean(KEY_IS_DRAFT),
			                getArguments().getBoolean(KEY_IS_EXPIRED),
			                interactionCallback);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_recipients_list, container, false);

		// Binds the annotated fields to views in this layout; the View methods below rely on them
		// being non-null.
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// takeView runs on every resume, so coming back to this screen reloads the recipients and
		// rebuilds the title; the presenter's registration flag keeps its reload observer from
		// being added twice.
		presenter.takeView(this);
	}

	/**
	 * Can be called many times; the adapter is built only once, so it keeps the isExpired and
	 * eventType from the first call.
	 */
	private void setupList(boolean isExpired, String eventType)
	{
		if (adapter == null)
		{
			adapter = new RecipientAdapter(new RecipientAdapter.RecipientAdapterInteractionListener()
			{
				@Override
				public void onClickedRecipient(RecipientItem item)
				{
					presenter.openRecipientDetail(item);
				}

				@Override
				public void onClickedDeletedRecipient(RecipientItem item)
				{
					presenter.deleteRecipient(item);
				}

				@Override
				public void onClickedEmailBounced(RecipientItem item)
				{
					presenter.openEmailBouncedScreen(item);
				}
			}, isExpired, eventType);

			recipientsList.setAdapter(adapter);
		}

		// The view can be inflated again while this fragment and its adapter survive; the new
		// RecyclerView then has no layout manager or adapter, so both are attached again here.
		if (recipientsList.getLayoutManager() == null)
		{
			recipientsList.setLayoutManager(new LinearLayoutManager(Poply.get()));
		}

		if (recipientsList.getAdapter() == null)
		{
			recipientsList.setAdapter(adapter);
		}
	}

	/* ****************************** Interface Implementation Methods ******************************** */

	@Override
	public void showRecipients(List<RecipientAdapterItem> recipients, boolean isExpired, String eventType)
	{
		setupList(isExpired, eventType);
		// setupList just above guarantees the adapter exists.
		adapter.setData(recipients);
	}

	@Override
	public void setSectionTitle(String titleText)
	{
		sectionTitle.setVisibility(View.VISIBLE);
		sectionTitle.setText(titleText);
	}

	@Override
	public void hideSectionTitle()
	{
		sectionTitle.setVisibility(View.GONE);
	}

	@Override
	public void showDeleteRecipientError(String message)
	{
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
    public void showFilters(List<FilterAdapterItem> filters)
    {
        if (filterAdapter == null)
        {
            // Chip taps go to presenter.changeTheFilter, which toggles the selection and then
            // calls notifyFilterList and showRecipients back on this view.
            filterAdapter = new FilterAdapter(filters, presenter::changeTheFilter);
        }

        if (filterList.getLayoutManager() == null) {
            // Horizontal and not reversed, so the chips read left to right in list order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),  LinearLayoutManager.HORIZONTAL, false);
            filterList.setLayoutManager(layoutManager);
        }

        if (filterList.getAdapter() == null)
        {
            filterList.setAdapter(filterAdapter);
        }

        // Nothing in this class hides the container, so it keeps its layout visibility until
        // filters are shown.
        filtersContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyFilterList()
    {
        // Only changeTheFilter calls this, and that is reached through a chip tap, so
        // filterAdapter already exists.
        filterAdapter.notifyDataSetChanged();
    }

	@Override
	public void onDestroy()
	{
		// presenter.destroyMe clears its callback and removes its recipients-reloaded observer, so
		// no later reload reaches this fragment.
		adapter = null;
		presenter.destroyMe();
		super.onDestroy();
	}

    /* ****************************** Call Back ******************************** */
    public interface RecipientsListCallback
    {
        /**
         * The presenter calls showProgress before a server delete and hideProgress when it
         * succeeds or fails.
         */
        void showProgress();

        void hideProgress();

        void updateButtons();
    }

}
