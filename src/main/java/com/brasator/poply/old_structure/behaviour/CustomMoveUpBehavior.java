/*
 * Moves the attached view up so it stays above a Snackbar in the same CoordinatorLayout. The
 * coordinator calls onDependentViewChanged each time a Snackbar layout moves or resizes.
 */
package com.brasator.poply.old_structure.behaviour;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class CustomMoveUpBehavior extends CoordinatorLayout.Behavior {

    public CustomMoveUpBehavior() {
        super();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Gives the Snackbar's top edge relative to its resting place: height 48 at translation 0
        // gives -48, and a Snackbar slid fully out (translation 48) gives 0. Math.min keeps the
        // child from ever moving down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

        child.setTranslationY(translationY);
        return true;
    }
}
