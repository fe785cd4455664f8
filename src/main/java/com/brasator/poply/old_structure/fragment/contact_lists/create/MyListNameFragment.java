/*
 * First step of creating a contact list: the user types a name, and the editor's done action or
 * the select-contacts button validates it and asks the NavigationActivity to open
 * AddContactsToNewContactListFragment with that name. onCreateView binds the views and registers a
 * KeyboardListener on the window's decor view; its callbacks move the root view's bottom margin up
 * by the keyboard height, and onDestroyView removes that listener again. onResume focuses the name
 * field and requests the keyboard, and onPause hides it. The toolbar and status bar placeholders
 * are sized to reserve space without being drawn.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.old_structure.activity.NavigationActivity;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class MyListNameFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = MyListNameFragment.class.getSimpleName();

    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;
    @BindView(R.id.contact_list_name)
    protected TextView listName;

    @BindView(R.id.root)
    protected View rootView;

    /**
     * Kept so onDestroyView removes the listener from the same view tree it was added to.
     */
    private View keyboardObservedView;
    private KeyboardListener keyboardListener;

    public static MyListNameFragment newInstance() {
        return new MyListNameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_contact_list_name, container, false);
        ButterKnife.bind(this, view);

        keyboardStuff();

        // An empty title keeps any previous screen's title from showing on this step.
        getActivity().setTitle("");

        return view;
    }

    // Watches the window layout to learn when the soft keyboard appears or disappears
    private void keyboardStuff() {
        View activityRootView = getActivity().getWindow().getDecorView();
        keyboardObservedView = activityRootView;
        keyboardListener = new KeyboardListener(activityRootView, this);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
            keyboardListener
        );
    }

    @Override
    public void onDestroyView() {
        // The null check covers onDestroyView running when keyboardStuff never finished.
        if (keyboardObservedView != null && keyboardListener != null) {
            keyboardObservedView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardObservedView = null;
        keyboardListener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarPlaceholder();

        listName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A hardware Enter key sends both down and up events; the down event is consumed
                // without acting, so next runs once, on the up event or when keyEvent is null as
                // with a soft-keyboard action. Returning true in both cases consumes the action.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                next();
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus is requested first because showSoftInput acts on the focused view; SHOW_IMPLICIT
        // only hints, so the system may still decline to show the keyboard.
        listName.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(listName, InputMethodManager.SHOW_IMPLICIT);
    }

    private boolean validateInput() {
        // Only an empty string fails; a name of only spaces, such as "  ", passes and is sent on
        // as typed.
        if (TextUtils.isEmpty(listName.getText().toString())) {
            listName.setError(getString(R.string.my_list_create_error_no_title));
            return false;
        } else {
            return true;
        }
    }

    public void next() {
        if (validateInput()) {
            // If the host is not a NavigationActivity, a valid name leads nowhere and the screen
            // stays as it is.
            if (getActivity() instanceof NavigationActivity) {
                NavigationActivity navigationActivity = (NavigationActivity) this.getActivity();
                navigationActivity.navigateToFragment(AddContactsToNewContactListFragment.newInstance(listName.getText().toString()), true);
            }
        }
    }

    public void setToolbarPlaceholder() {
        // Heights come from StatusBarUtils; INVISIBLE, unlike GONE, keeps the space the
        // placeholders take in the layout.
        ViewGroup.LayoutParams toolbarLayoutParams = toolbarPlaceholder.getLayoutParams();
        toolbarLayoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarLayoutParams);
        toolbarPlaceholder.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams statusBarParams = placeholderStatusbar.getLayoutParams();
        statusBarParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(statusBarParams);
        placeholderStatusbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof NavigationActivity) {
            NavigationActivity navigationActivity = (NavigationActivity) this.getActivity();
            navigationActivity.hideKeyboard();
        }
    }

    /**
     * The button and the editor action share one path through next, so validation rules apply to
     * both.
     */
    @OnClick(R.id.btn_select_contacts)
    public void onClickedSelectContacts() {
        next();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight, int screenVisibleHeight) {
        // The cast requires the root's layout params to be FrameLayout params. With a keyboard 800
        // px high, bottomMargin becomes 800 and the content ends just above the keyboard.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.bottomMargin = keyboardHeight;
        rootView.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // Resetting to 0 gives the root back the full height once the keyboard is gone.
        params.bottomMargin = 0;
        rootView.setLayoutParams(params);
    }
}
