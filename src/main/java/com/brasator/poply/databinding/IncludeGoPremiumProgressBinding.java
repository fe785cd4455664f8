/*
 * Binds the include_go_premium_progress layout, a LinearLayout root holding one required message
 * TextView. bind does a single checked lookup and then exposes the root under both getRoot and the
 * progressGoPremium field. inflate creates the tree and always finishes through bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class IncludeGoPremiumProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageProgress;

    @NonNull
    public final LinearLayout progressGoPremium;

    private IncludeGoPremiumProgressBinding(@NonNull LinearLayout rootView,
            @NonNull TextView messageProgress, @NonNull LinearLayout progressGoPremium) {
        this.rootView = rootView;
        this.messageProgress = messageProgress;
        this.progressGoPremium = progressGoPremium;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeGoPremiumProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeGoPremiumProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, parent must be non-null for the
        // addView that follows.
        View root = inflater.inflate(R.layout.include_go_premium_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeGoPremiumProgressBinding bind(@NonNull View rootView) {
        // The lookup covers the root and all of its descendants. A non-TextView under
        // message_progress throws ClassCastException here rather than the NullPointerException
        // below.
        TextView messageProgress = rootView.findViewById(R.id.message_progress);
        if (messageProgress == null) {
            String missingId = rootView.getResources().getResourceName(R.id.message_progress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This aliases the root, and the cast throws ClassCastException if the root is not a
        // LinearLayout.
        LinearLayout progressGoPremium = (LinearLayout) rootView;

        return new IncludeGoPremiumProgressBinding((LinearLayout) rootView, messageProgress,
                progressGoPremium);
    }
}
