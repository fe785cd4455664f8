/*
 * Extends the app bar's standard nested-scroll handling so that a fling (a non-touch nested
 * scroll) of the scrolling child is stopped once the bar reaches either end. Both nested-scroll
 * callbacks first let the parent class move the bar, then check the resulting offset. Without
 * this, the child's fling would keep feeding scroll events into a bar that can no longer move.
 */
package com.brasator.poply.old_structure.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehaviour extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehaviour() {
    }

    public FixAppBarLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The parent class moves the bar first, so getTopAndBottomOffset below already includes
        // this step.
        super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, appBarLayout, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, appBarLayout, target, type);
    }

    /**
     * Only TYPE_NON_TOUCH scrolls are stopped, so finger drags are never cut off. dy < 0 scrolls
     * toward the top and offset 0 means fully expanded. dy > 0 scrolls down, and an offset of
     * minus the total range means fully collapsed: with range 200 and offset -200, a downward
     * fling is stopped.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout appBarLayout, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int curTopBottomOffset = getTopAndBottomOffset();
            if (dy < 0 && curTopBottomOffset == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            } else if (dy > 0 && curTopBottomOffset == -appBarLayout.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
