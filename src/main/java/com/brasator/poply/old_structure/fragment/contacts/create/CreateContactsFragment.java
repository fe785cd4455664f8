/*
 * Lets the user pick contacts to import from three tabs (phone, CSV and manual creation) hosted in
 * a ViewPager, then submits the whole selection as one request. The selection itself lives in the
 * app-wide import contact manager: child pages call phoneContactSelected when it changes, and the
 * fragment re-reads the count to show or hide the done bar and to switch each page's dummy button.
 * Pressing done registers a listener with the request allowance handler, which later calls execute
 * to run CreateMultipleContacts with the selected contacts and the invite id. On success the
 * created contacts are recorded back into the manager and the activity finishes.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.contacts.CreateMultipleContacts;
import com.brasator.poply.old_structure.activity.ImportContactsActivity;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class CreateContactsFragment extends Fragment implements BaseImportContactsFromListFragment.PhoneContactsInteractionListener {

    private static final String TAG = CreateContactsFragment.class.getSimpleName();
    /**
     * Stored with putSerializable, so a null invite id survives the round trip through the
     * arguments.
     */
    private static final String ARG_INVITE_ID = "invite_id";

    /**
     * The id is set both on the field and in the arguments; onCreateView reads it back from the
     * arguments, which is what restores it when the system recreates the fragment and the field
     * starts out null.
     */
    public static CreateContactsFragment newInstance(Integer inviteId){
        CreateContactsFragment fragment = new CreateContactsFragment();
        fragment.inviteId = inviteId;
        Bundle args = new Bundle();
        args.putSerializable(ARG_INVITE_ID, inviteId);
        fragment.setArguments(args);
        CreateContactsPresenter.getInstance().setInviteId(inviteId);
        return fragment;
    }

    @BindView(R.id.pager)
    protected ViewPager pager;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.progress)
    protected View progress;

    @BindView(R.id.out_count)
    protected TextView selectedContactsCount;
    @BindView(R.id.container_action_done)
    protected View doneBtnContainer;

    /**
     * Filled by the PagerAdapter constructor in the order phone, CSV, manual; tab positions index
     * straight into this list, so that order must match getPageTitle.
     */
    private final List<ContactImportFragment> pagerFragments = new ArrayList<>();
    private Integer inviteId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            inviteId = (Integer) getArguments().getSerializable(ARG_INVITE_ID);
        }
        View view = inflater.inflate(R.layout.fragment_import_contacts, container, false);
        // Fills the @BindView fields and wires the @OnClick handlers; it has to run before
        // setupPager touches pager and tabLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }

    private void setupPager() {
        // With three pages, a limit of 3 keeps every page's fragment alive whichever tab is shown,
        // so handleDummyButton can reach all of them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Normal and selected text share one color, so only the white indicator marks the current
        // tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.white), ContextCompat.getColor(getActivity(), R.color.white));
        // Tab titles come from PagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "[onTabSelected]");
                if (getActivity() instanceof ImportContactsActivity) {
                    ((ImportContactsActivity) getActivity()).hideKeyboard();
                }
                // Re-read the count on every tab switch, because another page may have changed the
                // selection.
                updateImportButton();
                pagerFragments.get(tab.getPosition()).becameVisible();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i(TAG, "[onTabReselected]");
                // Reselecting a tab notifies its page again so it can refresh.
                pagerFragments.get(tab.getPosition()).becameVisible();
            }
        });
    }

    @Override
    public void phoneContactSelected() {
        updateImportButton();
    }

    /**
     * For example, with 3 contacts selected the bar shows "+3"; with 0 the bar is hidden and every
     * page's dummy button is turned off.
     */
    private void updateImportButton() {
        int count = Poply.getImportContactManager().getSelectedContactsSize();
        if (count > 0) {
            showImportButton(count);
        } else {
            hideImportButton();
        }
    }

    private void showImportButton(int count) {
        if (count > 0) {
            doneBtnContainer.setVisibility(View.VISIBLE);
            selectedContactsCount.setText("+" + count);
        } else {
            doneBtnContainer.setVisibility(View.GONE);
        }
        handleDummyButton(true);
    }

    private void hideImportButton() {
        handleDummyButton(false);
        doneBtnContainer.setVisibility(View.GONE);
    }

    /**
     * Covers all three pages, including the manual page, which is not a selection listener.
     */
    private void handleDummyButton(boolean isVisible) {
        for (ContactImportFragment fragment : pagerFragments) {
            fragment.setDummyButton(isVisible);
        }
    }

    @OnClick(R.id.btn_close)
    void onClickedBtnClose() {
        // Closing reports RESULT_CANCELED to the hosting activity.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @OnClick(R.id.action_done)
    void onClickedImportContacts() {
        // The spinner stays up until one of the use case callbacks hides it.
        progress.setVisibility(View.VISIBLE);

        // The request does not run right away: the allowance handler decides when to call execute
        // and passes it a tag, which both callbacks must hand back through done so the handler can
        // release the request.
        final RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                // The selected contacts are read when execute runs, not when the button was
                // pressed.
                UseCaseHandler.getInstance().execute(new CreateMultipleContacts(),
                        new CreateMultipleContacts.RequestValues(Poply.getImportContactManager().getSelectedContactsForImport(), inviteId),
                        new UseCase.UseCaseCallback<CreateMultipleContacts.ResponseValues>() {
                            @Override
                            public void onSuccess(CreateMultipleContacts.ResponseValues response) {
                                // done is called before the null check, so the request is released
                                // even if the fragment has already been detached.
                                Poply.get().requestAllowanceHandler().done(tag);
                                // The result can arrive after the fragment has left its activity;
                                // in that case no views are touched.
                                if (getActivity() == null) {
                                    return;
                                }
                                progress.setVisibility(View.GONE);
                                // Each created contact is registered with the manager as a
                                // selected contact.
                                for (ContactItem contactItem : response.contacts) {
                                    Poply.getImportContactManager().addSelectedContactId(contactItem);
                                }
                                FirebaseAnalyticsUtils.contactsImported(response.contacts.size());
                                getActivity().finish();
                            }

                            @Override
                            public void onError(CreateMultipleContacts.ResponseValues errorResponse) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (getActivity() == null) {
                                    return;
                                }
                                progress.setVisibility(View.GONE);
                                // Progress is hidden on any error, but a toast appears only when
                                // the response carries a message.
                                if (!TextUtils.isEmpty(errorResponse.errorMessage)) {
                                    Toast.makeText(getActivity(), errorResponse.errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                // This fixed string identifies the request to the allowance handler.
                return "CreateMultipleContactsCreateContactsFragment";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Its constructor fills the outer pagerFragments list, so it must be built before any tab
     * callback reads that list; getItem casts each entry to Fragment.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
            // The phone and CSV pages report selection changes back to this fragment, while the
            // manual page only receives the invite id.
            pagerFragments.add(PhoneContactImportFragment.newInstance(CreateContactsFragment.this));
            pagerFragments.add(CsvImportFragment.newInstance(CreateContactsFragment.this));
            pagerFragments.add(ManualContactImportFragment.newInstance(inviteId));
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) pagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.contacts_import_phone);
            } else if (position == 1) {
                return getString(R.string.contacts_import_csv);
            } else if (position == 2) {
                return getString(R.string.contacts_create_new);
            }
            // Any position past 2 has no title.
            return null;
        }
    }
}
