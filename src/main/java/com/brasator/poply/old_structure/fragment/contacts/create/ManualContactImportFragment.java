/*
 * Lets the user add one contact by typing a name and an email address or phone number. A click on
 * the import button first runs isValid, which also stores the address to send in
 * formattedPhoneOrEmail. Only then is a request registered with the app's allowance handler, whose
 * execute builds the contact through getContact and runs CreateContact. The result callbacks
 * release the handler tag, update the form and add the created contact to the shared import
 * selection.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.contacts.CreateContact;
import com.brasator.poply.old_structure.util.PhoneContactUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class ManualContactImportFragment extends ContactImportFragment {

    /**
     * The invite id is set on the field for immediate use and copied into the arguments, so
     * onCreateView can restore it after the system recreates the fragment; a null id leaves the
     * key out, so the field then stays null.
     */
    public static ManualContactImportFragment newInstance(@Nullable Integer inviteId) {
        ManualContactImportFragment fragment = new ManualContactImportFragment();
        fragment.inviteId = inviteId;
        Bundle args = new Bundle();
        if (inviteId != null)
            args.putInt(ARG_INVITE_ID, inviteId);
        fragment.setArguments(args);

        return fragment;
    }

    public final static String ACTION_ADD = "add contact";

    private final static String TAG = ManualContactImportFragment.class.getSimpleName();

    private final static String ARG_INVITE_ID = "invite_id";

    @BindView(R.id.coordinator_layout) protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.mail) protected EditText phoneOrMail;
    @BindView(R.id.name) protected EditText name;
    @BindView(R.id.progress) protected View progress;

    /**
     * Optional invite sent with each CreateContact request; null when the fragment was opened
     * without one.
     */
    private Integer inviteId;
    /**
     * Set only as a side effect of isValidEmail or isValidPhone and cleared after a successful
     * create, so getContact depends on isValid having passed first.
     */
    private String formattedPhoneOrEmail;
    private Unbinder unbinder;

    @Override
    public void becameVisible() {

    }

    @Override
    public void setDummyButton(boolean showDummyButton) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_contact, container, false);
        // The returned Unbinder is kept so onDestroyView can null the bound views; the callbacks
        // below treat a null progress as a sign that the view is gone.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().containsKey(ARG_INVITE_ID))
            inviteId = getArguments().getInt(ARG_INVITE_ID);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it makes a second onDestroyView a no-op instead of a second unbind, which
            // would throw.
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_import_manual)
    void onClickedImportManual() {
        if (!isValid())
            return;

        // The spinner stays up until one of the callbacks hides it; the request itself only starts
        // when the allowance handler calls execute.
        progress.setVisibility(View.VISIBLE);
        RequestAllowanceHandler.RequestListener request = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                // getContact reads the name field when execute runs, not at click time, and pairs
                // it with the address stored by the last successful validation.
                UseCaseHandler.getInstance().execute(new CreateContact(), new CreateContact.RequestValues(getContact(), inviteId), new UseCase.UseCaseCallback<CreateContact.ResponseValues>()
                {
                    @Override
                    public void onSuccess(CreateContact.ResponseValues response) {
                        // The tag is released before any early return, so the handler learns the
                        // request finished even when the fragment has been detached.
                        Poply.get().requestAllowanceHandler().done(tag);

                        // Without an activity, getString and the snackbar cannot run, so nothing
                        // else happens, including the selection update.
                        if (getActivity() == null)
                            return;
                        // Once only the view is gone, the new contact still joins the selection.
                        if (progress == null) {
                            Poply.getImportContactManager().addSelectedContactId(response.contact);
                            return;
                        }

                        progress.setVisibility(View.GONE);
                        SnackBarUtils.showSnackbar(coordinatorLayout, String.format(getString(R.string.green_banner_contacts_imported_single_contact_manually), response.contact.firstName()), getActivity());

                        // Clearing the form and formattedPhoneOrEmail lets the user enter the next
                        // contact without a stale address reaching the next request.
                        name.setText("");
                        phoneOrMail.setText("");
                        formattedPhoneOrEmail = null;
                        name.requestFocus();

                        Poply.getImportContactManager().addSelectedContactId(response.contact);
                    }

                    @Override
                    public void onError(CreateContact.ResponseValues errorResponse) {
                        // Same release-first order as onSuccess.
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null || progress == null)
                            return;

                        progress.setVisibility(View.GONE);

                        // A null or empty message only hides the spinner, with no toast.
                        if (!TextUtils.isEmpty(errorResponse.errorMessage))
                            Toast.makeText(getActivity(), errorResponse.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public String tag() {
                // A fixed tag, so every request from this screen goes to the allowance handler
                // under the same name.
                return "CreateContactManualContactImport";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(request);
    }

    /**
     * Stops at the first failing check and marks that field with an error: missing name, missing
     * address, then an address that is neither an email nor a valid phone number. Email is tried
     * first, so text matching the email pattern never reaches the phone check.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            name.setError(getString(R.string.contacts_import_manual_no_name));
            return false;
        }

        if (TextUtils.isEmpty(phoneOrMail.getText().toString())) {
            phoneOrMail.setError(getString(R.string.contacts_import_manual_no_mail));
            return false;
        }

        boolean isMail = false;
        boolean isPhone  = false;

        if (isValidEmail()) {
            isMail = true;
        } else {
            isPhone = isValidPhone();
        }

        if (isMail || isPhone) {
            return true;
        } else {
            phoneOrMail.setError(getString(R.string.contacts_import_manual_incorrect_mail));
            return false;
        }
    }

    private boolean isValidEmail() {
        if (Patterns.EMAIL_ADDRESS.matcher(phoneOrMail.getText().toString()).matches()) {
            formattedPhoneOrEmail = phoneOrMail.getText().toString();
            return true;
        } else {
            return false;
        }

    }

    private boolean isValidPhone() {
        if (PhoneContactUtils.isValid(getContext(), phoneOrMail.getText().toString())) {
            // Unlike an email, a phone number is stored in the form returned by
            // PhoneContactUtils.formatNumber rather than as typed.
            formattedPhoneOrEmail = PhoneContactUtils.formatNumber(getContext(), phoneOrMail.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    private Contact getContact() {
        // Must follow a passing isValid; otherwise the address part may be null or left over from
        // an earlier entry.
        return Contact.get(name.getText().toString(), formattedPhoneOrEmail);
    }
}
