/*
 * Drives a search bar held in a CardView: it wires the card's input field, clear button and back
 * button, shows and hides the card with a circular reveal on API 21 and later, and reports typing,
 * search, clear and close events to one OnSearchListener. The card's visibility is what expanded()
 * reads and what toggle() flips, unless shouldStayOpen is set. The flags set by the should…
 * methods choose what the keyboard's search action and the back button do. The Activity passed
 * with the go-back and close-activity flags is the one the back button sends back or finishes.
 */
package com.brasator.poply.old_structure.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brasator.poply.R;

public class GlobalSearchView {

  final OnSearchListener onSearchListener;
  private final CardView search;
  private final EditText input;
  private final Context context;

  /**
   * When true, toggle() never hides the card, so the clear and back buttons re-show it instead of
   * closing it.
   */
  private boolean shouldStayOpen;
  private boolean shouldCloseAfterSearching;
  /**
   * Stays null until shouldGoBackAfterSearching or shouldCloseActivityOnBackButtonClick is called;
   * the back button reads it only when one of their flags is true.
   */
  private Activity activity;
  private boolean shouldCloseActivity;
  private boolean shouldGoBack;

  public GlobalSearchView(final Context context, CardView search,
      OnSearchListener onSearchListener, boolean startVisible, String query) {
    this.context = context;
    this.search = search;
    this.onSearchListener = onSearchListener;

    shouldGoBack = false;
    shouldCloseAfterSearching = false;
    shouldStayOpen = false;
    shouldCloseActivity = false;

    this.input = search.findViewById(R.id.global_search_input);
    // A null or empty query leaves the field as inflated; the watcher is added afterwards, so this
    // initial text is not reported to the listener.
    if (!TextUtils.isEmpty(query)) {
      input.setText(query);
    }
    // Fires on every edit, including setSearchQuery and the clear button's setText(""), so the
    // listener also sees programmatic changes.
    input.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        GlobalSearchView.this.onSearchListener.onSearchInputChanged(input.getText().toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    View clearInput = search.findViewById(R.id.global_search_clear_input);
    View backButton = search.findViewById(R.id.global_search_back);

    // A false value does not hide the card; it keeps the visibility from its layout.
    if (startVisible) {
      this.search.setVisibility(View.VISIBLE);
      this.search.setEnabled(true);
    }

    input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's Search action is handled; every other action id skips to the end and
        // returns true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String query = input.getText().toString();
          boolean handled = GlobalSearchView.this.onSearchListener.onSearchTriggered(query);
          // The card closes only if closing after search is enabled and the listener returned
          // true; with shouldStayOpen set, toggle() shows it instead.
          if (shouldCloseAfterSearching && handled) {
            toggle();
          }
          // An empty query keeps focus and returns true, consuming the action; a non-empty one
          // hides the keyboard and returns false, so TextView's default handling still runs.
          if (query == null || query.length() == 0) {
            input.requestFocus();
          } else {
            hideKeyboard();
            return false;
          }
        }
        return true;
      }
    });

    clearInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On an already empty field the listener decides whether to close; with text present its
        // return value is ignored and the field is emptied after the callback, which then fires
        // onSearchInputChanged with "".
        if (input.length() == 0) {
          boolean handled = onSearchListener.onSearchInputCleared();
          if (handled) {
            // hides must be read before toggle() changes visibility; hide() fires onSearchClosed
            // itself, so it is fired here only when toggle() shows the card instead.
            boolean hides = expanded() && !shouldStayOpen;
            toggle();
            if (!hides) {
              onSearchListener.onSearchClosed();
            }
          } else {
            showKeyboard();
          }
        } else {
          onSearchListener.onSearchInputCleared();
          input.setText("");
          showKeyboard();
        }
      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Priority order: going back wins over closing the activity, which wins over the plain
        // toggle.
        if (shouldGoBack) {
          activity.onBackPressed();
        } else if (!shouldCloseActivity) {
          boolean hides = expanded() && !shouldStayOpen;
          toggle();
          if (!hides) {
            onSearchListener.onSearchClosed();
          }
        } else {
          hide();
          // The stored last_search_entry preference is emptied with apply(), which writes
          // asynchronously, before the activity finishes.
          PreferenceManager.getDefaultSharedPreferences(context)
              .edit()
              .putString("last_search_entry", "")
              .apply();
          activity.finish();
        }
      }
    });

  }

  /**
   * Converts a density-independent pixel (dp) value into pixels.
   *
   * @param dp The DP value to convert.
   * @return The number of pixels the <var>dp</var> value represents
   */
  public static float convertDpToPixel(float dp, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metric = resources.getDisplayMetrics();
    float dpi = metric.densityDpi;
    // 160 dpi is Android's baseline density, so at 480 dpi 56 dp gives 56 * 3 = 168 px; the result
    // is not rounded, and callers cast it to int.
    float px = dp * (dpi / 160);
    return px;
  }

  public void showKeyboard() {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // toggleSoftInput flips the keyboard's state, so if it is already open this call closes it.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
  }

  public final void toggle() {
    // With shouldStayOpen set this always calls show(), even on a visible card, which replays the
    // reveal.
    if (expanded() && !shouldStayOpen) {
      hide();
    } else {
      show();
    }
  }

  private void show() {
    // Below API 21 there is no circular reveal, so the card just appears.
    if (Build.VERSION.SDK_INT >= 21) {
      showSdk21();
    } else {
      search.setVisibility(View.VISIBLE);
      search.setEnabled(true);
      InputMethodManager imm =
          (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      input.requestFocus();
    }
  }

  private void showSdk21() {

    // Show keyboard and focus the input
    InputMethodManager imm = (InputMethodManager) context.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    input.requestFocus();

    // Animate smoothly
    Animator reveal = ViewAnimationUtils.createCircularReveal(
        search,
        search.getWidth() - (int) convertDpToPixel(56, context),
        (int) convertDpToPixel(23, context),
        0,
        (float) Math.hypot(search.getWidth(),
            search.getHeight())
    );
    // The reveal is centred 56 dp from the right edge and 23 dp from the top (912, 69 px on a 1080
    // px wide card at 480 dpi) and grows from 0 to the card's diagonal, a radius that reaches
    // every corner from any centre inside the card.
    search.setVisibility(View.VISIBLE);
    if (search.getVisibility() == View.VISIBLE) {
      reveal.setDuration(300);
      reveal.start();
      search.setEnabled(true);
    }
  }

  /**
   * On API 21 and later the card stays VISIBLE until the 300 ms shrink ends, so expanded() still
   * returns true meanwhile, while setEnabled(false) and onSearchClosed run at once.
   */
  private void hide() {
    if (Build.VERSION.SDK_INT >= 21) {
      hideSdk21();
    } else {
      InputMethodManager imm =
          (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
      search.setVisibility(View.GONE);
    }
    search.setEnabled(false);
    onSearchListener.onSearchClosed();
  }

  /**
   * Same centre as the show animation, but the radius shrinks from the diagonal to 0.
   */
  private void hideSdk21() {

    // Animate smoothly
    Animator reveal = ViewAnimationUtils.createCircularReveal(
        search,
        search.getWidth() - (int) convertDpToPixel(56, context),
        (int) convertDpToPixel(23, context),
        (float) Math.hypot(search.getWidth(), search.getHeight()),
        0
    );
    reveal.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // unused
      }

      @Override
      public void onAnimationEnd(Animator animation) {

        //Update layout
        search.setVisibility(View.GONE);
        // The keyboard is hidden again at the end as well as at the start of the animation.
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        // unused
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        // unused
      }
    });
    InputMethodManager imm = (InputMethodManager) context.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
    reveal.setDuration(300);
    reveal.start();
  }

  public boolean expanded() {
    return search.getVisibility() == View.VISIBLE;
  }

  /**
   * Sets visibility directly, with no animation and no listener call: false hides the card even if
   * it was open.
   */
  public void shouldStayOpen(boolean shouldStayOpen) {
    this.shouldStayOpen = shouldStayOpen;
    search.setVisibility(shouldStayOpen ? View.VISIBLE : View.GONE);
  }

  public void shouldCloseActivityOnBackButtonClick(Activity activity, boolean shouldCloseActivity) {
    this.activity = activity;
    this.shouldCloseActivity = shouldCloseActivity;
  }

  /**
   * Goes through the text watcher, so onSearchInputChanged fires with the new query.
   */
  public void setSearchQuery(String query) {
    input.setText(query);
  }

  /**
   * Should close the search view after searching with keyboards search button.
   *
   * @param close {@code true} => close, {@code false} => stay open
   */
  public void shouldCloseAfterSearching(boolean close) {
    this.shouldCloseAfterSearching = close;
  }

  /**
   * Read only by the back button, where it takes precedence over closing the activity; both
   * setters overwrite the stored activity.
   */
  public void shouldGoBackAfterSearching(Activity activity, boolean goBack) {
    this.activity = activity;
    this.shouldGoBack = goBack;
  }

  public interface OnSearchListener {

    /**
     * Fired, when the search view gets closed.
     */
    void onSearchClosed();

    /**
     * Fired, when you click on the clear-button.
     *
     * @return if true and the input was already empty, the search view closes and
     * onSearchClosed() gets fired; if false the keyboard is shown
     */
    boolean onSearchInputCleared();

    /**
     * Fired, when the user triggers a search by selecting the *Search* button on a keyboard.
     *
     * @param query The inputted search query.
     * @return whether the view may close, if it is set to close after searching
     */
    boolean onSearchTriggered(String query);

    /**
     * Fired, when you input something in the text input
     *
     * @param query inputted search query.
     */
    void onSearchInputChanged(String query);
  }
}
