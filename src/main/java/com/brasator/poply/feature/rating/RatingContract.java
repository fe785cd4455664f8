/*
 * Pairs the rating prompt's view with a presenter that takes one of two actions: open the store
 * rating page or open the feedback screen.
 */
package com.brasator.poply.feature.rating;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface RatingContract
{

    interface View extends BaseView<Presenter>
    {
    }
    interface Presenter extends BasePresenter<View>
    {
        void goToRatingScreen();
        void goToFeedbackView();
    }

}
