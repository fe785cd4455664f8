/*
 * Binds the header_contact_detail layout to typed fields: the add-to-list button with its icon and
 * text, the guest picture, two LightEditText fields, a relations counter and a progress bar.
 * inflate creates the tree and delegates to bind. bind resolves each child by ID in a fixed order
 * and throws a NullPointerException naming the first one absent. No field can be null on a
 * returned binding.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderContactDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnAddToList;

    @NonNull
    public final ImageView btnAddToListIcon;

    @NonNull
    public final TextView btnAddToListText;

    @NonNull
    public final CircleImageView guestImage;

    /**
     * The lookup casts to the LightEditText class named here, so the layout must use that class
     * under guest_mail. A plain EditText under this ID fails with ClassCastException during bind.
     */
    @NonNull
    public final LightEditText guestMail;

    @NonNull
    public final LightEditText guestName;

    @NonNull
    public final TextView numberOfRelations;

    @NonNull
    public final ProgressBar progressImage;

    /**
     * This is the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout root;

    private HeaderContactDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnAddToList, @NonNull ImageView btnAddToListIcon,
            @NonNull TextView btnAddToListText, @NonNull CircleImageView guestImage,
            @NonNull LightEditText guestMail, @NonNull LightEditText guestName,
            @NonNull TextView numberOfRelations, @NonNull ProgressBar progressImage,
            @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.btnAddToList = btnAddToList;
        this.btnAddToListIcon = btnAddToListIcon;
        this.btnAddToListText = btnAddToListText;
        this.guestImage = guestImage;
        this.guestMail = guestMail;
        this.guestName = guestName;
        this.numberOfRelations = numberOfRelations;
        this.progressImage = progressImage;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderContactDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation. If attachToParent is true, it is added
        // below with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.header_contact_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderContactDetailBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and reaches the error path with id
        // still set. For example, if the first three views are found but guest_image is absent, id
        // equals R.id.guest_image and the message ends with that ID's resource name.
        missingId: {
            id = R.id.btn_add_to_list;
            LinearLayout btnAddToList = rootView.findViewById(id);
            if (btnAddToList == null) {
                break missingId;
            }

            id = R.id.btn_add_to_list_icon;
            ImageView btnAddToListIcon = rootView.findViewById(id);
            if (btnAddToListIcon == null) {
                break missingId;
            }

            id = R.id.btn_add_to_list_text;
            TextView btnAddToListText = rootView.findViewById(id);
            if (btnAddToListText == null) {
                break missingId;
            }

            id = R.id.guest_image;
            // CircleImageView is an ImageView subclass from the hdodenhof library. The layout must
            // declare that exact class under guest_image for this assignment's cast to pass.
            CircleImageView guestImage = rootView.findViewById(id);
            if (guestImage == null) {
                break missingId;
            }

            id = R.id.guest_mail;
            LightEditText guestMail = rootView.findViewById(id);
            if (guestMail == null) {
                break missingId;
            }

            id = R.id.guest_name;
            LightEditText guestName = rootView.findViewById(id);
            if (guestName == null) {
                break missingId;
            }

            id = R.id.number_of_relations;
            TextView numberOfRelations = rootView.findViewById(id);
            if (numberOfRelations == null) {
                break missingId;
            }

            id = R.id.progress_image;
            ProgressBar progressImage = rootView.findViewById(id);
            if (progressImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;

            return new HeaderContactDetailBinding((LinearLayout) rootView, btnAddToList,
                    btnAddToListIcon, btnAddToListText, guestImage, guestMail, guestName,
                    numberOfRelations, progressImage, root);
        }
        // getResourceName turns the numeric ID into its full package:type/entry form for the
        // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
