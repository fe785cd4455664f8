package com.brasator.poply.old_structure.transition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stack transition: the current page slides out to the left as usual, while the next page stays
 * in place underneath it and grows and fades in. The pager must draw in reverse order
 * (setPageTransformer(true, ...)) so the leaving page is on top.
 */
public class StackPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f) {
            // The current page, or one leaving to the left.
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
        } else if (position < 1f) {
            // The next page: held in place instead of sliding in from the right.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setTranslationX(-page.getWidth() * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - position);
        } else {
            page.setAlpha(0f);
        }
    }
}
