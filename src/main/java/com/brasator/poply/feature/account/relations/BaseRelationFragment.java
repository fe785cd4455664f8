/*
 * Shared base for the relation form screens. It inflates the relation form, binds its fields,
 * sizes the toolbar and status bar placeholders and then calls setup, and it sends the save menu
 * action to save. Subclasses supply setup and save and can call isInputValid to check the name and
 * mail fields before sending. While isDeleting is true, the save action is ignored.
 */
package com.brasator.poply.feature.account.relations;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public abstract class BaseRelationFragment extends Fragment {

    private static final String TAG = BaseRelationFragment.class.getSimpleName();

    public abstract void setup();
    public abstract void save();

    /**
     * While this is true, onOptionsItemSelected consumes the save action without calling save.
     */
    protected boolean isDeleting = false;

    /**
     * Action string of the local broadcast that is sent after a relation is created.
     */
    public static final String KEY_CREATED_RELATION = "create relation";

    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;

    @BindView(R.id.progress) protected ProgressBar progress;

    @BindView(R.id.input_first_name) protected EditText firstName;
    @BindView(R.id.input_last_name) protected EditText lastName;
    @BindView(R.id.hint_mail) protected TextView mailHint;
    @BindView(R.id.input_mail) protected EditText mailAddress;

    @BindView(R.id.container_btn_delete) protected View deleteBtnContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (!isDeleting) {
                save();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Load view
        View view = inflater.inflate(R.layout.fragment_create_relation, container, false);
        ButterKnife.bind(this, view);

        // The base screen shows the delete button, while CreateRelationFragment hides it in its
        // own onCreateView.
        deleteBtnContainer.setVisibility(View.VISIBLE);

        // Setup action bar
        ViewGroup.LayoutParams toolbarParams = toolbarPlaceholder.getLayoutParams();
        // The placeholders take the heights of the toolbar and the status bar, so they reserve
        // that much space at the top of the form.
        toolbarParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        ViewGroup.LayoutParams statusbarParams = placeholderStatusbar.getLayoutParams();
        statusbarParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(statusbarParams);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        // setup runs after ButterKnife.bind, so subclasses can use the bound views there.
        setup();

        return view;
    }

    protected boolean isInputValid(boolean mailIsOptional) {
        boolean ret = true;
        // Fields are checked in order and only the first empty one gets an error. With both names
        // empty, only firstName is marked, and once it is filled the next call marks lastName.
        // Passing true for mailIsOptional skips the mail check.
        if (TextUtils.isEmpty(firstName.getText().toString())) {
            ret = false;
            firstName.setError(getString(R.string.create_relation_input_error_first_name));
        } else if (TextUtils.isEmpty(lastName.getText().toString())) {
            ret = false;
            lastName.setError(getString(R.string.create_relation_input_error_last_name));
        } else if (!mailIsOptional && TextUtils.isEmpty(mailAddress.getText().toString())) {
            ret = false;
            mailAddress.setError(getString(R.string.create_relation_input_error_mail_address));
        }
        return ret;
    }
}
