/*
 * Connects MyAccountFragment to its inflated layout. The constructor looks up every required view
 * in the source view and stores the five annotated fields on the fragment. It gives thirteen views
 * a debouncing click listener that calls the matching onClicked method, and keeps a reference to
 * each of those views so unbind can later detach the listeners. unbind clears the fragment's
 * fields and the listeners and sets target to null, which makes a second call throw.
 */
package com.brasator.poply.feature.account;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how unbind detects it has already run.
   */
  private MyAccountFragment target;

  /**
   * Each of the thirteen View fields holds one clickable view only so that unbind can remove its
   * listener.
   */
  private View view7f0900dc;

  private View view7f0900c8;

  private View view7f0900e0;

  private View view7f0900ff;

  private View view7f0900fc;

  private View view7f0900ee;

  private View view7f0900fd;

  private View view7f0900ea;

  private View view7f09010b;

  private View view7f0900fb;

  private View view7f0900e2;

  private View view7f0900ed;

  private View view7f0900d5;

  /**
   * Each lookup fails with an exception whose text includes the description string when the layout
   * lacks that view, so every listed id must exist in the layout.
   */
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    // The type variant also requires the root view to be a CoordinatorLayout.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // The three member-dependent buttons are both fragment fields and click targets, so they are
    // stored in two places.
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'editProfileBtn' and method 'onClickedEditProfile'");
    target.editProfileBtn = view;
    view7f0900dc = view;
    // The debouncing listener ignores clicks that follow too quickly on an earlier one, so a
    // double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pw, "field 'changePwBtn' and method 'onClickedChangePassword'");
    target.changePwBtn = view;
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_email_notifications, "field 'emailNotificationsBtn' and method 'onClickedEmailNotifications'");
    target.emailNotificationsBtn = view;
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEmailNotifications();
      }
    });
    // From here on, views are only click targets; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_relations, "method 'onClickedRelations'");
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRelations();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchases, "method 'onClickedPurchases'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPurchases();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_subscription, "method 'onClickedManageSubscription'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedManageSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_notifications, "method 'onClickedPushNotifications'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPushNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linked_accounts, "method 'onClickedLinkedAccounts'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLinkedAccounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_feedback, "method 'onClickedSendFeedback'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSendFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "method 'onClickedPrivacyPolicy'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faq, "method 'onClickedFAQ'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFAQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClickedLogoutBtn'");
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLogoutBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_account, "method 'onClickedDeleteAccount'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDeleteAccount();
      }
    });
  }

  /**
   * Clears the fragment's fields first, then removes each listener and drops this binding's own
   * references.
   */
  @Override
  public void unbind() {
    MyAccountFragment target = this.target;
    // Guards against a second unbind: target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so fragment code such as showProgress must
    // not run once unbind has been called.
    target.coordinatorLayout = null;
    target.progress = null;
    target.editProfileBtn = null;
    target.changePwBtn = null;
    target.emailNotificationsBtn = null;

    // Removing the listeners stops the views from calling into the fragment through them.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
