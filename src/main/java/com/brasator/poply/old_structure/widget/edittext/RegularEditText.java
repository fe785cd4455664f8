package com.brasator.poply.old_structure.widget.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the Oxygen Regular font.
 */
public class RegularEditText extends AppCompatEditText {

  /**
   * The typeface is shared by all instances so the asset is loaded once. If loading fails it
   * stays null and the next instance tries again.
   */
  private static Typeface sTypeFace;

  public RegularEditText(Context context) {
    super(context);
    init();
  }

  public RegularEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
        sTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oxygen-Regular.ttf");
      }
      setTypeface(sTypeFace);

    } catch (Exception e) {
      Log.w(RegularEditText.class.getSimpleName(), "Font could not be loaded");
    }
  }
}
