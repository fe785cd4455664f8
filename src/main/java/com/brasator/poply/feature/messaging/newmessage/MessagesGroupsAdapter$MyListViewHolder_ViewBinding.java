/*
 * Connects a group-list row's holder to its views. The constructor stores the stroke and listTitle
 * views in the holder and puts a debouncing click listener on the root view, which calls the
 * holder's onClickedContact. unbind clears the two fields and removes that listener.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MessagesGroupsAdapter$MyListViewHolder_ViewBinding implements Unbinder {
  private MessagesGroupsAdapter.MyListViewHolder target;

  /**
   * Keeps the root view so that unbind can remove its click listener.
   */
  private View view7f09038b;

  public MessagesGroupsAdapter$MyListViewHolder_ViewBinding(final MessagesGroupsAdapter.MyListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.stroke = Utils.findRequiredView(source, R.id.stroke, "field 'stroke'");
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedContact'");
    view7f09038b = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap runs onClickedContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedContact();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesGroupsAdapter.MyListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stroke = null;
    target.listTitle = null;

    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
  }
}
