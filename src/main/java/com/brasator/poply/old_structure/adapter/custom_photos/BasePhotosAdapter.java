package com.brasator.poply.old_structure.adapter.custom_photos;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.databinding.AdapterPhotosBinding;
import com.brasator.poply.domain.InviteImageItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.old_structure.util.CustomPhotoUtil;

import java.util.List;

/**
 * One cell per image container of the event's template. Each cell shows the container's schematic
 * image and, over it, the photo or video the user picked for it. The two buttons hand the
 * container to the listener, which opens the photo or video sources.
 */
public class BasePhotosAdapter extends RecyclerView.Adapter<BasePhotosAdapter.PhotoViewHolder> {

    /*
        Private variables
     */
    private final List<SchematicImageItem> images;
    private final PhotosInteractionListener interactionListener;

    /*
        Constructor
     */
    public BasePhotosAdapter(List<SchematicImageItem> images, PhotosInteractionListener interactionListener) {
        this.images = images;
        this.interactionListener = interactionListener;
    }

    /*
        Adapter methods
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(AdapterPhotosBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        holder.setData(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /*
        View holder
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private final AdapterPhotosBinding binding;

        PhotoViewHolder(AdapterPhotosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void setData(final SchematicImageItem image) {
            load(image.url(), binding.outSchematicImage, binding.progressSchematic);

            // Every view is set on each bind, because holders are recycled.
            InviteImageItem customImage = image.customImage();
            Uri video = getVideo(customImage);
            String photoUrl = getPhotoUrl(customImage);
            boolean hasBase64 = customImage != null && !TextUtils.isEmpty(customImage.base64Content());

            binding.outVideo.setVisibility(video != null ? View.VISIBLE : View.GONE);
            binding.outVideo.setVideoURI(video);

            binding.progressMedia.setVisibility(View.GONE);
            Poply.picasso().cancelRequest(binding.outPhoto);
            if (video == null && hasBase64) {
                binding.outPhoto.setVisibility(View.VISIBLE);
                binding.outPhoto.setImageBitmap(CustomPhotoUtil.getBitmapFromBase64(binding.outPhoto.getContext(), customImage.base64Content()));
            } else if (video == null && !TextUtils.isEmpty(photoUrl)) {
                binding.outPhoto.setVisibility(View.VISIBLE);
                load(photoUrl, binding.outPhoto, binding.progressMedia);
            } else {
                binding.outPhoto.setImageDrawable(null);
                binding.outPhoto.setVisibility(View.GONE);
            }

            boolean hasMedia = video != null || hasBase64 || !TextUtils.isEmpty(photoUrl);
            binding.check.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
            binding.dimmedBg.setVisibility(hasMedia ? View.VISIBLE : View.GONE);

            binding.btnImage.setOnClickListener(v -> interactionListener.onClickedEditImage(image));
            binding.btnVideo.setOnClickListener(v -> interactionListener.onClickedVideoButton(image));
        }

        /**
         * A video picked on the device wins over a Pixabay video. Videos already stored on the
         * server are shown by their thumbnail (see getPhotoUrl).
         */
        private Uri getVideo(InviteImageItem customImage) {
            if (customImage == null) {
                return null;
            }
            if (customImage.customVideo() != null) {
                return customImage.customVideo();
            }
            if (!TextUtils.isEmpty(customImage.pixabayVideoUrl())) {
                return Uri.parse(customImage.pixabayVideoUrl());
            }
            return null;
        }

        private String getPhotoUrl(InviteImageItem customImage) {
            if (customImage == null) {
                return null;
            }
            if (!TextUtils.isEmpty(customImage.thumbnailVideoUrl())) {
                return customImage.thumbnailVideoUrl();
            }
            if (!TextUtils.isEmpty(customImage.thumbnailImgUrl())) {
                return customImage.thumbnailImgUrl();
            }
            if (!TextUtils.isEmpty(customImage.imageUrl())) {
                return customImage.imageUrl();
            }
            return customImage.baseImageUrl();
        }

        private void load(String url, ImageView target, final View progress) {
            if (TextUtils.isEmpty(url)) {
                progress.setVisibility(View.GONE);
                target.setImageDrawable(null);
                return;
            }
            progress.setVisibility(View.VISIBLE);
            Poply.picasso().load(url).fit().centerCrop().into(target, new Callback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }

    public interface PhotosInteractionListener {
        void onClickedEditImage(SchematicImageItem image);

        void onClickedVideoButton(SchematicImageItem image);
    }
}
