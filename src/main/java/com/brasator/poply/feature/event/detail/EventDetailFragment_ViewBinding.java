/*
 * Connects EventDetailFragment's view fields to views in its inflated layout and wires the header,
 * send and invite buttons to its click handlers. The constructor looks up each view by ID and
 * fails at once if one is missing or has the wrong type. It keeps each clicked view in a field so
 * unbind can detach that view's listener later. unbind reverses everything: it nulls the
 * fragment's view fields, removes all nine listeners and drops the stored views, and it throws if
 * called a second time.
 */
package com.brasator.poply.feature.event.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brasator.poply.R;

public class EventDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private EventDetailFragment target;

  /**
   * This field and the eight below each hold one view that has a click listener, so that unbind
   * can remove the listener again.
   */
  private View view7f090050;

  private View view7f09006f;

  private View view7f09004b;

  private View view7f090057;

  private View view7f09010a;

  private View view7f0900de;

  private View view7f090110;

  private View view7f0900d3;

  private View view7f0900d9;

  public EventDetailFragment_ViewBinding(EventDetailFragment target, View source) {
    this.target = target;

    // Reused for every view that gets both a field and a listener, or only a listener.
    View view;
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.statusBarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'statusBarPlaceholder'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.detailInfoContainer = Utils.findRequiredView(source, R.id.container_detail_information, "field 'detailInfoContainer'");
    target.dummyToolbar = Utils.findRequiredViewAsType(source, R.id.dummy_toolbar, "field 'dummyToolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'eventImage'", ImageView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.out_date, "field 'eventDate'", TextView.class);
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.out_location, "field 'eventLocation'", TextView.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.container_buttons, "field 'buttonsContainer'", ConstraintLayout.class);
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.action_edit, "field 'editBtn' and method 'onClickedEdit'");
    target.editBtn = Utils.castView(view, R.id.action_edit, "field 'editBtn'", TextView.class);
    view7f090050 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap does not run onClickedEdit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_save, "field 'saveForLaterBtn' and method 'onClickedSaveForLater'");
    target.saveForLaterBtn = Utils.castView(view, R.id.action_save, "field 'saveForLaterBtn'", TextView.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSaveForLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete, "field 'deleteBtn' and method 'onClickedDelete'");
    // Assigned without a cast, so this field accepts any View.
    target.deleteBtn = view;
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_invite_more, "field 'inviteMoreBtn' and method 'onClickedInviteMore'");
    target.inviteMoreBtn = view;
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedInviteMore();
      }
    });
    target.recipientTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'recipientTabs'", TabLayout.class);
    target.recipientsPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'recipientsPager'", ViewPager.class);
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'onClickedSend'");
    target.sendBtn = view;
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSend();
      }
    });
    target.premiumIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_premium, "field 'premiumIndicator'", ImageView.class);
    target.progressPremium = Utils.findRequiredView(source, R.id.progress_go_premium, "field 'progressPremium'");
    // These four invite buttons get only click handlers and no fragment field; they use the same
    // IDs as the buttons in the invite-more bottom sheet, but here they are looked up in the
    // fragment's own layout.
    view = Utils.findRequiredView(source, R.id.btn_email, "method 'onClickedInviteViaEmail'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedInviteViaEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_magic_link, "method 'onClickedShareMagicLink'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedShareMagicLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClickedCopyLink'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCopyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_qr, "method 'onClickedDownloadQr'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDownloadQr();
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the stored
    // view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its view hierarchy without holding on to it.
    target.toolbarPlaceholder = null;
    target.statusBarPlaceholder = null;
    target.refreshLayout = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.detailInfoContainer = null;
    target.dummyToolbar = null;
    target.collapsingToolbarLayout = null;
    target.eventImage = null;
    target.eventTitle = null;
    target.eventDate = null;
    target.eventLocation = null;
    target.buttonsContainer = null;
    target.editBtn = null;
    target.saveForLaterBtn = null;
    target.deleteBtn = null;
    target.inviteMoreBtn = null;
    target.recipientTabs = null;
    target.recipientsPager = null;
    target.bottomSheet = null;
    target.sendBtn = null;
    target.premiumIndicator = null;
    target.progressPremium = null;

    // Each listener holds a reference to target, so removing it breaks the last link from these
    // views back to the fragment.
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
