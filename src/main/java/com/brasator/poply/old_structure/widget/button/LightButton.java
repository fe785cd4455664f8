/*
 * A button that draws its text in a light font from assets and gets CustomMoveUpBehavior by
 * default inside a CoordinatorLayout. The typeface is cached in a static field, so the asset is
 * read once for all instances. In edit mode nothing is loaded; if loading fails, a warning is
 * logged and the default typeface stays.
 */
package com.brasator.poply.old_structure.widget.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brasator.poply.old_structure.behaviour.CustomMoveUpBehavior;

@CoordinatorLayout.DefaultBehavior(CustomMoveUpBehavior.class)
public class LightButton extends AppCompatButton {

  private static Typeface sTypeFace;

  public LightButton(Context context) {
    super(context);
    init();
  }

  public LightButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LightButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    if (isInEditMode()) {
      return;
    }

    try {
      if (sTypeFace == null) {
        sTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oxygen-Light.ttf");
      }
      // Inside the try, so a failed load skips setting the font.
      setTypeface(sTypeFace);

    } catch (Exception e) {
      Log.w(LightButton.class.getSimpleName(), "Font could not be loaded");
    }
  }
}
