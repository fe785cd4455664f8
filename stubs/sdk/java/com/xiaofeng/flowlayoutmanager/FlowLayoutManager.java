/*
 * Stand-in for com.xiaofeng.flowlayoutmanager.FlowLayoutManager, which is not served here. The
 * layout work is handed to Google's served flexbox (com.google.android.flexbox:flexbox 3.0.0):
 * rows that wrap (flexbox's default), items keeping their own height. The callers build it with
 * no Context; flexbox only reads the display metrics from its Context, which come from the
 * system resources here.
 */
package com.xiaofeng.flowlayoutmanager;

import android.content.ContextWrapper;
import android.content.res.Resources;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;

public class FlowLayoutManager extends FlexboxLayoutManager {

    public FlowLayoutManager() {
        super(new SystemResourcesContext());
        setAlignItems(AlignItems.FLEX_START);
    }

    public FlowLayoutManager setAlignment(Alignment alignment) {
        setJustifyContent(alignment.justifyContent);
        return this;
    }

    private static class SystemResourcesContext extends ContextWrapper {
        SystemResourcesContext() {
            super(null);
        }

        @Override
        public Resources getResources() {
            return Resources.getSystem();
        }
    }
}
