/*
 * Binds the header_my_list layout: an add-contact button, a count label, a circular icon, an
 * editable title, a progress bar and the root LinearLayout. inflate produces the tree and hands it
 * to bind. bind looks up the five child IDs in order and throws with the name of the first one not
 * found. The root is stored twice, as the private rootView returned by getRoot and as the public
 * root field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderMyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnAddContact;

    @NonNull
    public final TextView listCount;

    @NonNull
    public final CircleImageView listIcon;

    /**
     * bind casts this lookup to LightEditText, so the view under list_title must be that class or
     * a subclass.
     */
    @NonNull
    public final LightEditText listTitle;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout root;

    /**
     * The constructor is private, so instances come only from bind with every argument already
     * non-null.
     */
    private HeaderMyListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnAddContact, @NonNull TextView listCount,
            @NonNull CircleImageView listIcon, @NonNull LightEditText listTitle,
            @NonNull ProgressBar progress, @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.btnAddContact = btnAddContact;
        this.listCount = listCount;
        this.listIcon = listIcon;
        this.listTitle = listTitle;
        this.progress = progress;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderMyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderMyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The view is added afterwards, and only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.header_my_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderMyListBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the missing view's ID. For example, if btn_add_contact and
        // list_count are found but list_icon is not, the exception names list_icon.
        missingId: {
            id = R.id.btn_add_contact;
            LinearLayout btnAddContact = rootView.findViewById(id);
            if (btnAddContact == null) {
                break missingId;
            }

            id = R.id.list_count;
            TextView listCount = rootView.findViewById(id);
            if (listCount == null) {
                break missingId;
            }

            id = R.id.list_icon;
            CircleImageView listIcon = rootView.findViewById(id);
            if (listIcon == null) {
                break missingId;
            }

            id = R.id.list_title;
            LightEditText listTitle = rootView.findViewById(id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout. Reached only after
            // every lookup has succeeded.
            LinearLayout root = (LinearLayout) rootView;

            return new HeaderMyListBinding((LinearLayout) rootView, btnAddContact, listCount,
                    listIcon, listTitle, progress, root);
        }
        // The resource name stands in for the raw integer ID in the message, making the failure
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
