package com.brasator.poply.old_structure.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ProfileImageItem;
import com.squareup.picasso.Callback;

/**
 * Shows a contact's picture. Big images (headers) use the medium URL and the big avatar, list rows
 * the small URL and the small avatar.
 */
public final class ContactImageUtils {

    private ContactImageUtils() {
    }

    public static void setContactImage(boolean big, ContactItem contact, ImageView imageView) {
        setContactImage(big, contact, imageView, null);
    }

    /**
     * A picture picked but not yet uploaded is shown from its base64 content. The progress view,
     * if given, is visible only while a URL loads.
     */
    public static void setContactImage(boolean big, ContactItem contact, ImageView imageView, final View progress) {
        int placeholder = big ? R.drawable.avatar_big : R.drawable.avatar;
        ProfileImageItem picture = contact == null ? null : contact.contactPicture();

        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        Poply.picasso().cancelRequest(imageView);
        if (picture != null && !TextUtils.isEmpty(picture.base64Content())) {
            imageView.setImageBitmap(CustomPhotoUtil.getBitmapFromBase64(imageView.getContext(), picture.base64Content()));
            return;
        }

        String url = null;
        if (picture != null) {
            url = big ? picture.mediumImageUrl() : picture.smallImageUrl();
            if (TextUtils.isEmpty(url)) {
                url = picture.imageUrl();
            }
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }

        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        Poply.picasso()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .fit()
                .centerCrop()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
