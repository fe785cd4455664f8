/*
 * An auto-complete text field that shows suggestions without any typing: enoughToFilter always
 * returns true, so even empty text passes the threshold, and gaining focus runs the filter on the
 * current text right away.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public InstantAutoComplete(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(final Context context) {
        super(context);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // getFilter is null when no adapter is set, so focus then does nothing; keycode 0 means
        // the filtering was not started by a key.
        if (focused && getFilter() != null) {
            performFiltering(getText(), 0);
        }
    }

}
