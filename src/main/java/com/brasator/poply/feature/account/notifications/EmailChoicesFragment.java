/*
 * Screen listing the choices of one email option, chosen by its position in the member's option
 * list. newInstance stores that position both in a field and in the arguments bundle, and
 * onCreateView reads it back from the arguments before anything uses it. After binding views it
 * sets the activity title, sizes the toolbar and status bar placeholders and gives the list an
 * EmailChoicesAdapter for that position. Choice changes are applied by the adapter to the member
 * in memory.
 */
package com.brasator.poply.feature.account.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.android.library.recyclerviewutils.decorators.DividerItemDecoration;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class EmailChoicesFragment extends Fragment {

    private static final String TAG = EmailChoicesFragment.class
        .getSimpleName();

    /**
     * Arguments key for the option position.
     */
    private static final String ARG_POSITION_OF_SELECTED_CHOICE = "position_of_selected_choice";

    /**
     * The position of the selected email option
     */
    private int positionOfSelectedChoice;

    /**
     * The placeholder which takes the space of the toolbar
     */
    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;

    /**
     * The placeholder which replaces the status bar
     */
    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;

    /**
     * The list which contains the choices of the selected email option
     */
    @BindView(R.id.list_email_notifications)
    protected RecyclerView list;


    /**
     * The position goes in the arguments because those survive the fragment being recreated by the
     * system, while the field set here does not.
     */
    public static EmailChoicesFragment newInstance(int positionOfSelectedChoice) {
        EmailChoicesFragment emailChoicesFragment = new EmailChoicesFragment();
        emailChoicesFragment.positionOfSelectedChoice = positionOfSelectedChoice;
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION_OF_SELECTED_CHOICE, positionOfSelectedChoice);
        emailChoicesFragment.setArguments(args);

        return emailChoicesFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field is the fallback only when the key is missing; after a recreation the field
            // starts at 0 and the bundle value wins.
            positionOfSelectedChoice = getArguments().getInt(ARG_POSITION_OF_SELECTED_CHOICE, positionOfSelectedChoice);
        }
        View view = inflater.inflate(R.layout.fragment_email_notification_choices, container, false);
        ButterKnife.bind(this, view);

        // The host activity is assumed present here; getActivity is not checked before use.
        getActivity().setTitle(getString(R.string.email_notifications_title));

        // Set placeholder heights and colors
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        // The toolbar placeholder is made as tall as the toolbar and the status bar placeholder as
        // tall as the status bar, both transparent, so the list starts below them.
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        ViewGroup.LayoutParams params = placeholderStatusbar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(params);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Runs after the position is read, since the adapter is built with it.
        setupList();

        return view;
    }

    private void setupList() {
        list.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.decorator_light_gray));
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds its own copy of the position, so later changes to the field do not
        // reach it.
        list.setAdapter(new EmailChoicesAdapter(positionOfSelectedChoice));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs once onCreateView has returned the view.
        setDataToUI();
    }

    private void setDataToUI() {
        MemberItem memberItem = Poply.getMember();
        if (memberItem != null) {
            memberItem.emailOptions();
        }
    }
}
