/*
 * A TabLayout that sets a light font on its tab labels and colours the selected label from a list
 * of colour strings. The typeface is static, so it is read from assets once and shared by every
 * instance; if loading fails it stays null and setupWithViewPager keeps the stock tabs. Colours
 * are applied only while setupWithViewPager rebuilds the tabs, so setTextColors has to come first.
 */
package com.brasator.poply.old_structure.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasator.poply.R;
import com.brasator.poply.old_structure.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class LightTabLayout extends TabLayout {

  private static Typeface sTypeFace;

  private final List<String> colors = new ArrayList<>();

  public LightTabLayout(Context context) {
    super(context);
    init();
  }

  public LightTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LightTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // In edit mode (layout preview) the font asset is never loaded.
    if (isInEditMode()) {
      return;
    }

    try {
      if (sTypeFace == null) {
        sTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oxygen-Light.ttf");
      }
    } catch (Exception e) {
      Log.w(LightTabLayout.class.getSimpleName(), "Font could not be loaded");
    }
  }

  public void setTextColors(List<String> colors) {
    // The list is copied; a null argument just leaves it empty.
    this.colors.clear();
    if (colors != null) {
      this.colors.addAll(colors);
    }
  }

  @Override
  public void setupWithViewPager(ViewPager viewPager) {
    super.setupWithViewPager(viewPager);
    if (sTypeFace != null) {
      // Tabs made by super are discarded and rebuilt, one per adapter page, so each label can be
      // restyled; this relies on the strip being child 0 and the label being child 1 of each tab
      // view, and the casts throw if the layout differs.
      removeAllTabs();
      ViewGroup tabStrip = (ViewGroup) getChildAt(0);
      PagerAdapter pagerAdapter = viewPager.getAdapter();
      int pageCount = pagerAdapter.getCount();
      for (int i = 0; i < pageCount; i++) {
        Tab tab = newTab();
        // Only the pager's current page is added as selected, so one label takes a colour from
        // colors at its position, which must hold an entry for that index; the rest are white.
        addTab(tab.setText(pagerAdapter.getPageTitle(i)), i == viewPager.getCurrentItem());
        ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
        AppCompatTextView tv = (AppCompatTextView) tabView.getChildAt(1);
        tv.setTypeface(sTypeFace, Typeface.NORMAL);

        if (tab.isSelected()) {
          tv.setTextColor(Color.parseColor(ColorUtil.getHexColor(colors.get(tab.getPosition()))));
        } else {
          tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
      }
    }
  }
}
