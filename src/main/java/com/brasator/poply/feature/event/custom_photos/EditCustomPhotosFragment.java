/*
 * Edit-mode screen for picking custom photos. It tags itself with the "edit" event type and uses
 * an options menu instead of the layout's own toolbar, filling that space with transparent
 * placeholders sized to the toolbar and status bar. The menu's go-premium item is shown only when
 * this event type's detail has a positive invite id and is not premium, and showAsPremium hides it
 * later. While the premium progress view is visible, menu taps are swallowed; otherwise cancel,
 * save and go-premium go to the presenter declared in the base fragment.
 */
package com.brasator.poply.feature.event.custom_photos;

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

public class EditCustomPhotosFragment extends BaseCustomPhotosFragment {

    private MenuItem goPremiumItem;

    public static EditCustomPhotosFragment newInstance() {
        EditCustomPhotosFragment fragment = new EditCustomPhotosFragment();
        // The event type is kept in the fragment arguments, so getEventType returns "edit" both
        // for the event detail lookup and for the premium request.
        fragment.setEventTypeToArguments("edit");
        return fragment;
    }

    //**********************************************************************************************
    //region LIFECYCLE
    //**********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called, and
        // the screen would have no save, cancel or go-premium actions.
        setHasOptionsMenu(true);
    }

    //endregion

    //**********************************************************************************************
    //region CONFIGURE UI
    //**********************************************************************************************

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_select_photo, menu);

        // Fetch UI elements
        goPremiumItem = menu.findItem(R.id.action_go_premium);

        // Set specific details for event type
        if (Poply.get().eventDetailData().getDetail(getEventType()) != null) {
            // Example: inviteId 12 and isPremium false makes the item visible, while inviteId 0 or
            // a premium event hides it. When there is no detail for the type, the item keeps the
            // visibility set in the menu resource.
            goPremiumItem.setVisible(Poply.get().eventDetailData().getDetail(getEventType()).inviteId() > 0
                    && !Poply.get().eventDetailData().getDetail(getEventType()).isPremium());
        }
    }

    /**
     * Returning true marks the tap as handled here, so the host does not process it again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, home included, is consumed without action while the premium progress view is
        // showing.
        if (progressPremium.getVisibility() == View.VISIBLE)
            return true;

        if (item.getItemId() == android.R.id.home) {
            presenter.cancel();
            return true;
        }

        if (item.getItemId() == R.id.action_save) {
            presenter.done(this);
            return true;
        }

        if (item.getItemId() == R.id.action_go_premium) {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.PHOTOS, GoPremiumActivity.FeaturePriority.PHOTOS, getEventType());
            return true;
        }

        // Items not listed above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //**********************************************************************************************
    //region CONTRACT IMPLEMENTATION
    //**********************************************************************************************

    @Override
    public void showAsPremium() {
        // goPremiumItem is assigned only in onCreateOptionsMenu, so this call relies on the menu
        // having been created first.
        goPremiumItem.setVisible(false);
    }

    //endregion

    //**********************************************************************************************
    //region CONFIGURE UI
    //**********************************************************************************************

    @Override
    public void setUpButtons() {
        // The toolbar is hidden and a transparent placeholder of toolbar height takes its vertical
        // space, so content starts below the bar area.
        toolbar.setVisibility(View.GONE);
        ViewGroup.LayoutParams toolbarPlaceholderLP = toolbarPlaceholder.getLayoutParams();
        toolbarPlaceholderLP.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarPlaceholderLP);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // A second transparent placeholder gets the status bar height, so content is not drawn
        // under the status bar.
        ViewGroup.LayoutParams statusbarPlaceholderLP = placeholderStatusBar.getLayoutParams();
        statusbarPlaceholderLP.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusBar.setLayoutParams(statusbarPlaceholderLP);
        placeholderStatusBar.setVisibility(View.VISIBLE);
        placeholderStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

    //endregion
}
