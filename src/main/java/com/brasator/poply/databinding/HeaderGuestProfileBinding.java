/*
 * Maps the header_guest_profile layout onto typed fields covering the add-to-list and RSVP
 * buttons, a colour indicator, the guest picture, name, mail and status, and a titled section
 * container. The inflate overloads create the tree without attaching it, optionally add it to a
 * parent, and then call bind. bind checks the eleven child IDs in sequence and reports the first
 * one missing through a NullPointerException. The root view is exposed both through getRoot and
 * through the public root field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;
import com.brasator.poply.old_structure.widget.edittext.RegularEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderGuestProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnAddToList;

    @NonNull
    public final ImageView btnAddToListIcon;

    @NonNull
    public final TextView btnAddToListText;

    @NonNull
    public final LinearLayout btnRsvp;

    /**
     * This field is typed as plain View, so any widget class declared under guest_color_indicator
     * is accepted. Only its absence makes bind fail.
     */
    @NonNull
    public final View guestColorIndicator;

    @NonNull
    public final CircleImageView guestImage;

    @NonNull
    public final LightEditText guestMail;

    /**
     * guestName is a RegularEditText while guestMail is a LightEditText. Each ID's class in the
     * layout must match its field, or bind throws ClassCastException.
     */
    @NonNull
    public final RegularEditText guestName;

    @NonNull
    public final TextView guestStatus;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout sectionContainer;

    @NonNull
    public final TextView sectionTitle;

    /**
     * Arguments are assigned positionally. A call that reorders two same-typed views, such as
     * btnAddToList and btnRsvp, would compile but swap the fields.
     */
    private HeaderGuestProfileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnAddToList, @NonNull ImageView btnAddToListIcon,
            @NonNull TextView btnAddToListText, @NonNull LinearLayout btnRsvp,
            @NonNull View guestColorIndicator, @NonNull CircleImageView guestImage,
            @NonNull LightEditText guestMail, @NonNull RegularEditText guestName,
            @NonNull TextView guestStatus, @NonNull LinearLayout root,
            @NonNull LinearLayout sectionContainer, @NonNull TextView sectionTitle) {
        this.rootView = rootView;
        this.btnAddToList = btnAddToList;
        this.btnAddToListIcon = btnAddToListIcon;
        this.btnAddToListText = btnAddToListText;
        this.btnRsvp = btnRsvp;
        this.guestColorIndicator = guestColorIndicator;
        this.guestImage = guestImage;
        this.guestMail = guestMail;
        this.guestName = guestName;
        this.guestStatus = guestStatus;
        this.root = root;
        this.sectionContainer = sectionContainer;
        this.sectionTitle = sectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderGuestProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderGuestProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned root the
        // inflated view itself. When attachToParent is true, the caller must supply a non-null
        // parent.
        View root = inflater.inflate(R.layout.header_guest_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderGuestProfileBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID first, so the error path after the block can name whichever
        // view broke the chain.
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

            id = R.id.btn_rsvp;
            LinearLayout btnRsvp = rootView.findViewById(id);
            if (btnRsvp == null) {
                break missingId;
            }

            id = R.id.guest_color_indicator;
            View guestColorIndicator = rootView.findViewById(id);
            if (guestColorIndicator == null) {
                break missingId;
            }

            id = R.id.guest_image;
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
            RegularEditText guestName = rootView.findViewById(id);
            if (guestName == null) {
                break missingId;
            }

            id = R.id.guest_status;
            TextView guestStatus = rootView.findViewById(id);
            if (guestStatus == null) {
                break missingId;
            }

            // Unlike the other bindings shown, this cast runs before the last two lookups. If the
            // root is not a LinearLayout, a ClassCastException is thrown even when
            // section_container or section_title is also missing.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.section_container;
            LinearLayout sectionContainer = rootView.findViewById(id);
            if (sectionContainer == null) {
                break missingId;
            }

            id = R.id.section_title;
            TextView sectionTitle = rootView.findViewById(id);
            if (sectionTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null views.
            return new HeaderGuestProfileBinding((LinearLayout) rootView, btnAddToList,
                    btnAddToListIcon, btnAddToListText, btnRsvp, guestColorIndicator, guestImage,
                    guestMail, guestName, guestStatus, root, sectionContainer, sectionTitle);
        }
        // Resolves the failing ID to its resource name so the message identifies the view, not
        // just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
