/*
 * Binds the change-template button of ChangeTemplateBottomSheet to its click handler with a
 * debouncing listener, failing if the id is missing from the layout, and removes that listener on
 * unbind.
 */
package com.brasator.poply.feature.event.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ChangeTemplateBottomSheet_ViewBinding implements Unbinder {
	private ChangeTemplateBottomSheet target;

	private View view7f0b00d4;

	public ChangeTemplateBottomSheet_ViewBinding(final ChangeTemplateBottomSheet target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_change_template, "method 'onClickedChangeTemplate'");
		view7f0b00d4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickedChangeTemplate();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws here rather than touching the already cleared view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view7f0b00d4.setOnClickListener(null);
		view7f0b00d4 = null;
	}
}
