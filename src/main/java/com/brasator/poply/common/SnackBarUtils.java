/*
 * Shows a long-duration Snackbar on the given view with a status_green background and up to five
 * lines of uppercase text.
 */
package com.brasator.poply.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.brasator.poply.R;

public final class SnackBarUtils {

    private SnackBarUtils() {}

    public static void showSnackbar(View view, String msg, Context context) {
        // toUpperCase uses the default locale, and a null msg throws here before anything is
        // shown.
        Snackbar snackbar = Snackbar.make(view, msg.toUpperCase(), Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.status_green));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        snackbar.show();
    }
}
