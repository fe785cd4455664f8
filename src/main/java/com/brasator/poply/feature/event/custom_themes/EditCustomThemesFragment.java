/*
 * Edit-mode theme picker. It tags itself with the "edit" event type and uses an options menu
 * instead of the layout's toolbar, filling that space with transparent placeholders sized to the
 * toolbar and status bar. The menu's go-premium item is shown only when this event type's detail
 * has a positive invite id and is not premium, and showAsPremium hides it later. While the premium
 * progress view is visible, menu taps are swallowed; otherwise cancel, save and go-premium go to
 * the presenter from the base fragment.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class EditCustomThemesFragment extends BaseCustomThemesFragment {

    // UI element references
    private MenuItem goPremiumItem;

    public static EditCustomThemesFragment newInstance() {
        EditCustomThemesFragment fragment = new EditCustomThemesFragment();
        // getEventType reads "edit" back from these arguments for the detail lookup, the presenter
        // and the premium request.
        fragment.setEventTypeToArguments("edit");
        return fragment;
    }

    //**********************************************************************************************
    //region LIFECYCLE
    //**********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag, the menu callbacks below are never called, and the screen would have
        // no save or cancel.
        setHasOptionsMenu(true);
    }

    //endregion

    //**********************************************************************************************
    //region CONFIGURE UI
    //**********************************************************************************************

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_custom_theme, menu);

        // Fetch UI elements
        goPremiumItem = menu.findItem(R.id.action_go_premium);

        // Set specific details for event type
        if (Poply.get().eventDetailData().getDetail(getEventType()) != null) {
            // Example: inviteId 8 and isPremium false shows the item, while inviteId 0 or a
            // premium event hides it. With no detail, the menu resource's default visibility
            // stays.
            goPremiumItem.setVisible(Poply.get().eventDetailData().getDetail(getEventType()).inviteId() > 0
                    && !Poply.get().eventDetailData().getDetail(getEventType()).isPremium());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the premium progress view is showing, every item, home included, is consumed
        // without action.
        if (progressPremium.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            presenter.cancel();
            return true;
        }

        if (item.getItemId() == R.id.action_save) {
            // Save hands the presenter the progress view, the same as the done button on the
            // create screen.
            presenter.done(progress);
            return true;
        }

        if (item.getItemId() == R.id.action_go_premium) {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.THEMES, GoPremiumActivity.FeaturePriority.THEMES, getEventType());
            return true;
        }

        // Items not handled above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //**********************************************************************************************
    //region CONTRACT IMPLEMENTATION
    //**********************************************************************************************

    @Override
    public void showAsPremium() {
        // goPremiumItem is set only in onCreateOptionsMenu, so this call relies on the menu
        // existing already.
        goPremiumItem.setVisible(false);
    }

    //endregion

    //**********************************************************************************************
    //region CONFIGURE UI
    //**********************************************************************************************

    @Override
    public void setUpButtons() {
        // The toolbar is hidden and a transparent placeholder of toolbar height takes its vertical
        // space beneath the options menu.
        toolbar.setVisibility(View.GONE);
        ViewGroup.LayoutParams toolbarPlaceholderLP = toolbarPlaceholder.getLayoutParams();
        toolbarPlaceholderLP.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarPlaceholderLP);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // The status bar placeholder reserves the status bar height and stays transparent.
        ViewGroup.LayoutParams statusbarPlaceholderLP = placeholderStatusBar.getLayoutParams();
        statusbarPlaceholderLP.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusBar.setLayoutParams(statusbarPlaceholderLP);
        placeholderStatusBar.setVisibility(View.VISIBLE);
        placeholderStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

    //endregion
}
