/*
 * Contract for screen navigation that screens call through the app's navigator; Navigator is the
 * implementation shown. Callers register an activity with setActivity, then start activities or
 * intents, optionally for a result and with transition animations, swap fragments into a
 * container, show dialogs, finish with result codes, or open links. The annotations require
 * non-null dialogs, fragments and target classes, while extras for startActivity may be null.
 */
package com.brasator.poply.naviagtion;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public interface UINavigator {

    void setActivity(AppCompatActivity activity);

    /**
     * Navigator does nothing when the dialog is already visible.
     */
    void showDialog(final @NonNull DialogFragment dialogFragment);

    void startActivity(final @NonNull Class<?> clazz, @Nullable final Bundle extras);

    void showFragment(final @NonNull Fragment fragment, final int targetContainerID, final boolean addToBackStack);

    void startActivityForResult(final Fragment fromFragment, final Bundle extras, final int requestCode, Class<?> activityClass);

    /**
     * Navigator uses the animation ids only when all four are positive.
     */
    void showFragment(final @NonNull Fragment fragment,
                      final int targetContainerID,
                      final boolean addToBackStack,
                      final int enterAnimation,
                      final int exitAnimation,
                      final int popEnterAnimation,
                      final int popExitAnimation);

    void finish();

    void finishWithResult(int resultCode);

    void goToSettings();

    /**
     * Navigator throws UnsupportedOperationException when no activity is set.
     */
    void checkIsActivitySet();

    void startIntent(final Intent intent);

    void startActivityWithTransition(final Class<?> clazz,
                                               Bundle extras,
                                               int animationEnter,
                                               int animationExit);

    AppCompatActivity getCurrentActivity();

    void hideKeyboard();

    void setOverlayActivityBackground();

    void goBack();

    void startActivityForResultWithTransition(Fragment fragment, Bundle extras, int requestCode, Class<?> targetActivity, int enterAnimation, int exitAnimation);

    /**
     * A null fragment sends the result to the current activity instead.
     */
    void startIntentForResult(Intent intent, int requestCode, Fragment fragment);

    void openCustomChromeTab(String url, String title);

    void closeCurrentActivityWithResult(int resultCode, Intent resultIntent);
}
