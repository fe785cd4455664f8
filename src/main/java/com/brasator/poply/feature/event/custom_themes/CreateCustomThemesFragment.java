/*
 * Create-mode theme picker. It shows the layout's own toolbar, with back, done and go-premium
 * buttons, instead of an options menu, and sizes a transparent status bar placeholder. The event
 * type comes from the arguments and falls back to "create" when none or an empty one is given. The
 * go-premium button is shown only when that type's detail has a positive invite id and is not
 * premium, and it is hidden when the presenter calls showAsPremium.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class CreateCustomThemesFragment extends BaseCustomThemesFragment {

    // UI element references
    @BindView(R.id.action_go_premium)
    protected ImageView goPremiumItem;

    public static CreateCustomThemesFragment newInstance() {
        CreateCustomThemesFragment fragment = new CreateCustomThemesFragment();
        fragment.setEventTypeToArguments("create");
        return fragment;
    }
    public static CreateCustomThemesFragment newInstance(String eventType) {
        CreateCustomThemesFragment fragment = new CreateCustomThemesFragment();
        // Example: newInstance(null) and newInstance("") both store "create", and any other value
        // is stored as given.
        fragment.setEventTypeToArguments(TextUtils.isEmpty(eventType) ? "create" : eventType);
        return fragment;
    }

    //**********************************************************************************************
    //region CONFIGURE UI
    //**********************************************************************************************

    @Override
    public void setUpButtons() {
        toolbar.setVisibility(View.VISIBLE);
        // The real toolbar carries the buttons, so the toolbar-height placeholder is removed
        // entirely.
        toolbarPlaceholder.setVisibility(View.GONE);

        ViewGroup.LayoutParams statusbarPlaceholderLP = placeholderStatusBar.getLayoutParams();
        statusbarPlaceholderLP.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusBar.setLayoutParams(statusbarPlaceholderLP);
        placeholderStatusBar.setVisibility(View.VISIBLE);
        placeholderStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Set specific details for event type
        if (Poply.get().eventDetailData().getDetail(getEventType()) != null) {
            // Example: inviteId 5 and isPremium false shows the button, while inviteId 0 or a
            // premium event gives GONE. With no detail, the layout's default visibility stays.
            goPremiumItem.setVisibility(Poply.get().eventDetailData().getDetail(getEventType()).inviteId() > 0
                    && !Poply.get().eventDetailData().getDetail(getEventType()).isPremium() ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //**********************************************************************************************
    //region CLICK LISTENERS
    //**********************************************************************************************

    @OnClick(R.id.btn_back)
    public void onClickedCancel() {
        presenter.cancel();
    }

    @OnClick(R.id.btn_done)
    void onClickedDone() {
        // The presenter receives the progress view itself rather than the fragment.
        presenter.done(progress);
    }

    @OnClick(R.id.action_go_premium)
    void onClickedGoPremium() {
        // The themes state and priority tell the premium screen which feature it was opened from,
        // together with this screen's event type.
        presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.THEMES, GoPremiumActivity.FeaturePriority.THEMES, getEventType());
    }

    //endregion

    //**********************************************************************************************
    //region CONTRACT IMPLEMENTATION
    //**********************************************************************************************

    @Override
    public void showAsPremium() {
        goPremiumItem.setVisibility(View.GONE);
    }

    //endregion
}
