/*
 * Base for the about tab of the create and edit screens. It inflates the name and description
 * form, binds its views, and hooks a keyboard listener onto the activity's decor view. When the
 * keyboard shows, the image and content slide up. onResume calls the subclass's loadData each
 * time, and saveData is left for subclasses to call when they choose. onDestroyView removes the
 * layout listener from the same observer it was added to.
 */
package com.brasator.poply.feature.event.management.information.about;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brasator.poply.R;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Shows the element of the about tab for edit invite and create invite
 */
public abstract class BaseAboutFragment extends BaseEventTypeFragment implements KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = BaseAboutFragment.class.getSimpleName();

    /**
     * Holds the view the listener was registered on, so removal in onDestroyView uses the same
     * view tree observer.
     */
    private View keyboardRootView;

    private KeyboardListener keyboardListener;

    @BindView(R.id.root)
    protected View root;

    @BindView(R.id.image)
    protected View image;

    @BindView(R.id.container_content)
    protected View contentContainer;

    @BindView(R.id.input_event_name)
    protected TextInputLayout nameInput;

    @BindView(R.id.input_event_description)
    protected TextInputLayout descriptionInput;

    @BindView(R.id.progress)
    protected View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_create_event_about, container, false);
        ButterKnife.bind(this, view);
        setupKeyboard();
        return view;
    }

    private void setupKeyboard() {
        View activityRootView = getActivity().getWindow().getDecorView();
        keyboardRootView = activityRootView;
        // The decor view outlives this fragment's view, so without the removal in onDestroyView
        // the listener would keep calling back into a destroyed fragment.
        keyboardListener = new KeyboardListener(activityRootView, this);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onDestroyView() {
        if (keyboardRootView != null && keyboardListener != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardRootView = null;
        keyboardListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so field text is refilled from the stored data each time the
        // fragment returns to the foreground.
        loadData();
    }

    protected abstract void loadData();

    protected abstract void saveData();

    @Override
    public void onKeyboardShown(int keyboardHeight, int keyboardTop) {
        // Callbacks can arrive after the fragment is detached; this guard skips the animation
        // then.
        if (getActivity() == null) return;
        // Moves the image up by its measured width, not its height; an image 1080 px wide ends at
        // translationY -1080.
        ObjectAnimator animator = ObjectAnimator.ofFloat(image, "translationY", -image.getMeasuredWidth());
        animator.setDuration(300);
        animator.start();

        // getY includes the container's current translation; with a top of 600 and a top padding
        // of 72, the container moves up 528 and comes to rest at y 72.
        float imageHeight = contentContainer.getY() - StatusBarUtils.getTopPadding(getActivity());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentContainer, "translationY", -imageHeight);
        animator2.setDuration(300);
        animator2.start();
    }

    @Override
    public void onKeyboardHidden() {
        if (getActivity() == null) return;
        // Animating to 0 restores both views to their laid-out positions, whatever offset the show
        // animation left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(image, "translationY", 0);
        animator.setDuration(300);
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentContainer, "translationY", 0);
        animator2.setDuration(300);
        animator2.start();
    }
}
