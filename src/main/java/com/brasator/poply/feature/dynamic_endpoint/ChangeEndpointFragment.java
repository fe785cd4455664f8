/*
 * Shows an editable endpoint field that the shared presenter fills in, hands the entered text to
 * that presenter when the update button is pressed, and lifts the layout above the soft keyboard.
 * The view attaches to the presenter when its layout is created and again on each resume. It
 * detaches in onDestroyView, along with the global layout listener registered on the activity's
 * decor view. The presenter is a single static instance, so its callbacks go to whichever fragment
 * attached last.
 */
package com.brasator.poply.feature.dynamic_endpoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;

public class ChangeEndpointFragment extends Fragment implements ChangeEndpointContract.View, KeyboardListener.KeyboardListenerCallback {

    @BindView(R.id.input_endpoint) protected TextView endpointView;
    @BindView(R.id.btn_update_endpoint) protected View updateEndpointButton;
    @BindView(R.id.root) public View rootView;

    private static final String TAG = ChangeEndpointFragment.class.getSimpleName();
    /**
     * This is the shared instance from ChangeEndpointPresenter.get, so a recreated fragment talks
     * to the same presenter object and has to attach itself again through takeView.
     */
    private final ChangeEndpointContract.Presenter presenter = ChangeEndpointPresenter.get();
    private KeyboardListener keyboardListener;

    public static Fragment newInstance() {
        return new ChangeEndpointFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_dynamic_endpoint, container, false);
        ButterKnife.bind(this, rv);
        // The configured original server URL appears as the hint, so it stays visible while the
        // field is empty.
        endpointView.setHint(Poply.get().config().originalServerUrl());
        keyboardStuff();

        // takeView has to come before setup, because setup writes the stored endpoint straight
        // into the attached view.
        presenter.takeView(this);
        presenter.setup();

        return rv;
    }


    private void keyboardStuff() {
        final View activityRootView = getActivity().getWindow().getDecorView();
        // The listener is kept in a field so onDestroyView can remove this same instance from the
        // decor view's tree observer.
        keyboardListener = new KeyboardListener(activityRootView, this);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        // The activity can already be gone at this point, and the listener exists only if
        // onCreateView reached keyboardStuff.
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        super.onDestroyView();
    }

    @Override
    public void setDynamicEndpointToView(String endpoint) {
        endpointView.setText(endpoint);
    }

    @Override
    public void showInvalidEndpointError() {
        Toast.makeText(Poply.get(), getString(R.string.dynamic_endpoint_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }


    @OnClick(R.id.btn_update_endpoint)
    public void onClickedUpdateEndpoint() {
        presenter.storeDynamicEndpoint(endpointView.getText().toString());
    }

    @Override
    public void onKeyboardShown(int bottomPx, int topDev) {
        // The cast assumes the root view sits inside a FrameLayout parent. Setting the bottom
        // margin to the reported pixel offset pushes the content above the keyboard, and
        // onKeyboardHidden sets it back to 0.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.bottomMargin = bottomPx;
        rootView.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.bottomMargin = 0;
        rootView.setLayoutParams(params);
    }

    @OnClick(R.id.btn_close)
    public void onClickedClose() {
        getActivity().finish();
    }
}
