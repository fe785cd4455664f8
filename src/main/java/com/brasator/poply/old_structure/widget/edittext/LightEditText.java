package com.brasator.poply.old_structure.widget.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the Oxygen Light font.
 */
public class LightEditText extends AppCompatEditText {

  /**
   * The typeface is shared by all instances so the asset is loaded once. If loading fails it
   * stays null and the next instance tries again.
   */
  private static Typeface sTypeFace;

  public LightEditText(Context context) {
    super(context);
    init();
  }

  public LightEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
      Log.w(LightEditText.class.getSimpleName(), "Font could not be loaded");
    }
  }
}
