/*
 * Wires a video row's views to its holder's fields, and its play and select views to the holder's
 * click handlers, then undoes all of it on unbind. The constructor looks up each view by id in the
 * inflated row and throws if one is missing. unbind nulls the holder's fields and removes both
 * click listeners. It must follow the constructor and runs once; a second call throws.
 */
package com.brasator.poply.feature.event.videos.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public class VideosAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private VideosAdapter.VideoViewHolder target;

    private View playActionView;
    private View selectActionView;

    public VideosAdapter$VideoViewHolder_ViewBinding(final VideosAdapter.VideoViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.mediaContainer = Utils.findRequiredView(source, R.id.container_media, "field 'mediaContainer'");
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'previewImage'", ImageView.class);
        target.videoContainer = Utils.findRequiredView(source, R.id.video_view_container, "field 'videoContainer'");
        target.videoProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'videoProgress'", ProgressBar.class);
        // The clickable view is kept both in the holder and in this binding, so unbind can still
        // remove its listener after the holder's field is nulled.
        View viewPlay = Utils.findRequiredView(source, R.id.action_play, "field 'playAction' and method 'onClickedPlay'");
        target.playAction = viewPlay;
        playActionView = viewPlay;
        // DebouncingOnClickListener ignores further clicks until the main thread posts back, so a
        // quick double tap calls the handler once.
        viewPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPlay();
            }
        });
        View viewSelect = Utils.findRequiredView(source, R.id.action_select, "field 'selectAction' and method 'onClickedVideo'");
        target.selectAction = viewSelect;
        selectActionView = viewSelect;
        viewSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedVideo();
            }
        });
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.out_video_title, "field 'videoTitle'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VLCVideoLayout.class);
    }

    @Override public void unbind() {
        VideosAdapter.VideoViewHolder target = this.target;
        // Target is nulled just below, so a null here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.mediaContainer = null;
        target.previewImage = null;
        target.videoContainer = null;
        target.videoProgress = null;
        target.playAction = null;
        target.selectAction = null;
        target.videoTitle = null;
        target.videoView = null;

        playActionView.setOnClickListener(null);
        playActionView = null;
        selectActionView.setOnClickListener(null);
        selectActionView = null;
    }
}
