/*
 * Connects the four action views of MoreOptionsBottomSheetDialogFragment to its click handlers and
 * removes that link on unbind. The constructor looks up each view in the inflated layout and keeps
 * it in a field. It then sets a debouncing click listener on it that calls the matching handler on
 * the fragment. Unbind clears the target, every listener and every stored view.
 */
package com.brasator.poply.feature.event.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MoreOptionsBottomSheetDialogFragment_ViewBinding implements Unbinder {
	private MoreOptionsBottomSheetDialogFragment target;

	/**
	 * Each view is stored so that unbind can remove its listener later.
	 */
	private View view7f0b00e2;
	private View view7f0b00d3;
	private View view7f0b00dd;
	private View view7f0b01a4;

	public MoreOptionsBottomSheetDialogFragment_ViewBinding(final MoreOptionsBottomSheetDialogFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, and puts the given text in
		// its message; the debouncing listener drops rapid repeat taps.
		view = Utils.findRequiredView(source, R.id.action_send_message, "method 'onClickedEmail'");
		view7f0b00e2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickedEmail();
			}
		});
		view = Utils.findRequiredView(source, R.id.action_preview, "method 'onClickedSms'");
		view7f0b00d3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickedSms();
			}
		});
		view = Utils.findRequiredView(source, R.id.action_send_test, "method 'onClickedCopy'");
		view7f0b00dd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickedCopy();
			}
		});
		view = Utils.findRequiredView(source, R.id.action_download_guests, "method 'onClickedDownloadGuests'");
		view7f0b01a4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickedDownloadGuests();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind fails here instead of touching views that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view7f0b00e2.setOnClickListener(null);
		view7f0b00e2 = null;
		view7f0b00d3.setOnClickListener(null);
		view7f0b00d3 = null;
		view7f0b00dd.setOnClickListener(null);
		view7f0b00dd = null;
		view7f0b01a4.setOnClickListener(null);
		view7f0b01a4 = null;
	}
}
