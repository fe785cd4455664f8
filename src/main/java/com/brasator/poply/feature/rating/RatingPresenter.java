/*
 * Carries out the prompt's two choices by finishing the current screen and starting the next one
 * through the app's navigator. The attached view is stored by takeView and cleared by dropView.
 */
package com.brasator.poply.feature.rating;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.feature.help.SendFeedbackFragment;

public class RatingPresenter implements RatingContract.Presenter
{
    private RatingContract.View view;

    public static RatingPresenter newInstance()
    {
        return new RatingPresenter();
    }

    @Override
    public void goToRatingScreen()
    {
        // After this flag is stored, shouldRatingOverlayBeShown returns false for good.
        RatingHandler.setRatingShown();
        Poply.get().navigator().finish();
        // Opens the market: URI for the app's own package id with an ACTION_VIEW intent.
        Poply.get().navigator().startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brasator.poply")));
    }

    @Override
    public void goToFeedbackView()
    {
        Poply.get().navigator().finish();
        Bundle args = new Bundle();
        // Tells the started activity, by simple class name, which fragment to show.
        args.putString("fragment", SendFeedbackFragment.class.getSimpleName());
        Poply.get().navigator().startActivity(ProfileActivity.class, args);
    }

    @Override
    public void takeView(RatingContract.View view)
    {
        this.view = view;
    }

    @Override
    public void dropView()
    {
        view = null;
    }
}
