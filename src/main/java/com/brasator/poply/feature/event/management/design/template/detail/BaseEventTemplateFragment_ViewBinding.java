/*
 * Connects the template card's views to the fragment. It looks up the image and the card by id,
 * failing if either is missing or the image has the wrong type, and routes card clicks to
 * onClickedRoot. unbind() reverses this once; a second call throws.
 */
package com.brasator.poply.feature.event.management.design.template.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseEventTemplateFragment_ViewBinding implements Unbinder {
    private BaseEventTemplateFragment target;

    private View view7f090125;

    public BaseEventTemplateFragment_ViewBinding(final BaseEventTemplateFragment target, View source) {
        this.target = target;

        View view;
        target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.card_template, "method 'onClickedRoot'");
        view7f090125 = view;
        // The debouncing listener ignores repeated clicks in quick succession, so one fast double
        // tap does not run onClickedRoot twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedRoot();
            }
        });
    }

    @Override
    public void unbind() {
        BaseEventTemplateFragment target = this.target;
        // The field is cleared right after the check, so any later call throws here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.templateImage = null;

        // Detaches the listener so the card no longer references the fragment.
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
    }
}
