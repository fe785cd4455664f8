/*
 * Pairs the theme-picker view with its presenter. The presenter drives progress, errors, the theme
 * list, the selection and premium state through View, and the fragments send event type, clicks,
 * lifecycle and activity results through Presenter.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.feature.premium.GoPremiumActivity;

import java.util.List;

interface CustomThemesContract {

    interface View extends BaseView<Presenter> {
        void setProgressMessage(String message);

        void showProgress(int titleResource);

        void hideProgress();

        void showErrorMessage(String message);

        void themesLoaded(List<CustomThemeAdapterItem> themeList);

        void themesEmpty();

        /**
         * The preview string is loaded by Picasso, and isFree decides whether reset is enabled.
         */
        void themeSelected(String themePreviewResource, boolean isFree);

        void notifyDataSetChanged();

        void showAsPremium();
    }

    interface Presenter extends BasePresenter<View> {
        void setEventType(String eventType);

        void clearThemeSelection();

        void selectedTheme(int themeId);

        /**
         * Receives the progress view rather than the fragment.
         */
        void done(android.view.View progress);

        void cancel();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * The fragment is passed so that the result comes back to its onActivityResult.
         */
        void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState stayFreeState, GoPremiumActivity.FeaturePriority featurePriority, String eventType);
    }
}
