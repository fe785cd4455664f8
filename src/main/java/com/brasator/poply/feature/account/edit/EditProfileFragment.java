/*
 * Lets the user edit one member's first and last name, profile picture and email address, and
 * resend or cancel verification for unverified extra addresses. Each server call goes through the
 * same pattern: a RequestListener is registered with Poply's requestAllowanceHandler, which later
 * calls execute(tag) to run a use case. Every callback reports done(tag) before anything else. The
 * save action runs UpdateMember when the names or image changed, and that call chains into
 * ChangeEmail if the address also changed; otherwise it runs ChangeEmail alone. showProgress and
 * hideProgress toggle the isSaving flag, which blocks further saves and image picks while a
 * request is running. Successful email changes, email deletions and verification broadcasts all
 * reload the member with forceLoad set.
 */
package com.brasator.poply.feature.account.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.squareup.picasso.Callback;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.source.remote.ProfileImage;
import com.brasator.poply.domain.EmailItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.ProfileImageItem;
import com.brasator.poply.domain.user.ChangeEmail;
import com.brasator.poply.domain.user.DeleteEmail;
import com.brasator.poply.domain.user.GetMember;
import com.brasator.poply.domain.user.ResendVerifyEmail;
import com.brasator.poply.domain.user.UpdateMember;
import com.brasator.poply.feature.add_image.SourceSelectionBottomSheet;
import com.brasator.poply.old_structure.util.CustomPhotoUtil;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = EditProfileFragment.class.getSimpleName();
    /**
     * Key under which newInstance stores the member id in the arguments bundle and onCreate reads
     * it back.
     */
    private static final String ARG_MEMBER_ID = "memberId";

    /**
     * The receiver registered in onCreate reacts only to local broadcasts with exactly this action
     * string; each one triggers loadMember(true).
     */
    public static final String ACTION_EMAIL_VERIFIED = "Email verified";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. Each is a required view, so a
     * layout lacking any of these ids makes binding throw.
     */
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;
    @BindView(R.id.image_profile)
    protected ImageView profileImage;
    @BindView(R.id.progress_image)
    protected View imageProgress;
    @BindView(R.id.input_first_name)
    protected EditText firstName;
    @BindView(R.id.input_last_name)
    protected EditText lastName;
    @BindView(R.id.input_email)
    protected EditText email;
    /**
     * Shown by showProgress and hidden by hideProgress around every request that changes member
     * data.
     */
    @BindView(R.id.progress)
    protected View progress;
    /**
     * Lists only the addresses that setEmails keeps (non-primary and unverified); it is hidden
     * when there are none.
     */
    @BindView(R.id.list_emails)
    protected RecyclerView emails;
    @BindView(R.id.container)
    protected View container;

    /**
     * Set by showProgress and cleared by hideProgress; while it is true, the save action and image
     * clicks are ignored.
     */
    private boolean isSaving = false;
    /**
     * Once an image is picked, this makes hasChangedNameOrImage true, so saving sends UpdateMember
     * even when the names are unchanged.
     */
    private boolean hasChangedImage = false;

    /**
     * Comes from the arguments in onCreate, since a fragment rebuilt by the system through its
     * empty constructor loses the field newInstance set.
     */
    private String memberId;
    /**
     * The last loaded member, or null until the first GetMember success; save and image clicks
     * check for null. writeInfosToMember and the image picker edit it in place.
     */
    private MemberItem member;
    private EmailsAdapter emailsAdapter;
    private KeyboardListener keyboardListener;

    /**
     * The member id is kept in the arguments and this field, and is passed to GetMember on every
     * load.
     */
    public static EditProfileFragment newInstance(String memberId) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.memberId = memberId;
        Bundle args = new Bundle();
        args.putString(ARG_MEMBER_ID, memberId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments survive fragment recreation, so reading the id here restores it in every
            // case, not only after newInstance.
            memberId = getArguments().getString(ARG_MEMBER_ID);
        }
        // Without this call onCreateOptionsMenu is not invoked, and the save action never appears.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.edit_profile_title));
        // Registered in onCreate and removed in onDestroy on the same LocalBroadcastManager
        // instance, so the receiver lives exactly as long as the fragment, not its view.
        LocalBroadcastManager.getInstance(Poply.get()).
                registerReceiver(emailVerifiedReceiver, new IntentFilter(ACTION_EMAIL_VERIFIED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(Poply.get()).
                unregisterReceiver(emailVerifiedReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener sits on the activity window's observer, not on this fragment's view, so it
        // must be removed here or it keeps calling back into the fragment after its view is gone;
        // getActivity may already be null once the fragment is detached.
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, view);
        // Sizes the placeholder to the toolbar height reported by StatusBarUtils and makes it
        // visible but transparent, so it reserves that space without drawing over the background.
        ViewGroup.LayoutParams params = toolbarPlaceholder.getLayoutParams();
        params.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(params);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Does the same for the status bar height, so together the two placeholders push the form
        // below the bars.
        ViewGroup.LayoutParams paramsStatusBar = placeholderStatusbar.getLayoutParams();
        paramsStatusBar.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(paramsStatusBar);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // The whole window's decor view is watched so that KeyboardListener can detect the soft
        // keyboard; it reports back through onKeyboardShown and onKeyboardHidden.
        View activityRootView = getActivity().getWindow().getDecorView();
        keyboardListener = new KeyboardListener(activityRootView, this);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load uses forceLoad false; reloads after edits and verification pass true.
        loadMember(false);
    }

    private void loadMember(boolean forceLoad) {
        // The use case does not run here. requestAllowanceHandler calls execute with the tag that
        // tag() returns, and every callback hands that tag back through done().
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new GetMember(),
                        new GetMember.RequestValues(memberId, forceLoad),
                        new UseCase.UseCaseCallback<GetMember.ResponseValues>() {
                            @Override
                            public void onSuccess(GetMember.ResponseValues response) {
                                // done(tag) is called before anything else, so the handler learns
                                // the request ended whatever happens next.
                                Poply.get().requestAllowanceHandler().done(tag);
                                hideProgress();
                                member = response.member;
                                firstName.setText(member.firstName());
                                lastName.setText(member.lastName());
                                // The field shows member.email(), the value hasEmailChanged later
                                // compares the edited text against.
                                email.setText(member.email());
                                setEmails(member.emails());
                                setProfileImageToUI();
                            }

                            @Override
                            public void onError(GetMember.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                // Once the fragment has left its activity, only done(tag) runs and
                                // the toast and progress change are skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                hideProgress();
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetMemberEditProfile";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);

    }

    /**
     * A fresh adapter and layout manager are built on every load, replacing the previous list
     * contents.
     */
    private void setEmails(List<EmailItem> emails) {

        List<EmailItem> itemsToSet = new ArrayList<EmailItem>();
        for (EmailItem emailItem : emails) {
            // Keeps an address only if primaryInd is non-null and below 1 and verifyDttm is null.
            // For example, primaryInd 0 with no verify date is kept, while primaryInd 1, or
            // primaryInd null, is dropped.
            if (emailItem.getPrimaryInd() != null && emailItem.getPrimaryInd() < 1
                    && emailItem.getVerifyDttm() == null) {
                itemsToSet.add(emailItem);
            }
        }

        // With nothing to show the list is hidden, and the previous adapter, if any, stays
        // attached.
        if (itemsToSet.isEmpty()) {
            this.emails.setVisibility(View.GONE);
            return;
        }
        this.emails.setVisibility(View.VISIBLE);
        emailsAdapter = new EmailsAdapter(new EmailsAdapter.EmailsInteractionListener() {

            @Override
            public void onClickedResend(EmailItem emailItem) {
                // Progress goes on before the request is queued, so isSaving blocks a save until a
                // callback hides it.
                showProgress();
                RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(String tag) {
                        UseCaseHandler.getInstance().execute(new ResendVerifyEmail(),
                                new ResendVerifyEmail.RequestValues(emailItem.email()),
                                new UseCase.UseCaseCallback<ResendVerifyEmail.ResponseValues>() {
                                    @Override
                                    public void onSuccess(ResendVerifyEmail.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        hideProgress();
                                        SnackBarUtils.showSnackbar(coordinatorLayout,
                                                getString(R.string.green_banner_resent_verification_email),
                                                getActivity());
                                    }

                                    @Override
                                    public void onError(ResendVerifyEmail.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        hideProgress();
                                        Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    @Override
                    public String tag() {
                        return "ResendVerifyEmailEditProfile";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
            }

            @Override
            public void onClickedCancel(EmailItem emailItem) {
                showProgress();
                RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(String tag) {

                        // The delete request carries both the email id and the address text of the
                        // tapped item.
                        UseCaseHandler.getInstance().execute(new DeleteEmail(),
                                new DeleteEmail.RequestValues(emailItem.emailId(), emailItem.email()),
                                new UseCase.UseCaseCallback<DeleteEmail.ResponseValues>() {
                                    @Override
                                    public void onSuccess(DeleteEmail.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        if (getActivity() == null) {
                                            return;
                                        }

                                        SnackBarUtils.showSnackbar(coordinatorLayout,
                                                getString(R.string.green_banner_deleted_email),
                                                getActivity());
                                        // Progress is left on here; the forced reload hides it in
                                        // its own success or error callback, and that reload also
                                        // drops the deleted address from the list.
                                        loadMember(true);
                                    }

                                    @Override
                                    public void onError(DeleteEmail.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        hideProgress();
                                        Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    @Override
                    public String tag() {
                        return "DeleteEmailEditProfile";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
            }
        });
        emailsAdapter.setData(itemsToSet);
        this.emails.setLayoutManager(new LinearLayoutManager(getContext()));
        this.emails.setAdapter(emailsAdapter);
    }

    private void setProfileImageToUI() {

        // With no picture the current image is kept. When both the base64 content and the URL are
        // empty, nothing changes either.
        if (member.profilePicture() == null) {
            return;
        }

        // Inline base64 content takes precedence over the URL, so a freshly picked image shows
        // without a network load.
        if (!TextUtils.isEmpty(member.profilePicture().base64Content())) {
            profileImage.setImageBitmap(CustomPhotoUtil.getBitmapFromBase64(Poply.get(),
                    member.profilePicture().base64Content()));
        } else if (!TextUtils.isEmpty(member.profilePicture().imageUrl())) {
            // The spinner is shown while Picasso loads; both callbacks hide it, and avatar_big is
            // shown while loading and if the load fails.
            imageProgress.setVisibility(View.VISIBLE);
            Poply.picasso().
                    load(member.profilePicture().imageUrl()).
                    placeholder(R.drawable.avatar_big).
                    error(R.drawable.avatar_big).
                    fit().centerCrop().
                    into(profileImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageProgress.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_save) {

            // The click is consumed without a request while a save is running or before any member
            // has loaded.
            if (isSaving || member == null) {
                return true;
            }
            // A name or image change goes first, and updateMember then chains the email update
            // itself. An email-only change calls updateEmail directly. If nothing changed, nothing
            // is sent.
            if (hasChangedNameOrImage()) {
                updateMember();
            } else if (hasEmailChanged()) {
                updateEmail();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateEmail() {

        // An empty address puts an error on the field and sends nothing; progress is left as it
        // was.
        if (!isEmailValid()) {
            return;
        }
        showProgress();

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                // The address is read from the field when execute runs. showProgress does not
                // disable the email field, so the text can still change after save is tapped.
                UseCaseHandler.getInstance().execute(new ChangeEmail(),
                        new ChangeEmail.RequestValues(email.getText().toString()),
                        new UseCase.UseCaseCallback<ChangeEmail.ResponseValues>() {
                            @Override
                            public void onSuccess(ChangeEmail.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (getActivity() == null) {
                                    return;
                                }
                                SnackBarUtils.showSnackbar(coordinatorLayout,
                                        getString(R.string.green_banner_updated_profile),
                                        getActivity());
                                // The progress shown earlier stays on until this forced reload's
                                // callback hides it.
                                loadMember(true);
                            }

                            @Override
                            public void onError(ChangeEmail.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (getActivity() == null) {
                                    return;
                                }
                                Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                hideProgress();
                            }
                        });
            }

            @Override
            public String tag() {
                return "ChangeEmailEditProfile";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Only the first name is required; the last name may be empty. The new names are written into
     * member before the request, and the previous names are put back if the request fails.
     */
    private void updateMember() {
        if (!isUserInputValid()) {
            return;
        }

        // fullName is saved as well, since writeInfosToMember overwrites it too.
        String previousFirstName = member.firstName();
        String previousLastName = member.lastName();
        String previousFullName = member.fullName();
        // The member object itself goes into the request, so it carries the edited names and any
        // picked profilePicture.
        writeInfosToMember();

        showProgress();
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new UpdateMember(),
                        new UpdateMember.RequestValues(member),
                        new UseCase.UseCaseCallback<UpdateMember.ResponseValues>() {
                            @Override
                            public void onSuccess(UpdateMember.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (getActivity() == null) {
                                    return;
                                }
                                // Notifies local receivers filtering on the action "update
                                // sidebar" that the member's data was saved.
                                Intent updateIntent = new Intent("update sidebar");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(updateIntent);
                                // Comparing with member.email() still works here, because
                                // writeInfosToMember never touches the email. This is what lets
                                // one tap save both names and address.
                                if (hasEmailChanged()) {
                                    updateEmail();
                                } else {
                                    hideProgress();
                                    SnackBarUtils.showSnackbar(coordinatorLayout,
                                            getString(R.string.green_banner_updated_profile), getActivity());
                                }

                            }

                            @Override
                            public void onError(UpdateMember.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                // The names are restored before the activity check, so the
                                // in-memory member drops the unsaved names even when the fragment
                                // is detached.
                                member.firstName(previousFirstName);
                                member.lastName(previousLastName);
                                member.fullName(previousFullName);
                                if (getActivity() == null) {
                                    return;
                                }
                                Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();

                                // An email change is still attempted after a failed name update;
                                // progress stays on through that call.
                                if (hasEmailChanged()) {
                                    updateEmail();
                                } else {
                                    hideProgress();
                                }

                            }
                        });
            }


            @Override
            public String tag() {
                return "UpdateMemberEditProfile";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);

    }

    private boolean hasEmailChanged() {
        return !member.email().equals(email.getText().toString());
    }

    private boolean hasChangedNameOrImage() {
        // Names are compared exactly, so added spaces count as a change; a picked image counts as
        // a change even if the names match.
        return !member.firstName().equals(firstName.getText().toString())
                || !member.lastName().equals(lastName.getText().toString())
                || hasChangedImage;
    }

    private void showProgress() {
        // Only the two name fields are disabled; isSaving is what blocks repeated saves and image
        // picks.
        progress.setVisibility(View.VISIBLE);
        firstName.setEnabled(false);
        lastName.setEnabled(false);
        isSaving = true;
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        firstName.setEnabled(true);
        lastName.setEnabled(true);
        isSaving = false;
    }

    private void writeInfosToMember() {

        // fullName is always first plus one space plus last, so first "Ann" with an empty last
        // name gives "Ann ".
        member.fullName(firstName.getText().toString() + " " + lastName.getText().toString());
        member.firstName(firstName.getText().toString());
        member.lastName(lastName.getText().toString());
    }

    private boolean isUserInputValid() {

        // Only the first name is checked. setError shows the message on the field itself and stops
        // the update before progress starts.
        if (TextUtils.isEmpty(firstName.getText().toString())) {
            firstName.setError(getString(R.string.edit_profile_error_no_first_name));
            return false;
        }
        return true;
    }

    private boolean isEmailValid() {
        // Used only before ChangeEmail; the address format is not checked here.
        if (TextUtils.isEmpty(email.getText().toString())) {
            email.setError(getString(R.string.edit_profile_error_no_email));
            return false;
        }
        return true;
    }

    /**
     * A field initializer, so the same receiver instance is available for both register and
     * unregister.
     */
    private final BroadcastReceiver emailVerifiedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMember(true);
        }
    };

    @OnClick(R.id.image_profile)
    void onClickedProfileImage() {
        // Picking is blocked while a request runs or before the first load, since the result is
        // written into member.
        if (isSaving || member == null) {
            return;
        }

        SourceSelectionBottomSheet sourceSelectionBottomSheet = SourceSelectionBottomSheet.newInstance(
                new SourceSelectionBottomSheet.BottomSheetInteractionListener() {
                    @Override
                    public void onClickedEditExisting() {

                    }

                    @Override
                    public void onClickedDelete() {

                    }
                }, (ProfileImageItem profileImageItem) -> {

                    // A null item means no image was returned, and nothing changes.
                    if (profileImageItem == null) {
                        return;
                    }

                    // The image is shown at once but reaches the server only when save triggers
                    // updateMember.
                    hasChangedImage = true;
                    member.profilePicture(ProfileImage.fromItem(profileImageItem));
                    setProfileImageToUI();
                }, false, false, member.profilePicture());

        // The child fragment manager ties the bottom sheet to this fragment's lifecycle rather
        // than the activity's.
        sourceSelectionBottomSheet.show(this.getChildFragmentManager(), sourceSelectionBottomSheet.getTag());
    }

    @Override
    public void onKeyboardShown(int keyboardHeight, int toolbarHeight) {
        // The container's bottom margin becomes the keyboard height, lifting its bottom edge above
        // the keyboard; toolbarHeight is not used. The cast requires the container's parent to be
        // a CoordinatorLayout.
        int margin = keyboardHeight;

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) container.getLayoutParams();
        params.bottomMargin = margin;
        container.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) container.getLayoutParams();
        // Resetting to 0 undoes the margin set in onKeyboardShown.
        params.bottomMargin = 0;
        container.setLayoutParams(params);
    }
}
