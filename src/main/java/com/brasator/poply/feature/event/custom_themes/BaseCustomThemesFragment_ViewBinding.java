/*
 * Binds the layout to BaseCustomThemesFragment's protected fields. The constructor looks up each
 * annotated view in the inflated layout, fails on any missing id or wrong type, and attaches a
 * debounced click listener to the reset button that calls resetTheme. unbind reverses this only
 * once: it nulls every field, detaches the listener and throws on a second call. The create
 * screen's binding extends this constructor and unbind.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseCustomThemesFragment_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind sets it to null.
     */
    private BaseCustomThemesFragment target;

    /**
     * Keeps the reset button so unbind can remove its click listener.
     */
    private View view2131296366;

    public BaseCustomThemesFragment_ViewBinding(final BaseCustomThemesFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
        target.placeholderStatusBar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusBar'");
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.containerThemes = Utils.findRequiredView(source, R.id.container_theme_selection, "field 'containerThemes'");
        target.themePremiumIndicatorOut = Utils.findRequiredViewAsType(source, R.id.out_theme_premium_indicator, "field 'themePremiumIndicatorOut'", TextView.class);
        target.themePreviewImage = Utils.findRequiredViewAsType(source, R.id.image_theme_preview, "field 'themePreviewImage'", ImageView.class);
        target.themesGrid = Utils.findRequiredViewAsType(source, R.id.themes_grid, "field 'themesGrid'", RecyclerView.class);
        target.themeEmptyOut = Utils.findRequiredViewAsType(source, R.id.out_theme_empty, "field 'themeEmptyOut'", TextView.class);
        // One lookup serves both the field and the click method, and the description names both
        // for the failure message.
        view = Utils.findRequiredView(source, R.id.action_reset_theme, "field 'resetThemeAction' and method 'resetTheme'");
        target.resetThemeAction = Utils.castView(view, R.id.action_reset_theme, "field 'resetThemeAction'", Button.class);
        view2131296366 = view;
        // The debouncing listener ignores repeated taps that come right after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetTheme();
            }
        });
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progressTitle'", TextView.class);
        target.progressMessage = Utils.findRequiredViewAsType(source, R.id.message_progress, "field 'progressMessage'", TextView.class);
        target.progressPremium = Utils.findRequiredView(source, R.id.progress_go_premium, "field 'progressPremium'");
    }

    @Override
    public void unbind() {
        BaseCustomThemesFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarPlaceholder = null;
        target.placeholderStatusBar = null;
        target.toolbar = null;
        target.containerThemes = null;
        target.themePremiumIndicatorOut = null;
        target.themePreviewImage = null;
        target.themesGrid = null;
        target.themeEmptyOut = null;
        target.resetThemeAction = null;
        target.progress = null;
        target.progressTitle = null;
        target.progressMessage = null;
        target.progressPremium = null;

        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbinding.
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
    }
}
