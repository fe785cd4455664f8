/*
 * Binds the fragment_my_account layout, which holds thirteen RegularButton views, a progress bar
 * and a CoordinatorLayout root, to public final fields. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and hand the root to bind. bind resolves
 * each ID in a fixed order and breaks out of a labeled block at the first null; otherwise it calls
 * the private constructor, which only stores references. As a result, every field of an instance
 * is non-null, and a missing view surfaces as a NullPointerException whose message names the
 * failing ID.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the root field below refers to the same view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnChangePw;

  @NonNull
  public final RegularButton btnDeleteAccount;

  @NonNull
  public final RegularButton btnEditProfile;

  @NonNull
  public final RegularButton btnEmailNotifications;

  @NonNull
  public final RegularButton btnFaq;

  @NonNull
  public final RegularButton btnLinkedAccounts;

  @NonNull
  public final RegularButton btnLogout;

  @NonNull
  public final RegularButton btnManageSubscription;

  @NonNull
  public final RegularButton btnPrivacyPolicy;

  @NonNull
  public final RegularButton btnPurchases;

  @NonNull
  public final RegularButton btnPushNotifications;

  @NonNull
  public final RegularButton btnRelations;

  @NonNull
  public final RegularButton btnSendFeedback;

  @NonNull
  public final ProgressBar progress;

  /**
   * Not found by ID: bind assigns the cast root view, so this is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Private so that only bind, after its null checks, creates instances. The argument order must
   * match the call in bind, because all thirteen buttons share the type RegularButton and a
   * swapped pair would still compile.
   */
  private FragmentMyAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnChangePw, @NonNull RegularButton btnDeleteAccount,
      @NonNull RegularButton btnEditProfile, @NonNull RegularButton btnEmailNotifications,
      @NonNull RegularButton btnFaq, @NonNull RegularButton btnLinkedAccounts,
      @NonNull RegularButton btnLogout, @NonNull RegularButton btnManageSubscription,
      @NonNull RegularButton btnPrivacyPolicy, @NonNull RegularButton btnPurchases,
      @NonNull RegularButton btnPushNotifications, @NonNull RegularButton btnRelations,
      @NonNull RegularButton btnSendFeedback, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.btnChangePw = btnChangePw;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnEditProfile = btnEditProfile;
    this.btnEmailNotifications = btnEmailNotifications;
    this.btnFaq = btnFaq;
    this.btnLinkedAccounts = btnLinkedAccounts;
    this.btnLogout = btnLogout;
    this.btnManageSubscription = btnManageSubscription;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnPurchases = btnPurchases;
    this.btnPushNotifications = btnPushNotifications;
    this.btnRelations = btnRelations;
    this.btnSendFeedback = btnSendFeedback;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved and nothing is attached;
    // the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping root as the inflated layout. Attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if the first twelve buttons resolve but btn_send_feedback does not, id is
    // R.id.btn_send_feedback when the block exits. A view of the wrong type under any of these IDs
    // throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.btn_change_pw;
      RegularButton btnChangePw = (RegularButton) rootView.findViewById(id);
      if (btnChangePw == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      RegularButton btnDeleteAccount = (RegularButton) rootView.findViewById(id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      RegularButton btnEditProfile = (RegularButton) rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_email_notifications;
      RegularButton btnEmailNotifications = (RegularButton) rootView.findViewById(id);
      if (btnEmailNotifications == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      RegularButton btnFaq = (RegularButton) rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_linked_accounts;
      RegularButton btnLinkedAccounts = (RegularButton) rootView.findViewById(id);
      if (btnLinkedAccounts == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      RegularButton btnLogout = (RegularButton) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_manage_subscription;
      RegularButton btnManageSubscription = (RegularButton) rootView.findViewById(id);
      if (btnManageSubscription == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      RegularButton btnPrivacyPolicy = (RegularButton) rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_purchases;
      RegularButton btnPurchases = (RegularButton) rootView.findViewById(id);
      if (btnPurchases == null) {
        break missingId;
      }

      id = R.id.btn_push_notifications;
      RegularButton btnPushNotifications = (RegularButton) rootView.findViewById(id);
      if (btnPushNotifications == null) {
        break missingId;
      }

      id = R.id.btn_relations;
      RegularButton btnRelations = (RegularButton) rootView.findViewById(id);
      if (btnRelations == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback;
      RegularButton btnSendFeedback = (RegularButton) rootView.findViewById(id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Cast only after all lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException here rather than the missing-view error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentMyAccountBinding((CoordinatorLayout) rootView, btnChangePw,
          btnDeleteAccount, btnEditProfile, btnEmailNotifications, btnFaq, btnLinkedAccounts,
          btnLogout, btnManageSubscription, btnPrivacyPolicy, btnPurchases, btnPushNotifications,
          btnRelations, btnSendFeedback, progress, root);
    }
    // Reached only through a break; the resource name of the remembered ID points the error at the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
