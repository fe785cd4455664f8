package com.brasator.poply.old_structure.transition;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Card transition for the template pager: the centred page is shown at full size, its neighbours
 * shrink with their distance from the centre and are pulled a little towards it, so they peek in
 * at the sides.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_TRANSLATE_OFFSET_DP = 24f;

    private final float maxTranslateOffset;

    public CustPagerTransformer(Context context) {
        maxTranslateOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                MAX_TRANSLATE_OFFSET_DP, context.getResources().getDisplayMetrics());
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages further away than one page width are treated like the direct neighbours.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-Math.signum(position) * maxTranslateOffset * distance);
    }
}
