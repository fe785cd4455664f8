/*
 * Shows a grid of video hits. Each row has a preview image, a title, a play button and an inline
 * VLC player that plays only after play is tapped. The preparing and playing flags live in the
 * shared list of VideoAdapterItem, which outlives holder recycling; holders only mirror them in
 * view visibility. Control runs from onClickedPlay (start media, mark preparing) to the player's
 * event listener (Playing sets playing; EndReached or an error stops). Detaching a row stops its
 * player and resets the item. The adapter keeps every holder it creates so release() can free each
 * holder's native player.
 */
package com.brasator.poply.feature.event.videos.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.videos.HitItem;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> {

    private static final String TAG = "VideosAdapter";

    private final VideoInteractionListener interactionListener;
    private final List<VideoAdapterItem> adapterData;
    /**
     * Every holder ever created, not only visible ones; each owns a native player that release()
     * must free.
     */
    private final List<VideoViewHolder> holders = new ArrayList<>();

    public VideosAdapter(List<VideoAdapterItem> adapterData, VideoInteractionListener interactionListener) {
        this.adapterData = adapterData;
        this.interactionListener = interactionListener;
    }

    /**
     * Holders are only added here and are dropped only by release(), so this list grows with every
     * holder RecyclerView creates.
     */
    @Override public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video, parent, false), interactionListener);
        holders.add(holder);
        return holder;
    }

    /**
     * Called once the list has let go of this adapter (its screen's view is destroyed): every
     * holder created so far releases its player and LibVLC instance.
     */
    public void release() {
        for (VideoViewHolder holder : holders) {
            holder.release();
        }
        // Clearing the list means a second release() call finds no holders to release again.
        holders.clear();
    }

    /**
     * Binding refreshes views from the item but does not touch the holder's player; stopping
     * happens on detach.
     */
    @Override public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.setData(adapterData.get(position));
    }

    @Override public int getItemCount() {
        return adapterData.size();
    }

    @Override public void onViewAttachedToWindow(VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.attachedToWindow();
    }

    /**
     * Forwarded after the base call; scrolling a row off screen therefore stops its video.
     */
    @Override public void onViewDetachedFromWindow(VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.detachedFromWindow();
    }

    /**
     * Each holder creates its LibVLC instance and player once, in the constructor, and reuses them
     * for every item bound to it, until the adapter is released.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        View rootView;
        @BindView(R.id.container_media)
        View mediaContainer;
        @BindView(R.id.img_preview)
        ImageView previewImage;
        @BindView(R.id.video_view_container)
        View videoContainer;
        @BindView(R.id.progress)
        ProgressBar videoProgress;
        @BindView(R.id.action_play)
        View playAction;
        @BindView(R.id.action_select)
        View selectAction;
        @BindView(R.id.out_video_title)
        TextView videoTitle;

        @BindView(R.id.video_view)
        VLCVideoLayout videoView;

        private final VideoInteractionListener interactionListener;

        private final MediaPlayer mMediaPlayer;
        private final LibVLC mLibVLC;

        private HitItem hitItem;
        private VideoAdapterItem adapterItem;

        VideoViewHolder(View itemView, VideoInteractionListener interactionListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.interactionListener = interactionListener;

            // Built with an empty option list, so LibVLC runs with its defaults; each holder gets
            // its own native instance.
            mLibVLC = new LibVLC(itemView.getContext(), new ArrayList<>());
            mMediaPlayer = new MediaPlayer(mLibVLC);
        }

        void setData(VideoAdapterItem adapterItem) {
            this.adapterItem = adapterItem;
            this.hitItem = adapterItem.item();

            DisplayMetrics displayMetrics = videoView.getContext().getResources().getDisplayMetrics();

            // Sizing waits for the next global layout, because the title and select view have no
            // measured height until then.
            videoTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    // Removing the listener first makes it run once per bind; otherwise each later
                    // layout pass would resize again and listeners from earlier binds would pile
                    // up.
                    videoTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Each cell is half the screen wide: on a 1080 px screen width is 540, and a
                    // 60 px title plus a 90 px select view give height 150, leaving 390 px for
                    // media.
                    int width = displayMetrics.widthPixels/2;
                    int height = videoTitle.getMeasuredHeight() + selectAction.getMeasuredHeight();
                    setHeightOfMedia(width, height);
                    scaleVideo(displayMetrics, width, height);
                }
            });

            // The thumbnail is requested at the cell's pixel size, e.g. pictureId_540x540.jpg on a
            // 1080 px screen; with a null or empty id no load starts.
            if (!TextUtils.isEmpty(hitItem.pictureId())) {
                Poply.picasso().load("https://i.vimeocdn.com/video/" + hitItem.pictureId() + "_" +
                        (displayMetrics.widthPixels/2) + "x" +
                        (displayMetrics.widthPixels/2) +
                        ".jpg").into(previewImage);
            }

            // TextUtils.isEmpty treats null as empty, so a missing user hides the title with GONE.
            if (!TextUtils.isEmpty(hitItem.user())) {
                videoTitle.setVisibility(View.VISIBLE);
                videoTitle.setText(hitItem.user());
            } else {
                videoTitle.setVisibility(View.GONE);
            }

            handleVisibilityOfVideo();
        }

        /**
         * Playing shows the video container; preparing shows the spinner; the play button shows
         * only when neither flag is set.
         */
        private void handleVisibilityOfVideo() {
            videoContainer.setVisibility(adapterItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            videoProgress.setVisibility(adapterItem.isPrepareing() ? View.VISIBLE : View.GONE);
            playAction.setVisibility(adapterItem.isPlaying() || adapterItem.isPrepareing() ? View.GONE : View.VISIBLE);
        }


        /**
         * The root becomes a square of side width, and the media container, preview and video
         * container each get width minus the text height. The casts need the root inside a grid,
         * the media container inside a LinearLayout and the preview and video inside a
         * ConstraintLayout.
         */
        private void setHeightOfMedia(int width, int height) {
            GridLayoutManager.LayoutParams rootLayoutParams = (GridLayoutManager.LayoutParams) rootView.getLayoutParams();
            rootLayoutParams.height = width;
            rootView.setLayoutParams(rootLayoutParams);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaContainer.getLayoutParams();
            layoutParams.height = width - height;
            mediaContainer.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams previewParams = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
            previewParams.height = width - height;
            previewImage.setLayoutParams(previewParams);

            ConstraintLayout.LayoutParams videoParams = (ConstraintLayout.LayoutParams) videoContainer.getLayoutParams();
            videoParams.height = width - height;
            videoContainer.setLayoutParams(videoParams);
        }


        /**
         * Scales the VLC layout to fill the media area by stretching the axis on which the video
         * is relatively larger. For a 540 by 390 area (ratio about 1.38) and a 1920 by 1080 video
         * (about 1.78), scaleY is about 1.28, so X is scaled by 1.28 and Y stays 1; a portrait
         * 1080 by 1920 video gives about 0.41, so Y is scaled by about 2.46.
         */
        private void scaleVideo(DisplayMetrics displayMetrics, int actionSize, int height) {
            float videoWidth = displayMetrics.widthPixels / 2F;
            float videoHeight = actionSize - height;
            float ar = videoWidth / videoHeight;
            float videoAr = (float) hitItem.getVideoWidth() / (float) hitItem.getVideoHeight();
            float scaleY = videoAr / ar;
            if (scaleY >= 1f) {
                videoView.setScaleY(1f);
                videoView.setScaleX(scaleY);
            } else {
                videoView.setScaleX(1f);
                videoView.setScaleY(1f / scaleY);
            }
        }

        /**
         * Runs on every play tap; re-attaching is needed because detachedFromWindow detaches the
         * views, and the listener is replaced each time.
         */
        private void setupVideoView() {
            mMediaPlayer.attachViews(videoView, null, false, false);
            // The lambda reads the holder's current adapterItem when each event arrives, so after
            // a rebind events act on the newly bound item.
            mMediaPlayer.setEventListener(event -> {
                Log.v(TAG, "[VLCMediaPlayer.Event] " + event.type);
                switch (event.type) {
                    case MediaPlayer.Event.Playing:
                        Log.i(TAG, "[onPlaying] position" + getAdapterPosition());
                        videoProgress.setVisibility(View.GONE);

                        // Only a preparing item becomes playing; if the item was already stopped,
                        // for example on detach, this only hides the spinner.
                        if (adapterItem.isPrepareing()) {
                            adapterItem.play();
                            videoContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MediaPlayer.Event.EndReached:
                        Log.i(TAG, "[onEndReached] position" + getAdapterPosition());

                        // End and error both return the row to its idle look and clear the flags;
                        // error also hides the spinner, since it can arrive before Playing.
                        if (adapterItem.isPlaying() || adapterItem.isPrepareing()) {
                            videoContainer.setVisibility(View.INVISIBLE);
                            playAction.setVisibility(View.VISIBLE);
                            adapterItem.stop();
                        }

                        break;
                    case MediaPlayer.Event.EncounteredError:
                        Log.i(TAG, "[onError] position " + getAdapterPosition());

                        if (adapterItem.isPrepareing() || adapterItem.isPlaying()) {
                            videoProgress.setVisibility(View.GONE);
                            videoContainer.setVisibility(View.INVISIBLE);
                            playAction.setVisibility(View.VISIBLE);
                            adapterItem.stop();
                        }
                        break;
                    default:
                        break;
                }
            });
        }


        /**
         * Stops native playback and frees the surface as the row leaves the screen, then clears
         * the item's flags so a later bind shows the play button.
         */
        public void detachedFromWindow() {
            Log.i(TAG, "[detachedFromWindow] position = " + getAdapterPosition() + "; playing = " + adapterItem.isPlaying());
            mMediaPlayer.stop();
            mMediaPlayer.detachViews();

            adapterItem.stop();
            adapterItem.isPlaying();
        }

        /**
         * The player is released before the LibVLC instance it was created from; after this the
         * holder cannot play again.
         */
        void release() {
            mMediaPlayer.release();
            mLibVLC.release();
        }

        /**
         * Repeats handleVisibilityOfVideo's mapping, so the row shows flags that may have changed
         * while it was off screen.
         */
        public void attachedToWindow() {
            Log.i(TAG, "[attachedToWindow] position = " + getAdapterPosition() + "; playing = " + adapterItem.isPlaying());
            videoContainer.setVisibility(adapterItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            videoProgress.setVisibility(adapterItem.isPrepareing() ? View.VISIBLE : View.GONE);
            playAction.setVisibility(adapterItem.isPlaying() || adapterItem.isPrepareing() ? View.GONE : View.VISIBLE);
        }

        @OnClick(R.id.action_select)
        void onClickedVideo() {
            // Passes the hit bound at the moment of the tap.
            interactionListener.videoSelected(hitItem);
        }

        @OnClick(R.id.action_play)
        void onClickedPlay() {
            String videoUrl = hitItem.getVideoUrl();

            // A null or empty URL makes the tap do nothing.
            if (!TextUtils.isEmpty(videoUrl)) {

                videoProgress.setVisibility(View.VISIBLE);
                playAction.setVisibility(View.GONE);

                setupVideoView();

                Media media = new Media(mLibVLC, Uri.parse(videoUrl));
                mMediaPlayer.setMedia(media);
                // The player keeps its own reference to the media, so the local one is released
                // right after setMedia.
                media.release();
                mMediaPlayer.play();

                // The Playing branch checks isPrepareing, so the item must be marked preparing
                // before that event is handled.
                adapterItem.prepare();
            }
        }
    }

    /**
     * Receives the hit whose select area was tapped.
     */
    public interface VideoInteractionListener {
        void videoSelected(HitItem item);
    }
}
