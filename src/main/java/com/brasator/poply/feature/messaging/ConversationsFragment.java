/*
 * Shows the conversations of one invite, while ConversationsPresenter does the loading and
 * navigation and this fragment only draws what it is told. The fragment gets the presenter once,
 * when it is built. onCreate passes it the invite ID and title from the arguments. onResume
 * attaches this view and onPause detaches it, and onDestroy calls destroyMe. The view callbacks
 * switch between the list and the empty view, drive the refresh spinner and show the optional
 * section header.
 */
package com.brasator.poply.feature.messaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.domain.ConversationItem;

import java.util.List;

/**
 * Lists the conversations of one invite. Pull-to-refresh reloads them, a row opens its
 * conversation and the button starts a new one.
 */
public class ConversationsFragment extends Fragment implements ConversationsContract.View, ConversationAdapter.ConversationInteractionListener {

    private static final String TAG = ConversationsFragment.class.getSimpleName();

    private static final String KEY_INVITE_ID = "invite_id";
    private static final String KEY_EVENT_TITLE = "event_title";

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.refresh) protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_messages) protected RecyclerView messagesList;
    @BindView(R.id.empty_view) protected View emptyView;
    @BindView(R.id.container_section) protected View sectionContainer;
    @BindView(R.id.section_title) protected TextView sectionTitle;

    /**
     * Fetched when the fragment object is built, before onCreate, so every lifecycle method below
     * talks to this one instance.
     */
    private final ConversationsContract.Presenter presenter = ConversationsPresenter.getInstance();
    /**
     * Created again in setupList with each new view, so a fresh view shows no rows until
     * setConversationItems or showEmptyView is called.
     */
    private ConversationAdapter adapter;

    /**
     * Both values go into the arguments rather than fields, so they survive the fragment being
     * recreated and onCreate can read them back.
     */
    public static ConversationsFragment newInstance(int inviteId, String eventTitle) {
        Bundle args = new Bundle();
        args.putInt(KEY_INVITE_ID, inviteId);
        args.putString(KEY_EVENT_TITLE, eventTitle);

        ConversationsFragment fragment = new ConversationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values must reach the presenter before takeView, which may start a load with them.
        if (getArguments() != null) {
            presenter.setInviteID(getArguments().getInt(KEY_INVITE_ID));
            presenter.setEventName(getArguments().getString(KEY_EVENT_TITLE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversations_list, container, false);
        ButterKnife.bind(this, view);

        setupToolbar();
        setupList();

        return view;
    }

    private void setupToolbar() {
        // Set again with every view, because the detail screen installs its own toolbar.
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
    }

    private void setupList() {
        adapter = new ConversationAdapter(this);

        refreshLayout.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.refresh_progress,
                        getActivity().getTheme()));
        // A swipe asks the presenter to load again; the spinner it starts is stopped through
        // hideProgress.
        refreshLayout.setOnRefreshListener(presenter::loadConversations);

        messagesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagesList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is attached only between onResume and onPause, so presenter callbacks that
        // touch the bound views come only while the screen is in front.
        presenter.takeView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dropView();
    }

    @Override
    public void onDestroy() {
        // The presenter is a singleton that caches the list, so it is dropped with the screen.
        presenter.destroyMe();
        super.onDestroy();
    }

    @OnClick(R.id.btn_new_message)
    void onClickedNewMessage() {
        presenter.navigateToNewConversation();
    }

    @Override
    public void onConversationClicked(ConversationItem item) {
        presenter.navigateToConversationDetail(item);
    }

    @Override
    public void setConversationItems(List<ConversationAdapterItem> conversationItems) {
        // Both visibilities are set, because an earlier showEmptyView may have hidden the list.
        emptyView.setVisibility(View.GONE);
        messagesList.setVisibility(View.VISIBLE);
        adapter.setData(conversationItems);
    }

    @Override
    public void showEmptyView() {
        // Clearing the adapter keeps old rows from coming back if the list is shown again later.
        adapter.setData(null);
        messagesList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Posted so the spinner also shows when this is called before the first layout pass.
        refreshLayout.post(() -> {
            // The field is checked inside the runnable, because the runnable runs after this
            // method has returned.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideProgress() {
        refreshLayout.post(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showDefaultLoadingError() {
        Toast.makeText(getContext(), R.string.messaging_detail_error_default, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSectionTitle(String title) {
        // The header container starts out hidden and is shown on the first title; nothing in this
        // class hides it again.
        sectionContainer.setVisibility(View.VISIBLE);
        sectionTitle.setText(title);
    }
}
