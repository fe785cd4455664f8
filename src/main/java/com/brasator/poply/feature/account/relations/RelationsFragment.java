/*
 * Lists the relations fetched with the stored user token and is the starting point for adding,
 * editing and deleting them. loadList keeps the MyRelation results, sets each one's relationType
 * from its type text, and passes them through addSectionHeaders, which adds header and add-button
 * items before the adapter shows them. Adapter callbacks open the create or edit fragment on the
 * back stack, or delete through the web service and then reload. A local broadcast receiver,
 * active from onCreate to onDestroy, reloads the list when an edit screen reports a saved change.
 */
package com.brasator.poply.feature.account.relations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.MyRelation;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.old_structure.network.ApiResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.old_structure.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class RelationsFragment extends Fragment {
    private static final String TAG = RelationsFragment.class.getSimpleName();

    @BindView(R.id.refresh)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.list)
    protected RecyclerView relationsList;

    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;

    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;

    /**
     * Built together with the fragment object, so the listener exists before any view does. Each
     * navigation replaces the R.id.container content and adds a back stack entry, so back returns
     * to this list. The two add paths differ only in the true or false passed to
     * CreateRelationFragment.newInstance.
     */
    private final RelationsAdapter adapter = new RelationsAdapter(new RelationsAdapter.MyRelationsInteractionListener() {
        @Override
        public void onClickedAddChild() {
            getFragmentManager().beginTransaction().replace(R.id.container, CreateRelationFragment.newInstance(true)).addToBackStack("create").commit();
        }

        @Override
        public void onClickedAddPartner() {
            getFragmentManager().beginTransaction().replace(R.id.container, CreateRelationFragment.newInstance(false)).addToBackStack("create").commit();
        }

        @Override
        public void deleteRelation(int contactId) {
            RelationsFragment.this.deleteRelation(contactId);
        }

        @Override
        public void onClickedRelation(MyRelation myRelation) {
            getFragmentManager().beginTransaction().replace(R.id.container, EditRelationFragment.newInstance(myRelation)).addToBackStack("create").commit();
        }
    });

    public static RelationsFragment newInstance() {
        return new RelationsFragment();
    }

    /**
     * Shows the spinner and deletes by contact id. On success it reloads the whole list, so
     * headers and counts are rebuilt; on failure it shows the server message. Callbacks that
     * arrive after the fragment has left its activity do nothing.
     */
    private void deleteRelation(int contactId) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        Poply.webservice().deleteRelation(UserSettings.getToken(Poply.get()), contactId, new OnApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if(getActivity() == null){return;}

                refreshLayout.setRefreshing(false);
                loadList();
            }

            @Override
            public void onFailure(int errorCode, String message, Throwable throwable) {
                if(getActivity() == null){return;}

                refreshLayout.setRefreshing(false);
                Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy instead of being tied to the view, so it
        // outlives view recreation. The action string must match the one EditRelationFragment
        // broadcasts.
        LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(createdRelationReceiver, new IntentFilter("create relation"));

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which restores this title after returning from an edit screen that
        // set its own.
        getActivity().setTitle(getString(R.string.relations_title));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(Poply.get()).unregisterReceiver(createdRelationReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relations, container, false);
        ButterKnife.bind(this, view);

        // The two placeholders get the toolbar and status bar heights reported by StatusBarUtils
        // and a transparent background.
        ViewGroup.LayoutParams toolbarLayoutParams = toolbarPlaceholder.getLayoutParams();
        toolbarLayoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarLayoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        ViewGroup.LayoutParams statusbarLayoutParams = placeholderStatusbar.getLayoutParams();
        statusbarLayoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(statusbarLayoutParams);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        setupList();
        // onCreateView runs again when this fragment comes back from an edit or create screen, so
        // the list is fetched anew each time.
        loadList();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupList();
    }

    private void setupList() {
        // Pull-to-refresh also calls loadList. The adapter instance stays the same across views,
        // so its data remains until the next load replaces it.
        refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.refresh_progress, getActivity().getTheme()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });

        relationsList.setLayoutManager(new LinearLayoutManager(Poply.get()));
        relationsList.setAdapter(adapter);
    }

    private void loadList() {
        // Posting defers setRefreshing(true) to the view's message queue, so it takes effect even
        // when loadList runs from onCreateView before the layout is shown.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });

        Poply.webservice().getMyRelations(UserSettings.getToken(Poply.get()), new OnLoadListListener() {
            @Override
            public void onListLoaded(List<PoplyApiModel> objects, boolean hasMore) {
                if(getActivity() == null){return;}

                refreshLayout.setRefreshing(false);

                // A null list gets its own message and an empty adapter. An empty list still goes
                // through addSectionHeaders and shows the headers and add buttons.
                if (objects == null) {
                    Toast.makeText(Poply.get(), getString(R.string.my_relations_error_no_data), Toast.LENGTH_SHORT).show();
                    adapter.setData(new ArrayList<MyRelation>());
                    return;
                }

                List<MyRelation> myRelations = new ArrayList<>();
                for (PoplyApiModel obj : objects) {
                    // Only MyRelation objects are kept. Those whose type text is neither child nor
                    // partner get a null relationType; they still appear as plain relation rows
                    // but count as neither.
                    if (obj instanceof MyRelation) {
                        ((MyRelation) obj).relationType = MyRelationUtil.getType(((MyRelation) obj));
                        myRelations.add((MyRelation) obj);
                    }
                }

                adapter.setData(addSectionHeaders(myRelations));
            }

            @Override
            public void onListLoadError(int errorCode, String message, Throwable throwable) {
                if(getActivity() == null){return;}

                refreshLayout.setRefreshing(false);
                Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();

                adapter.setData(new ArrayList<MyRelation>());
            }
        });
    }

    /**
     * Appends the header and button items to the given list itself, then orders everything by
     * MyRelation's compareTo through a TreeSet, where items that compare equal collapse into one.
     * Example: one partner and two children give the partner header, no add-partner button, a
     * child header formatted with 2, and the add-child button, which makes six items before
     * sorting.
     */
    private List<MyRelation> addSectionHeaders(List<MyRelation> myRelations) {
        myRelations.add(MyRelation.get(getString(R.string.my_relations_section_partner), MyRelationUtil.TYPE.SECTION_PARNTER));

        if (!MyRelationUtil.containsAtLeastOnePartner(myRelations)) {
            myRelations.add(MyRelation.get(getString(R.string.my_relations_button_partner), MyRelationUtil.TYPE.BUTTON_ADD_PARTNER));
        }

        // countChildren runs after the partner items are added. Their type codes 0 and 2 are not
        // the child code, so the count stays correct.
        myRelations.add(MyRelation.get(String.format(getString(R.string.my_relations_section_child), MyRelationUtil.countChildren(myRelations)), MyRelationUtil.TYPE.SECTION_CHILD));
        myRelations.add(MyRelation.get(getString(R.string.my_relations_button_child), MyRelationUtil.TYPE.BUTTON_ADD_CHILD));

        TreeSet<MyRelation> set = new TreeSet<>();
        set.addAll(myRelations);

        myRelations.clear();
        myRelations.addAll(set);

        return myRelations;
    }

    private BroadcastReceiver createdRelationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a view yet, onCreateView loads the list when it runs.
            if (refreshLayout == null) {return;}
            loadList();
        }
    };
}
