/*
 * Lets the user type a new email address for an invitation whose email bounced, then asks the
 * server to resend that invite to it. A click checks the address and registers a listener with the
 * app's request-allowance handler. When the handler runs it, the listener executes the
 * ResendInvite use case. Success broadcasts a local intent carrying a snack message and navigates
 * back; an error shows the server message as a toast. The fragment also sizes toolbar and
 * status-bar placeholders, and it moves its root's bottom margin through KeyboardListener
 * callbacks while the soft keyboard is open.
 */
package com.brasator.poply.feature.recipient.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.domain.recipient.ResendInvite;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class EmailBouncedFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {
  /**
   * Prefix for the log line written when the resend fails.
   */
  private static final String TAG = EmailBouncedFragment.class.getSimpleName();

  /**
   * The bound layout root, not the local variables of the same name in onCreateView and
   * keyboardStuff; the keyboard callbacks cast its layout params to FrameLayout.LayoutParams, so
   * its parent must be a FrameLayout or those casts throw.
   */
  @BindView(R.id.root) protected View root;
  @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
  @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;
  @BindView(R.id.title) protected TextView title;
  @BindView(R.id.mail) protected EditText email;
  @BindView(R.id.progress) protected View progress;

  /**
   * Sent with the new address in ResendInvite.RequestValues; stays 0 if no arguments were set.
   */
  private int recipientId;
  private int inviteId;
  private String recipientName;
  private KeyboardListener keyboardListener;

  /**
   * Arguments are kept in the arguments Bundle and copied to plain fields in onCreateView.
   * onViewCreated and the resend request read the fields.
   */
  public static EmailBouncedFragment newInstance(String recipientName, int recipientId, int inviteId) {
    // These direct assignments are overwritten in onCreateView whenever arguments exist, and the
    // framework's no-argument re-creation only restores what is in the Bundle.
    EmailBouncedFragment frag = new EmailBouncedFragment();
    frag.recipientId = recipientId;
    frag.inviteId = inviteId;
    frag.recipientName = recipientName;
    Bundle args = new Bundle();
    args.putString("recipientName", recipientName);
    args.putInt("recipientId", recipientId);
    args.putInt("inviteId", inviteId);
    frag.setArguments(args);
    return frag;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without arguments the fields keep whatever they already hold.
    Bundle args = getArguments();
    if (args != null) {
      recipientName = args.getString("recipientName");
      recipientId = args.getInt("recipientId");
      inviteId = args.getInt("inviteId");
    }
    View root = inflater.inflate(R.layout.fragment_email_bounced, container, false);
    // Fills the @BindView fields through EmailBouncedFragment_ViewBinding; it must run before
    // setToolbarPlaceholder, which reads toolbarPlaceholder and placeholderStatusbar.
    ButterKnife.bind(this, root);

    setToolbarPlaceholder();
    keyboardStuff();

    return root;
  }

  /**
   * Gives each placeholder the height StatusBarUtils reports for the activity, so the content
   * below them starts under the toolbar and status bar.
   */
  public void setToolbarPlaceholder() {
    // toolbar
    ViewGroup.LayoutParams params = this.toolbarPlaceholder.getLayoutParams();
    params.height = StatusBarUtils.getToolbarHeight(getActivity());
    this.toolbarPlaceholder.setLayoutParams(params);
    // INVISIBLE rather than GONE, so the view still takes its height in the layout while drawing
    // nothing.
    this.toolbarPlaceholder.setVisibility(View.INVISIBLE);

    // status bar
    ViewGroup.LayoutParams paramsStatusBar = placeholderStatusbar.getLayoutParams();
    paramsStatusBar.height = StatusBarUtils.getStatusBarHeight(getActivity());
    placeholderStatusbar.setLayoutParams(paramsStatusBar);
    placeholderStatusbar.setVisibility(View.INVISIBLE);
  }

  private void keyboardStuff() {
    // adjust the layout when the soft keyboard is shown or hidden
    View root = getActivity().getWindow().getDecorView();
    // The listener watches the activity's decor view, so it sees window-wide layout changes,
    // including the keyboard. A new listener is added on every onCreateView and removed in
    // onDestroyView.
    keyboardListener = new KeyboardListener(root, this);
    root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
  }

  @Override
  public void onDestroyView() {
    // Removal has to go to the same decor view observer the listener was added to; if the fragment
    // is already detached there is no activity to reach it.
    if (keyboardListener != null && getActivity() != null) {
      getActivity().getWindow().getDecorView().getViewTreeObserver()
          .removeOnGlobalLayoutListener(keyboardListener);
    }
    keyboardListener = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // recipientName fills the placeholder of the title string; a null name is formatted as the
    // text "null".
    title.setText(String.format(getString(R.string.email_bounced_title), recipientName));

    // lets focus on edittext and show keyboard
    email.requestFocus();
    final InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_IMPLICIT asks for the keyboard without forcing it, after focus moved to the email
    // field.
    imm.showSoftInput(email, InputMethodManager.SHOW_IMPLICIT);
  }

  @OnClick(R.id.btn_resend_invitation)
  void onClickedResendInvitation() {
    // isValid has already put the error text on the field, so nothing is sent.
    if (!isValid()) return;

    // Nothing is sent here; the handler calls execute with a tag once the request is allowed, and
    // both outcomes report done(tag) back before any check on the fragment.
    RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
      @Override
      public void execute(final String tag) {
        // The address is read when execute runs, not at click time, so the text in the field at
        // that moment is what gets sent.
        UseCaseHandler.getInstance().execute(new ResendInvite(),
            new ResendInvite.RequestValues(inviteId, recipientId, email.getText().toString()),
            new UseCase.UseCaseCallback<ResendInvite.ResponseValues>() {
              @Override
              public void onSuccess(ResendInvite.ResponseValues response) {
                Poply.get().requestAllowanceHandler().done(tag);
                // A detached fragment has no views or activity to update, so only the handler
                // bookkeeping above is done.
                if (getActivity() == null) return;

                progress.setVisibility(View.GONE);

                // broadcast that the invitation was resent
                Intent intent = new Intent("invitation resent");
                intent.putExtra("snack message", String.format(getString(R.string.email_bounced_success), response.recipient.firstName()));
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                // Leaves this screen once the broadcast is sent.
                getActivity().onBackPressed();
              }

              @Override
              public void onError(ResendInvite.ResponseValues errorResponse) {
                Poply.get().requestAllowanceHandler().done(tag);

                Log.i(TAG, "[onDetailLoadError] errorCode" + errorResponse.errorCode
                    + "; message = " + errorResponse.errorMessage);

                // Same detached guard as on success; the log above is still written.
                if (getActivity() == null) return;

                progress.setVisibility(View.GONE);

                // An empty or null message shows no toast, only hides the progress view.
                if (!TextUtils.isEmpty(errorResponse.errorMessage))
                  Toast.makeText(getActivity(), errorResponse.errorMessage, Toast.LENGTH_SHORT).show();
              }
            });
      }

      @Override
      public String tag() {
        // Fixed name under which the handler tracks this request; the same value comes back as the
        // tag argument of execute.
        return "ResendInviteEmailBounced";
      }
    };
    Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
  }

  /**
   * Checks emptiness first, then the platform email pattern; "" gets the no-mail error, and
   * "user@" passes the first check but fails the pattern and gets the invalid-mail error.
   */
  private boolean isValid() {
    if (TextUtils.isEmpty(email.getText().toString())) {
      email.setError(getString(R.string.email_bounced_error_no_mail_entered));
      return false;
    }
    if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
      email.setError(getString(R.string.email_bounced_error_invalid_mail));
      return false;
    }
    return true;
  }

  /**
   * Keyboard is shown
   */
  @Override
  public void onKeyboardShown(int keyboardTopWithoutViewScroll, int keyboardHeight) {
    // The bottom margin takes keyboardTopWithoutViewScroll as reported by KeyboardListener, not
    // keyboardHeight.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
    params.bottomMargin = keyboardTopWithoutViewScroll;
    root.setLayoutParams(params);
  }

  /**
   * Keyboard is hidden
   */
  @Override
  public void onKeyboardHidden() {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
    // Zero restores the full height that the keyboard callback reduced.
    params.bottomMargin = 0;
    root.setLayoutParams(params);
  }
}
