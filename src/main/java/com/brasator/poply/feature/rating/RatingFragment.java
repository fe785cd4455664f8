/*
 * Shows the rating prompt as a full-screen transparent fragment and passes its three buttons on to
 * the presenter or to the app navigator. Each time the view is created counts as one showing in
 * RatingHandler. The presenter holds this view only between onResume and onPause.
 */
package com.brasator.poply.feature.rating;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.onboarding.registration.SignUpFragment;

public class RatingFragment extends Fragment implements RatingContract.View
{
    private static final String TAG = SignUpFragment.class.getSimpleName();

    private final RatingContract.Presenter presenter;

    public RatingFragment()
    {
        super();
        // The presenter is created together with the fragment, so each fragment instance owns its
        // own presenter.
        presenter = RatingPresenter.newInstance();
    }

    public static RatingFragment newInstance()
    {
        return new RatingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Wraps the inflater in a themed context so the layout uses the transparent full-screen
        // style rather than the host activity's theme.
        LayoutInflater contextThemeInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), R.style.Poply_Material_NoActionBar_Fullscreen_Transparent));
        final View rootView = contextThemeInflater.inflate(R.layout.fragment_rating, container, false);
        ButterKnife.bind(this, rootView);
        // Counts a showing each time the view is created, including re-creation, and this count
        // feeds the three-showing limit in RatingHandler.
        RatingHandler.increaseRatingShownCounter();
        return rootView;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        presenter.takeView(this);
    }

    @OnClick(R.id.btn_positive)
    protected void onClickedPositiveButton()
    {
        presenter.goToRatingScreen();
    }

    @OnClick(R.id.btn_negative)
    protected void onClickedNegativeButton()
    {
        presenter.goToFeedbackView();
    }

    @OnClick(R.id.action_close)
    protected void onClickedClose()
    {
        // Closing only finishes the current screen and does not set the rating-shown flag, so the
        // prompt can appear again later.
        Poply.get().navigator().finish();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        presenter.dropView();
    }
}
