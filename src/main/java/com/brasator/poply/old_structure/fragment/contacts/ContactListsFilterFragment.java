/*
 * Shows the user's contact lists, grouped under section headers by list type, so the user can pick
 * which lists filter the contacts screen. On creation the current selection is recorded with the
 * shared contact-list filter manager. The lists are then fetched through the request allowance
 * handler, grouped, and handed to that manager. Taps toggle a list's selected flag and keep the
 * manager's selection in step with it. The two buttons finish the hosting activity with
 * RESULT_CANCELED or RESULT_OK, which MyContactsFragment reads as its filter request result.
 */
package com.brasator.poply.old_structure.fragment.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.ContactListSection;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.contactlists.GetContactLists;
import com.brasator.poply.old_structure.adapter.contact.FilterAdapter;
import com.brasator.poply.old_structure.util.ContactListUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ContactListsFilterFragment extends Fragment implements FilterAdapter.ContactListsFilterInteractionListener {

    private static final String TAG = ContactListsFilterFragment.class.getSimpleName();

    @BindView(R.id.list_contact_lists)
    protected RecyclerView list;

    @BindView(R.id.progress)
    protected View progress;

    /**
     * The adapter gets this fragment as its interaction listener, so list taps come back to
     * onClickedContactList.
     */
    private final FilterAdapter adapter = new FilterAdapter(this);

    public static ContactListsFilterFragment newInstance() {
        return new ContactListsFilterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact_lists_filter, container, false);
        ButterKnife.bind(this, root);
        setupList();
        return root;
    }

    private void setupList() {
        // Records the current selection as the original one before anything is toggled. When the
        // screen is later cancelled, MyContactsFragment calls resetSelectionOnCancel on the same
        // manager.
        Poply.getContactListFilterManager().setOriginallySelectedContactLists(Poply.getContactListFilterManager().getSelectedContactLists());
        adapter.notifyDataSetChanged();
        // A left-aligned flow layout that measures itself, so items sit side by side and wrap onto
        // new rows.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        list.setLayoutManager(flowLayoutManager);
        list.setAdapter(adapter);
        refreshList();
    }

    private void refreshList() {
        progress.setVisibility(View.VISIBLE);
        // The adapter is told a load is running; both callbacks below turn this off again.
        adapter.setRefreshing(true);

        // The fetch runs only when the allowance handler calls execute with this listener's tag.
        RequestAllowanceHandler.RequestListener getMyContacts = new RequestAllowanceHandler.RequestListener() {
            @Override
            public String tag() {
                return "GetContactListsContactListsFilter";
            }

            @Override
            public void execute(final String tag) {
                GetContactLists getContactLists = new GetContactLists();
                GetContactLists.RequestValues requestValues = new GetContactLists.RequestValues();

                UseCaseHandler.getInstance().execute(getContactLists, requestValues, new UseCase.UseCaseCallback<GetContactLists.ResponseValues>() {
                    @Override
                    public void onSuccess(GetContactLists.ResponseValues response) {
                        // The tag is released first, before the activity check, so the handler is
                        // freed even if the fragment has left its activity.
                        Poply.get().requestAllowanceHandler().done(tag);
                        // Without an activity the bound views may be gone, so no view is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        progress.setVisibility(View.GONE);
                        // An empty result leaves the manager's current lists in place; only the
                        // refreshing flag is cleared.
                        if (response.contactLists.isEmpty()) {
                            adapter.setRefreshing(false);
                            return;
                        }

                        final List<ContactListItem> contactLists = addSectionHeaders(response.contactLists);
                        // The grouped list goes to the filter manager, not the adapter; the
                        // adapter is only told that data changed.
                        Poply.getContactListFilterManager().set(contactLists);
                        adapter.notifyDataSetChanged();
                        adapter.setRefreshing(false);
                    }

                    @Override
                    public void onError(GetContactLists.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        if (getActivity() == null) {
                            return;
                        }
                        progress.setVisibility(View.GONE);

                        // The error text is shown only if the response carries one; otherwise the
                        // failure is silent apart from the progress view hiding.
                        if (!TextUtils.isEmpty(response.errorMessage)) {
                            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                        adapter.setRefreshing(false);
                    }
                });
            }

        };
        Poply.get().requestAllowanceHandler().registerForRequest(getMyContacts);
    }

    /**
     * Groups the lists of one type. Equality and hashing use only id, so id must be set before a
     * Section goes into a set, and two Sections with the same id count as one.
     */
    class Section {
        List<ContactListItem> myLists = new ArrayList<>();
        String id;

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Section) {
                return ((Section) obj).id.equals(id);
            }
            return false;
        }
    }

    /**
     * Types A, B, A give sections A with items 1 and 3 and B with item 2. The result is header A
     * with count 2, item 1, item 3, header B with count 1, item 2. Within a section, items keep
     * their input order.
     */
    private List<ContactListItem> addSectionHeaders(List<ContactListItem> contactLists) {
        List<ContactListItem> result = new ArrayList<>();
        HashSet<Section> sections = new HashSet<>();

        for (ContactListItem contactList : contactLists) {
            Section section = new ContactListsFilterFragment.Section();
            section.id = contactList.getContactListType();
            // A new Section is built for every item, but the set keeps only the first one for each
            // type.
            sections.add(section);

            // Scans the set for the kept Section of this type, because the new instance may have
            // been dropped as a duplicate.
            for (Section sect : sections) {
                if (sect.id.equals(contactList.getContactListType())) {
                    sect.myLists.add(contactList);
                }
            }
        }

        // Sections come out in HashSet iteration order, which need not match the order in which
        // types first appear.
        for (Section sect : sections) {
            result.add(ContactListSection.get(sect.id, ContactListUtils.getContactFilterSectionTitle(getActivity(), sect.id), sect.myLists.size()));
            result.addAll(sect.myLists);
        }
        Log.i(TAG, "[addSectionHeaders] section count = " + sections.size());
        return result;
    }

    /**
     * Flips the item's own flag first, then adds it to or removes it from the manager's selection
     * to match the new state.
     */
    @Override
    public void onClickedContactList(ContactListItem contactList) {
        contactList.setSelected(!contactList.isSelected());
        if (contactList.isSelected()) {
            Poply.getContactListFilterManager().addToSelected(contactList);
        } else {
            Poply.getContactListFilterManager().removeFromSelected(contactList);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_close)
    public void onClickedCloseBtn() {
        // RESULT_CANCELED makes MyContactsFragment discard the changed selection.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @OnClick(R.id.btn_filter_contacts)
    public void onClickedFilterContacts() {
        // RESULT_OK makes MyContactsFragment filter its contacts by the selected lists.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
