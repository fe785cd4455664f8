/*
 * Binds the remove-video container of EventVideoSelectionBottomSheetFragment and routes clicks on
 * five buttons to its handler methods. Each clicked view is stored in a field so unbind can remove
 * its listener and drop the reference. unbind also nulls the container field and target, so a
 * second call throws.
 */
package com.brasator.poply.feature.add_image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EventVideoSelectionBottomSheetFragment_ViewBinding implements Unbinder {
    private EventVideoSelectionBottomSheetFragment target;

    private View view2131296442;
    private View view2131296445;
    private View view2131296452;
    private View view2131296512;
    private View view2131296454;

    public EventVideoSelectionBottomSheetFragment_ViewBinding(final EventVideoSelectionBottomSheetFragment target,
                                                              View source) {
        this.target = target;

        // Every lookup throws, naming the quoted field or method, if its id is absent from source,
        // so the layout needs all six ids.
        target.deleteVideoContainer = Utils.findRequiredView(source, R.id.container_btn_delete_video, "field 'deleteVideoContainer'");
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_camera_video, "method 'onClickedBtnCamera'");
        view2131296442 = view;
        // Rapid repeat taps are ignored until the debouncer's re-enable post runs, so one tap
        // calls onClickedBtnCamera once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBtnCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_custom_video, "method 'onClickedBtnLibrary'");
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBtnLibrary();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_browse_free_videos, "method 'onClickedBrowseFreeVideos'");
        view2131296452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBrowseFreeVideos();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remove_video, "method 'onClickedRemoveVideo'");
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedRemoveVideo();
            }
        });
        // Cancel is wired the same way, but its handler only dismisses.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedBtnCancel'");
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBtnCancel();
            }
        });
    }

    @Override
    public void unbind() {
        EventVideoSelectionBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleteVideoContainer = null;

        // Removing each listener frees the anonymous class, which holds target, from the view.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
    }
}
