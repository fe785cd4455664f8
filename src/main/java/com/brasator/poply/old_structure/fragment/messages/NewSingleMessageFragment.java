/*
 * Screen for writing one message to a single recipient within an invite. Recipient id, invite id,
 * email and name travel in the fragment arguments and are reloaded in onCreate, which finishes the
 * activity when either id is missing. On send, a non-empty message is handed to the app's request
 * allowance handler. Its execute step runs CreateSingleMessage, and the callbacks report done,
 * hide the progress view, and then either go back and broadcast success or show the error. A
 * global layout listener on the decor view shifts the root view's bottom margin while the soft
 * keyboard is shown.
 */
package com.brasator.poply.old_structure.fragment.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.domain.messaging.CreateSingleMessage;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class NewSingleMessageFragment extends Fragment
		implements KeyboardListener.KeyboardListenerCallback {
	private static final String TAG = NewSingleMessageFragment.class.getSimpleName();
	/**
	 * These argument keys are shared by newInstance and onCreate; changing the key on one side
	 * alone loses the value.
	 */
	public static final String KEY_RECIPIENT_ID = "recipient id";
	public static final String KEY_INVITE_ID = "invite id";
	public static final String KEY_EMAIL = "email";
	public static final String KEY_RECIPIENT_NAME = "recipient name";

	/**
	 * These fields are read in onCreate from the arguments set by newInstance. Either id being
	 * -1 makes onCreate finish the activity.
	 */
	private int recipientId;
	private int inviteId;
	private String email;
	private String recipientName;
	/**
	 * Kept so that onDestroyView can remove this same listener from the decor view's observer.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

	@BindView(R.id.progress) protected View progress;

	@BindView(R.id.root) protected View rootView;

	@BindView(R.id.mail) protected TextView mail;
	@BindView(R.id.message) protected EditText message;
	@BindView(R.id.recipient) protected TextView recipient;

	public static NewSingleMessageFragment newInstance(int recipientId, String recipientName,
	                                             int inviteId, String email) {
		NewSingleMessageFragment fragment = new NewSingleMessageFragment();
		fragment.recipientId = recipientId;
		fragment.email = email;
		fragment.inviteId = inviteId;
		fragment.recipientName = recipientName;
		// The fields set above are lost if the system recreates the fragment, so the values are
		// also saved as arguments for onCreate to read back.
		Bundle args = new Bundle();
		args.putInt(KEY_RECIPIENT_ID, recipientId);
		args.putInt(KEY_INVITE_ID, inviteId);
		args.putString(KEY_EMAIL, email);
		args.putString(KEY_RECIPIENT_NAME, recipientName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Missing arguments or a missing key give -1; for example, a fragment built with the
		// no-arg constructor gets recipientId = -1 and inviteId = -1.
		recipientId = args != null ? args.getInt(KEY_RECIPIENT_ID, -1) : -1;
		inviteId = args != null ? args.getInt(KEY_INVITE_ID, -1) : -1;
		email = args != null ? args.getString(KEY_EMAIL) : null;
		recipientName = args != null ? args.getString(KEY_RECIPIENT_NAME) : null;
		if (recipientId == -1 || inviteId == -1) {
			getActivity().finish();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_single_message, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		keyboardStuff();

		if (!TextUtils.isEmpty(recipientName)) {
			recipient.setText(recipientName);
		}
		if (!TextUtils.isEmpty(email)) {
			mail.setText(email);
		}
	}

	private void keyboardStuff() {
		// The listener is attached to the window's decor view rather than to the fragment's own
		// layout, and onDestroyView removes it from that same observer.
		View rootView = getActivity().getWindow().getDecorView();
		ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
		keyboardListener = new KeyboardListener(rootView, NewSingleMessageFragment.this);
		viewTreeObserver.addOnGlobalLayoutListener(keyboardListener);

		// Focusing the message field first lets showSoftInput target it; SHOW_IMPLICIT is a
		// request that the system may decline.
		message.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(message, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onDestroyView() {
		// getActivity is checked because after detach there is no window through which to reach
		// the observer.
		if (keyboardListener != null && getActivity() != null) {
			getActivity().getWindow().getDecorView().getViewTreeObserver()
					.removeGlobalOnLayoutListener(keyboardListener);
			keyboardListener = null;
		}
		super.onDestroyView();
	}

	@OnClick(R.id.btn_send_message)
	public void onClickedSendMessage() {
		// An empty message stops here with an error shown on the field and no request made.
		if (isValid()) {
			progress.setVisibility(View.VISIBLE);
			RequestAllowanceHandler.RequestListener requestListener;
			// tag() supplies the listener's label, while the callbacks pass execute's own tag
			// argument to done.
			requestListener = new RequestAllowanceHandler.RequestListener() {
				@Override
				public String tag() {
					return "CreateSingleMessageNewSingleMessage";
				}

				@Override
				public void execute(String tag) {
					// The message text is read when execute is called, not at the moment the
					// button was clicked.
					UseCaseHandler
							.getInstance()
							.execute(new CreateSingleMessage(),
									new CreateSingleMessage.RequestValues(inviteId, recipientId,
											message.getText().toString()),
									new UseCase.UseCaseCallback<CreateSingleMessage.ResponseValues>() {
										@Override
										public void onSuccess(CreateSingleMessage
												                      .ResponseValues responseValues) {
											// done is reported before the activity check, so the
											// handler is notified for this tag even when the
											// fragment has left its activity.
											Poply.get().requestAllowanceHandler().done(tag);
											if (getActivity() == null)
												return;

											progress.setVisibility(View.GONE);
											// Going back closes this screen, and the local
											// "message sent" broadcast then lets any registered
											// receivers react.
											getActivity().onBackPressed();

											Intent intent = new Intent("message sent");
											LocalBroadcastManager
													.getInstance(getActivity())
													.sendBroadcast(intent);
										}

										@Override
										public void onError(CreateSingleMessage
												                    .ResponseValues responseValues) {
											Poply.get().requestAllowanceHandler().done(tag);
											Log.i(TAG, "[onDetailLoadError] errorCode" +
													responseValues.errorCode + "; message = " + responseValues.errorMessage);
											if (getActivity() == null)
												return;
											progress.setVisibility(View.GONE);
											// Without an error message, the only feedback is the
											// progress view disappearing.
											if (!TextUtils.isEmpty(responseValues.errorMessage)) {
												Toast
														.makeText(getActivity(),
																responseValues.errorMessage,
																Toast.LENGTH_SHORT)
														.show();
											}
										}
									}
							);
				}
			};
			Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
		}
	}

	/**
	 * Wraps the single recipientId in a list and pairs it with the current text to build a
	 * SendMessage.
	 */
	private SendMessage getMessage() {
		List<Integer> userIds = new ArrayList<>();
		userIds.add(recipientId);
		return SendMessage.get(userIds, message.getText().toString());
	}

	private boolean isValid() {
		if (TextUtils.isEmpty(message.getText().toString())) {
			message.setError(getString(R.string.new_message_error_empty_message));
			return false;
		}
		return true;
	}

	@Override
	public void onKeyboardShown(int minimumBottomMargin, int keyboardHeight) {
		// The cast assumes rootView sits in a FrameLayout; layout params of any other type would
		// throw ClassCastException.
		FrameLayout.LayoutParams layoutParams =
				(FrameLayout.LayoutParams) rootView.getLayoutParams();
		// bottomMargin takes minimumBottomMargin, not keyboardHeight; for example, values of 40
		// and 300 give a margin of 40.
		layoutParams.bottomMargin = minimumBottomMargin;
		rootView.setLayoutParams(layoutParams);
	}

	@Override
	public void onKeyboardHidden() {
		FrameLayout.LayoutParams layoutParams =
				(FrameLayout.LayoutParams) rootView.getLayoutParams();
		// Removes the margin that onKeyboardShown applied.
		layoutParams.bottomMargin = 0;
		rootView.setLayoutParams(layoutParams);
	}
}
