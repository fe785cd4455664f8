/*
 * Binds the include_message layout: a LinearLayout root holding a RegularButton and a
 * RegularEditText. bind looks up the two children in order, breaking out of a labelled block at
 * the first missing one, and reports its resource name in a NullPointerException. The root is
 * exposed only through getRoot.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.RegularEditText;

public final class IncludeMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RegularButton btnSendMessage;

    @NonNull
    public final RegularEditText message;

    private IncludeMessageBinding(@NonNull LinearLayout rootView,
            @NonNull RegularButton btnSendMessage, @NonNull RegularEditText message) {
        this.rootView = rootView;
        this.btnSendMessage = btnSendMessage;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. addView attaches it only when attachToParent is true, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.include_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so if btn_send_message is found but message is not, the
        // error path resolves R.id.message for the exception text.
        missingId: {
            id = R.id.btn_send_message;
            RegularButton btnSendMessage = rootView.findViewById(id);
            if (btnSendMessage == null) {
                break missingId;
            }

            id = R.id.message;
            RegularEditText message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed, so a missing child
            // is reported first. A root of another type throws ClassCastException.
            return new IncludeMessageBinding((LinearLayout) rootView, btnSendMessage, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
