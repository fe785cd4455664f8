package com.brasator.poply.old_structure.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes. Its pages change only through setCurrentItem, e.g. from tab
 * buttons.
 */
public class NonSwipeableViewPager extends ViewPager {

  public NonSwipeableViewPager(Context context) {
    super(context);
  }

  public NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Touches are never taken from the children, so views inside a page still get them.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
}
