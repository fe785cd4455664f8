/*
 * Connects the pager fragment's four views to its fields by id. It fails if a view is missing or,
 * for the pager and the indicator, has the wrong type. No click handlers are attached; unbind()
 * only clears the fields and throws if called twice.
 */
package com.brasator.poply.feature.event.management.design.template.pager;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseEventTemplatePagerFragment_ViewBinding implements Unbinder {
    private BaseEventTemplatePagerFragment target;

    public BaseEventTemplatePagerFragment_ViewBinding(BaseEventTemplatePagerFragment target,
                                                      View source) {
        this.target = target;

        // Both placeholders are taken as plain View, with no type check.
        target.toolbarPlaceholder =
                Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
        target.placeholderStatusbar =
                Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
        target.templatesPager = Utils.findRequiredViewAsType(source, R.id.pager_templates,
                "field 'templatesPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator,
                "field 'indicator'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and clearing the field first means a second call sees null
        // and throws, rather than clearing the fields again.
        BaseEventTemplatePagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarPlaceholder = null;
        target.placeholderStatusbar = null;
        target.templatesPager = null;
        target.indicator = null;
    }
}
