/*
 * Carries out screen navigation for the app through the one activity last passed to setActivity:
 * starting activities with or without results and transitions, swapping fragments into a
 * container, adding dialogs, finishing with results, hiding the keyboard, and opening web links in
 * a custom tab or a chooser. Most methods call checkIsActivitySet first, which throws
 * UnsupportedOperationException while no activity is set, so each screen must register itself
 * before using the navigator. The shown activities register in onResume, so the reference stays on
 * whichever of them resumed last.
 */
package com.brasator.poply.naviagtion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.util.IntentUtils;

import java.util.List;

public class Navigator implements UINavigator {
    private static final String TAG = "Navigator";

    private static final String CHROME_PACKAGE = "com.android.chrome";
    private static final String SERVICE_ACTION = "android.support.customtabs.action.CustomTabsService";

    /**
     * The activity most recently passed to setActivity; every navigation call below acts on it.
     */
    private AppCompatActivity curActivity;

    public void setActivity(AppCompatActivity activity) {
        curActivity = activity;
    }

    @Override
    public void showDialog(final DialogFragment dialogFragment) {
        // Returns before the activity check, so an already visible dialog is ignored even when no
        // activity is set.
        if (dialogFragment.isVisible()) {
            Log.v(TAG, "[showDialog] avoid showing dialog multiple times, it's already shown");
            return;
        }
        checkIsActivitySet();
        final FragmentTransaction ft = curActivity.getSupportFragmentManager().beginTransaction();
        // Added without a container view, under the dialog fragment's own tag.
        ft.add(dialogFragment, dialogFragment.getTag());
        // A state-loss commit still adds the dialog after the activity has saved its state, but
        // that dialog is not restored on recreation.
        ft.commitAllowingStateLoss();
    }

    public void checkIsActivitySet() {
        if (curActivity == null) {
            Log.e(TAG, "Current activity is null, try to set it in Activity.onCreate!");
            throw new UnsupportedOperationException("Current activity must be set before using navigator!");
        }
    }

    public void startActivity(Class<?> activityClass, Bundle extras) {
        checkIsActivitySet();
        // With null extras the intent carries only the target class.
        final Intent intent = new Intent(curActivity, activityClass);
        if (extras != null)
            intent.putExtras(extras);
        curActivity.startActivity(intent);
    }

    public void showFragment(final Fragment fragment, int targetContainerId, boolean addToBackStack) {
        // Passing -1 for all four animation ids keeps the default transition, because custom
        // animations need all four ids to be positive.
        showFragment(fragment, targetContainerId, addToBackStack, -1, -1, -1, -1);
    }

    public void startActivityForResult(final Fragment fromFragment, final Bundle extras, int requestCode, Class<?> activityClass) {
        checkIsActivitySet();
        final Intent intent = new Intent(curActivity, activityClass);
        if (extras != null)
            intent.putExtras(extras);

        // Started from the fragment so the result arrives in that fragment's onActivityResult with
        // the same request code.
        fromFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showFragment(final Fragment fragment, int targetContainerId, boolean addToBackStack, int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation) {
        checkIsActivitySet();

        final FragmentTransaction transaction = curActivity.getSupportFragmentManager().beginTransaction();
        // Either all four animations apply or none do; a single zero or negative id, such as the
        // -1 from the short overload, disables all of them.
        if (enterAnimation > 0 && exitAnimation > 0 && popEnterAnimation > 0 && popExitAnimation > 0) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
        }
        // The tag is the fragment's simple class name, so a fragment can later be found by that
        // name.
        final String tag = fragment.getClass().getSimpleName();
        transaction.replace(targetContainerId, fragment, tag);
        if (addToBackStack) {
            // The back stack entry is named by the fragment's tag as read here.
            transaction.addToBackStack(fragment.getTag());
        }
        // On a destroyed activity the commit is skipped and the transaction is dropped.
        if (!curActivity.isDestroyed())
            transaction.commit();
    }

    @Override
    public void finish() {
        checkIsActivitySet();
        curActivity.finish();
    }

    @Override
    public void finishWithResult(int resultCode) {
        checkIsActivitySet();
        // Sets the result code with no data intent.
        curActivity.setResult(resultCode);
        curActivity.finish();
    }

    @Override
    public void goToSettings() {
        checkIsActivitySet();
        // Opens the system details page of this app's own package, built as a package: URI.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", curActivity.getPackageName(), null));
        // Settings opens in its own task rather than on top of this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        curActivity.startActivity(intent);
    }

    @Override
    public void startIntent(Intent intent) {
        // A null intent is a no-op, checked before the activity check, so it never throws.
        if (intent == null)
            return;
        checkIsActivitySet();
        curActivity.startActivity(intent);
    }

    @Override
    public void startActivityWithTransition(Class<?> clazz, Bundle extras, int enterAnimation, int exitAnimation) {
        startActivity(clazz, extras);
        // Called right after startActivity so the animation pair applies to that launch.
        curActivity.overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        checkIsActivitySet();
        return curActivity;
    }

    @Override
    public void hideKeyboard() {
        // Has no activity check and uses curActivity directly, so an activity must already be set.
        InputMethodManager inputManager = (InputMethodManager) curActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without a focused view there is no window token, so nothing is hidden.
        if (curActivity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(curActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void setOverlayActivityBackground() {

        // Screenshots the current activity and wraps it with the application's resources before
        // handing it to OverlayActivity.setBackground.
        final Resources res = Poply.get().getResources();
        Bitmap bitmap = ScreenshotUtils.getScreenshot(curActivity);
        OverlayActivity.setBackground(new BitmapDrawable(res, bitmap));
    }


    public void goBack() {
        checkIsActivitySet();
        // Runs the activity's own back handling, including any override such as the keyboard
        // hiding in CreateContactListActivity.
        curActivity.onBackPressed();
    }

    @Override
    public void startActivityForResultWithTransition(Fragment fragment, Bundle extras, int requestCode, Class<?> clazz, int enterAnimation, int exitAnimation) {
        startActivityForResult(fragment, extras, requestCode, clazz);
        // Applies the animation pair to the launch just started from the fragment.
        curActivity.overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode, Fragment fragment) {
        if (intent == null)
            return;
        checkIsActivitySet();
        // A non-null fragment receives the result in its onActivityResult; otherwise the current
        // activity receives it.
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            curActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openCustomChromeTab(String url, String title) {
        checkIsActivitySet();

        if (!url.contains("http"))
            url = "http://" + url;

        // Without custom tab support the plain web intent goes through a chooser that shows the
        // given title.
        if (!isChromeCustomTabsSupported()) {
            curActivity.startActivity(Intent.createChooser(IntentUtils.getWebIntent(url), title));
            return;
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Both toolbar bars use the app's accent color.
        builder.setToolbarColor(ContextCompat.getColor(curActivity, R.color.colorAccent));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(curActivity, R.color.colorAccent));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(curActivity, Uri.parse(url));
    }

    private boolean isChromeCustomTabsSupported() {
        final Intent serviceIntent = new Intent(SERVICE_ACTION);
        serviceIntent.setPackage(CHROME_PACKAGE);
        // Asks the package manager whether the CHROME_PACKAGE app has a service for the custom
        // tabs action.
        List<ResolveInfo> resolveInfos = curActivity.getPackageManager().queryIntentServices(serviceIntent, 0);
        // A null or empty result means custom tabs are treated as unsupported.
        return !(resolveInfos == null || resolveInfos.isEmpty());
    }

    @Override
    public void closeCurrentActivityWithResult(int resultCode, Intent intent) {
        checkIsActivitySet();

        // With no intent the result carries only the code; otherwise the intent goes back as the
        // result data.
        if (intent == null)
            curActivity.setResult(resultCode);
        else
            curActivity.setResult(resultCode, intent);

        curActivity.finish();
    }

}
