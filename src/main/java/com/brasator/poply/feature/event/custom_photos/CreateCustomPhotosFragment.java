/*
 * Custom-photos screen used while an event is being created, shown with a visible toolbar, a
 * transparent status-bar spacer and a go-premium icon. The event type defaults to "create" when
 * none or an empty one is given. Toolbar clicks send cancel, done and premium requests to the
 * presenter held by the base class.
 */
package com.brasator.poply.feature.event.custom_photos;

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

public class CreateCustomPhotosFragment extends BaseCustomPhotosFragment{

    @BindView(R.id.action_go_premium) protected ImageView goPremiumItem;

    public static CreateCustomPhotosFragment newInstance() {
        CreateCustomPhotosFragment rv = new CreateCustomPhotosFragment();
        rv.setEventTypeToArguments("create");
        return rv;
    }

    public static CreateCustomPhotosFragment newInstance(String eventType) {
        CreateCustomPhotosFragment rv = new CreateCustomPhotosFragment();
        // For example, newInstance(null) and newInstance("") both store "create", the same as the
        // no-argument factory.
        rv.setEventTypeToArguments(TextUtils.isEmpty(eventType) ? "create" : eventType);
        return rv;
    }

    @Override
    public void setUpButtons() {
        toolbar.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setVisibility(View.GONE);
        // The spacer takes the status-bar height reported by StatusBarUtils, so the content below
        // starts under the status bar.
        ViewGroup.LayoutParams params = placeholderStatusBar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusBar.setLayoutParams(params);
        placeholderStatusBar.setVisibility(View.VISIBLE);
        placeholderStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        if(Poply.get().eventDetailData().getDetail(getEventType()) != null) {
            // The premium icon shows only when the event detail has an inviteId above 0 and is not
            // yet premium. With no detail, the icon keeps the visibility set in the layout.
            goPremiumItem.setVisibility(Poply.get().eventDetailData().getDetail(getEventType()).inviteId() > 0 && !Poply.get().eventDetailData().getDetail(getEventType()).isPremium() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(2131296454)
    public void onClickedCancel() {
        this.presenter.cancel();
    }

    @OnClick(2131296472)
    void onClickedDone() {
        presenter.done(this);
    }

    @OnClick(R.id.action_go_premium)
    void onClickedGoPremium() {
        // The premium flow is started through the presenter with the photos state, the photos
        // priority and the current event type; showAsPremium hides the icon.
        this.presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.PHOTOS, GoPremiumActivity.FeaturePriority.PHOTOS, getEventType());
    }

    @Override
    public void showAsPremium() {
        goPremiumItem.setVisibility(View.GONE);
    }
}
