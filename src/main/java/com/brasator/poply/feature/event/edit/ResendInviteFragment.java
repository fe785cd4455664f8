/*
 * Asks the user whether to resend an invite and accepts an optional message for the guests. The
 * changes flag passed to newInstance is stored in the arguments, so it survives recreation, and it
 * selects both the description text and whether a skip menu item appears. The resend button and
 * the skip item both go through done, which writes the notify flag and the message into the "edit"
 * detail of the app's event data. done then passes control to the hosting activity's updateInvite.
 * A keyboard listener is attached to the window's decor view in onCreateView and removed in
 * onDestroyView, and it moves the root's bottom margin while the soft keyboard is open.
 */
package com.brasator.poply.feature.event.edit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;
import com.brasator.poply.old_structure.activity.EditInviteActivity;

public class ResendInviteFragment extends Fragment
    implements KeyboardListener.KeyboardListenerCallback {
  /* ************************ Constants ****************************/
  private static final String TAG = ResendInviteFragment.class.getSimpleName();

  /**
   * Argument key that holds the changes flag.
   */
  public static final String KEY_CHANGES = "resend";

  /* ************************ Variables ****************************/
  private boolean changes;
  /**
   * Kept so onDestroyView can remove the same listener instance from the decor view's tree
   * observer.
   */
  private KeyboardListener keyboardListener;

  /* ************************ Views ****************************/
  @BindView(R.id.root) protected View root;
  @BindView(R.id.description) protected TextView description;
  @BindView(R.id.message) protected EditText message;

  @BindView(R.id.progress) protected View progress;

  /* ************************ Methods ****************************/
  public static ResendInviteFragment newInstance(boolean changes) {
    ResendInviteFragment fragment = new ResendInviteFragment();
    Bundle args = new Bundle();
    args.putBoolean(KEY_CHANGES, changes);
    fragment.setArguments(args);
    // Set directly as well, so the flag is usable before onCreate runs; onCreate then reads it
    // back from the arguments, which is what survives recreation.
    fragment.changes = changes;
    return fragment;
  }

  /* ************************ Lifecycle ****************************/
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The current field value is the default, so a missing key leaves the flag unchanged.
      changes = getArguments().getBoolean(KEY_CHANGES, changes);
    }
    // Without this call the fragment's onCreateOptionsMenu would not be invoked and the skip item
    // could never appear.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_resend_with_message, container, false);
    ButterKnife.bind(this, view);
    setupKeyboard();
    return view;
  }

  private void setupKeyboard() {
    // Requires the fragment to be attached to an activity; the listener watches the whole window,
    // not just this fragment's view.
    final View activityRootView = getActivity().getWindow().getDecorView();
    keyboardListener = new KeyboardListener(activityRootView, this);
    activityRootView.getViewTreeObserver()
        .addOnGlobalLayoutListener(keyboardListener);
  }

  @Override
  public void onDestroyView() {
    // The listener outlives the fragment's view unless it is removed here, and it would keep
    // adjusting a root view that is no longer shown.
    if (keyboardListener != null && getActivity() != null) {
      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnGlobalLayoutListener(keyboardListener);
    }
    keyboardListener = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Runs after onCreateView has bound the views, so description is set; changes=true shows the
    // alert text and false shows the tell text.
    if (changes) {
      description.setText(getString(R.string.edit_invite_resend_alert_your_guests));
    } else {
      description.setText(getString(R.string.edit_invite_resend_tell_your_guests));
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The skip item exists only when there are no changes, so when changes is true the resend
    // button is the only action this screen offers.
    if (!changes) {
      inflater.inflate(R.menu.fragment_resend_invite, menu);
      return;
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_skip) {
      Log.w(TAG, "[onOptionsItemSelected] skip");
      // Skip saves the message but passes resend=false, so the detail's notify value becomes 0.
      done(false);

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.btn_resend_invitation) public void onClickedResendInvite() {
    Log.w(TAG, "[onClickedResendInvite]");
    done(true);
  }

  private void done(boolean resend) {
    // The boolean is stored as an int: resend true gives 1 and false gives 0.
    Poply.get().eventDetailData().getDetail("edit").notify(resend ? 1 : 0);
    Poply.get().eventDetailData().getDetail("edit").messageTx(message.getText().toString());

    // With any other host activity, only the two writes above take effect.
    if (getActivity() instanceof EditInviteActivity) {
      ((EditInviteActivity) getActivity()).updateInvite(resend, progress);
    } else if (getActivity() instanceof CustomPhotosActivity) {
      ((CustomPhotosActivity) getActivity()).updateInvite(
          Invite.fromItem(Poply.get().eventDetailData().getDetail("edit")), resend, progress);
    }
  }

  /* ************************ Keyboard Callback ****************************/
  @Override public void onKeyboardShown(int bottomMargin, int keyboardHeight) {
    // The cast requires root's layout params to be FrameLayout.LayoutParams, meaning root must sit
    // directly inside a FrameLayout.
    FrameLayout.LayoutParams displayLayoutParams =
        (FrameLayout.LayoutParams) root.getLayoutParams();
    // The margin comes from the listener; keyboardHeight is not used here.
    displayLayoutParams.bottomMargin = bottomMargin;
    root.setLayoutParams(displayLayoutParams);
  }

  @Override
  public void onKeyboardHidden() {
    FrameLayout.LayoutParams displayLayoutParams =
        (FrameLayout.LayoutParams) root.getLayoutParams();
    // Resetting the margin to 0 returns the root to its full height when the keyboard hides.
    displayLayoutParams.bottomMargin = 0;
    root.setLayoutParams(displayLayoutParams);
  }
}
