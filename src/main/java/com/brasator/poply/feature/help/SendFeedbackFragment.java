/*
 * Lets the user write a feedback message and send it through the app's web service. The send item
 * in the options menu checks that the text is not empty, shows progress, and posts the message
 * with the user's token. Success sends a local green-banner broadcast and finishes the activity;
 * failure hides progress and shows the server's error text in a toast. A KeyboardListener on the
 * activity's decor view lifts the content above the on-screen keyboard, and it is removed again in
 * onDestroyView.
 */
package com.brasator.poply.feature.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.old_structure.network.interfaces.OnLoadDetailListener;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Fragment class which let the user send feedback to Poply.
 */
public class SendFeedbackFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = SendFeedbackFragment.class.getSimpleName();

    @BindView(R.id.container) protected View container;
    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;
    @BindView(R.id.progress) protected View progress;
    @BindView(R.id.input_message) protected EditText message;

    /**
     * Kept so the listener is removed from the same view tree it was added to.
     */
    private View keyboardRootView;
    private KeyboardListener keyboardListener;

    public SendFeedbackFragment() {
    }

    /**
     * Created a new instance of this class.
     *
     * @see #SendFeedbackFragment()
     */
    public static SendFeedbackFragment newInstance() {
        return new SendFeedbackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the send action does not appear.
        setHasOptionsMenu(true);

        // Set the title
        getActivity().setTitle(getString(R.string.send_feedback_title));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_send_feedback, container, false);
        ButterKnife.bind(this, fragmentView);

        // Set correct height, visibility and background color of toolbar placeholder
        ViewGroup.LayoutParams toolbarPlaceholderLayoutParams = toolbarPlaceholder.getLayoutParams();
        // Both placeholders take their heights from StatusBarUtils and get a transparent
        // background.
        toolbarPlaceholderLayoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarPlaceholderLayoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Set correct height, visibility and background color of Status bar placeholder
        ViewGroup.LayoutParams placeholderStatusbarLayoutParams = placeholderStatusbar.getLayoutParams();
        placeholderStatusbarLayoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(placeholderStatusbarLayoutParams);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Listen to keyboard showing/hiding
        View activityRootView = getActivity().getWindow().getDecorView();
        // The decor view outlives this fragment's view, so the listener must be removed in
        // onDestroyView; otherwise it keeps calling into this fragment.
        keyboardListener = new KeyboardListener(activityRootView, this);
        keyboardRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // The null checks let this run even when onCreateView never set the fields.
        if (keyboardRootView != null && keyboardListener != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardRootView = null;
        keyboardListener = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The send item is added to whatever the menu already holds.
        inflater.inflate(R.menu.fragment_send_feedback, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            // Send feedback message

            if (isInputValid()) {
                progress.setVisibility(View.VISIBLE);

                // The message text is read when Send is tapped, and the token is taken from
                // UserSettings.
                Poply.webservice().sendFeedback(
                        SendMessage.getFeedbackMessage(message.getText().toString()),
                        UserSettings.getToken(getActivity()),
                        new OnLoadDetailListener() {

                            @Override
                            public void onDetailLoaded(PoplyApiModel apiModel) {
                                // The reply can arrive after the fragment is detached;
                                // getActivity() is then null and the result is ignored.
                                if (getActivity() == null) {
                                    return;
                                }
                                progress.setVisibility(View.GONE);

                                // Send intent to show green banner with message
                                Intent intent = new Intent("action green banner");
                                // The action and the extra key are plain strings, so any receiver
                                // must use the same two values.
                                intent.putExtra("green banner message", getString(R.string.green_banner_feedback_sent));
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                                // After a successful send, the whole host activity is finished.
                                getActivity().finish();
                            }

                            @Override
                            public void onDetailLoadError(int errorCode, String errorMessage, Throwable throwable) {
                                if (getActivity() == null) {
                                    return;
                                }
                                progress.setVisibility(View.GONE);

                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }
            // true is returned even when validation fails, so the tap is consumed either way.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onKeyboardShown(int heightDiff, int visibleHeight) {
        // The cast requires container's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Layout margins are in pixels, so heightDiff is used as pixels: for a heightDiff of 800,
        // the container's bottom sits 800 px above the window bottom.
        layoutParams.bottomMargin = heightDiff;
        container.setLayoutParams(layoutParams);
    }

    @Override
    public void onKeyboardHidden() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.bottomMargin = 0;
        container.setLayoutParams(layoutParams);
    }

    private boolean isInputValid() {
        // TextUtils.isEmpty only checks for length zero, so a message of "  " passes and is sent.
        if (TextUtils.isEmpty(message.getText().toString())) {
            // The text field is empty; Show error to inform user

            message.setError(getString(R.string.send_feedback_empty_message));
            return false;
        }

        return true;
    }
}
