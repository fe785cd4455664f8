/*
 * Binds EventsFragment's annotated fields to views looked up by id and wires the search field, the
 * three tab buttons and the create button to the fragment's handler methods. The constructor does
 * all the lookups and listener setup at once. unbind reverses it: it clears the fragment's fields
 * and the listeners on each kept view. The private view fields exist only so unbind can reach
 * those views again. A second unbind call throws, because the target is set to null on the first
 * call.
 */
package com.brasator.poply.feature.event.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.brasator.poply.R;

public class EventsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which unbind uses to detect a second call.
   */
  private EventsFragment target;

  private View view7f0903a3;

  /**
   * Kept so the same watcher instance can be removed in unbind.
   */
  private TextWatcher view7f0903a3TextWatcher;

  private View view7f09007c;

  private View view7f090065;

  private View view7f09004f;

  private View view7f0901f5;

  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing view or a wrong type fails with a
    // message that points to it.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // One lookup serves the field and both search handlers, so the view is cast only after
    // listeners are known to be needed.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView', method 'onEditorActionSearch', and method 'onTextChangedSearch'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", EditText.class);
    view7f0903a3 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionSearch();
      }
    });
    view7f0903a3TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, and it passes the whole current text, not the changed
        // range.
        target.onTextChangedSearch(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903a3TextWatcher);
    view = Utils.findRequiredView(source, R.id.action_upcoming, "field 'upcomingAction' and method 'onClickedTabButton'");
    target.upcomingAction = view;
    view7f09007c = view;
    // The debouncing listener ignores a second tap that comes in quickly after the first, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTabButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_past, "field 'pastAction' and method 'onClickedTabButton'");
    target.pastAction = view;
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTabButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_drafts, "field 'draftsAction' and method 'onClickedTabButton'");
    target.draftsAction = view;
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTabButton(p0);
      }
    });
    target.appBarContent = Utils.findRequiredViewAsType(source, R.id.app_bar_content, "field 'appBarContent'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The create button has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClickedCreateEvent'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCreateEvent();
      }
    });
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    // Fails on a second call instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.pager = null;
    target.searchView = null;
    target.upcomingAction = null;
    target.pastAction = null;
    target.draftsAction = null;
    target.appBarContent = null;
    target.appBarLayout = null;

    ((TextView) view7f0903a3).setOnEditorActionListener(null);
    ((TextView) view7f0903a3).removeTextChangedListener(view7f0903a3TextWatcher);
    // Dropping the view references after removing the listeners keeps them from holding the old
    // view tree.
    view7f0903a3TextWatcher = null;
    view7f0903a3 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
  }
}
