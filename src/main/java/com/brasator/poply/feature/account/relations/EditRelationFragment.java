/*
 * Edits or deletes one existing relation. setup fills the inherited name and mail fields from the
 * MyRelation handed to newInstance. save writes the edited values back into that object and sends
 * them to the edit endpoint, and the delete button removes the contact by its id. Both requests
 * show the inherited progress view, and on success they leave the screen through onBackPressed. A
 * successful edit first broadcasts the "create relation" action that RelationsFragment listens
 * for, so its list reloads. setup must run before save, because it sets isChild, which picks the
 * validation rule and the mail hint.
 */
package com.brasator.poply.feature.account.relations;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.MyRelation;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.UploadMyRelation;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.old_structure.network.ApiResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadDetailListener;

public class EditRelationFragment extends BaseRelationFragment {

    /**
     * Set only by newInstance and not stored in the arguments bundle. A fragment rebuilt by the
     * framework through its empty constructor therefore has this null, and setup leaves the
     * screen.
     */
    private MyRelation myRelation;
    /**
     * True when the relation's type code is CHILD. setup derives it and save passes it to
     * isInputValid, so both use the same classification.
     */
    private boolean isChild;

    public static EditRelationFragment newInstance(MyRelation myRelation) {
        EditRelationFragment fragment = new EditRelationFragment();
        fragment.myRelation = myRelation;

        return fragment;
    }

    @OnClick(R.id.btn_delete)
    public void onClickedDeleteRelation() {
        // Both callbacks clear the flag before the detached check, so it is reset even when the
        // fragment has left its activity by the time the answer arrives.
        isDeleting = true;
        progress.setVisibility(View.VISIBLE);
        Poply.webservice().deleteRelation(UserSettings.getToken(Poply.get()), myRelation.contactId, new OnApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                isDeleting = false;
                if(getActivity() == null){return;}

                progress.setVisibility(View.GONE);
                getActivity().onBackPressed();
            }

            @Override
            public void onFailure(int errorCode, String message, Throwable throwable) {
                isDeleting = false;
                if(getActivity() == null){return;}

                progress.setVisibility(View.GONE);
                Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void save() {
        if (isInputValid(isChild)) {

            progress.setVisibility(View.VISIBLE);

            // The edits go into the passed object itself before the request, so they stay on it
            // even if the request fails. fullName is rebuilt from the two parts; for example, X
            // and Y give "X Y".
            myRelation.firstName = firstName.getText().toString();
            myRelation.lastName = lastName.getText().toString();
            myRelation.fullName = myRelation.firstName + " " + myRelation.lastName;

            myRelation.email = mailAddress.getText().toString();

            Poply.webservice().editRelation(UserSettings.getToken(Poply.get()), UploadMyRelation.fromRelation(myRelation), myRelation.contactId, new OnLoadDetailListener() {
                @Override
                public void onDetailLoaded(PoplyApiModel poplyApiModel) {
                    if(getActivity() == null){return;}

                    progress.setVisibility(View.GONE);
                    Intent intent = new Intent("create relation");
                    LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);
                    getActivity().onBackPressed();
                }

                @Override
                public void onDetailLoadError(int errorCode, String message, Throwable throwable) {
                    if(getActivity() == null){return;}

                    progress.setVisibility(View.GONE);
                    Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void setup() {
        if (myRelation == null) {
            getActivity().onBackPressed();
            return;
        }

        isChild = MyRelationUtil.isChild(myRelation);

        firstName.setText(myRelation.firstName);
        lastName.setText(myRelation.lastName);
        mailAddress.setText(myRelation.email);

        getActivity().setTitle(getString(isChild ? R.string.edit_relation_title_child : R.string.edit_relation_title_partner));

        if (isChild) {
            mailHint.setText(getString(R.string.create_relation_hint_mail_address_optional));
        }
    }

}
