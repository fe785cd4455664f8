package com.brasator.poply.old_structure.widget.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A TextInputLayout whose hint, error and counter texts use the Oxygen Light font.
 */
public class LightTextInputLayout extends TextInputLayout {

  /**
   * The typeface is shared by all instances so the asset is loaded once. If loading fails it
   * stays null and the next instance tries again.
   */
  private static Typeface sTypeFace;

  public LightTextInputLayout(Context context) {
    super(context);
    init();
  }

  public LightTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LightTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Asset fonts are skipped in the layout editor.
    if (isInEditMode()) {
      return;
    }

    try {
      if (sTypeFace == null) {
        sTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oxygen-Light.ttf");
      }
      setTypeface(sTypeFace);

    } catch (Exception e) {
      Log.w(LightTextInputLayout.class.getSimpleName(), "Font could not be loaded");
    }
  }
}
