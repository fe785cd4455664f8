/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper 2.x), which is
 * not served by any registry reachable here. Written from the app's callers (feature/cropphoto):
 * a view that shows a bitmap, lets the user move/resize a crop rectangle (optionally with a fixed
 * aspect ratio and a minimum size), rotates by 90 degree steps and really crops. The "async" calls
 * run on the main thread through a posted runnable.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * The library's CropImageView is a FrameLayout holding an image view and a separate crop overlay
 * view. This stub is a single View that draws both the bitmap and the crop window itself and
 * handles touches on its own.
 */
public class CropImageView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap originalBitmap;
    private Bitmap rotatedBitmap;
    private Uri imageUri;
    private int rotation;

    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private int minWidth = 1;
    private int minHeight = 1;

    // Crop window in pixels of the rotated bitmap.
    private final RectF crop = new RectF();
    // Where the rotated bitmap is drawn, and its scale on screen.
    private final RectF imageBounds = new RectF();
    private float scale = 1f;

    private int touchMode;  // 0 none, 1 move, 2..5 corner: left-top, right-top, left-bottom, right-bottom
    private float lastX;
    private float lastY;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageUri = null;
        setBitmap(bitmap);
    }

    public void setImageUriAsync(Uri uri) {
        handler.post(() -> {
            Exception error = null;
            // The whole image is decoded at full size, with no down-sampling and no EXIF
            // orientation applied. The library instead samples the image down to about the view's
            // size and rotates it by its EXIF orientation before showing it.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("Can't decode image: " + uri);
                }
                imageUri = uri;
                setBitmap(bitmap);
            } catch (Exception e) {
                error = e;
            }
            if (onSetImageUriCompleteListener != null) {
                onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, error);
            }
        });
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /**
     * This stub only stores the ratio and re-centres the window, and the ratio applies only once
     * setFixedAspectRatio(true) is called. The library's setAspectRatio also switches the fixed
     * aspect ratio on by itself.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        resetCrop();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCrop();
    }

    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        minWidth = Math.max(1, minCropResultWidth);
        minHeight = Math.max(1, minCropResultHeight);
    }

    /** Rotates clockwise by the given degrees (multiples of 90); the crop window starts anew. */
    public void rotateImage(int degrees) {
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        updateRotatedBitmap();
    }

    public void getCroppedImageAsync() {
        handler.post(() -> {
            CropResult result;
            try {
                Rect cropInRotated = new Rect(Math.round(crop.left), Math.round(crop.top),
                        Math.round(crop.right), Math.round(crop.bottom));
                Bitmap cropped = Bitmap.createBitmap(rotatedBitmap, cropInRotated.left, cropInRotated.top,
                        cropInRotated.width(), cropInRotated.height());
                RectF inOriginal = new RectF(crop);
                Matrix inverse = new Matrix();
                rotationMatrix().invert(inverse);
                inverse.mapRect(inOriginal);
                Rect cropRect = new Rect(Math.round(inOriginal.left), Math.round(inOriginal.top),
                        Math.round(inOriginal.right), Math.round(inOriginal.bottom));
                Rect wholeImageRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
                result = new CropResult(originalBitmap, imageUri, cropped, null,
                        cropRect, wholeImageRect, rotation);
            } catch (Exception e) {
                result = new CropResult(originalBitmap, imageUri, null, e, null, null, rotation);
            }
            if (onCropImageCompleteListener != null) {
                onCropImageCompleteListener.onCropImageComplete(this, result);
            }
        });
    }

    private void setBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        rotation = 0;
        updateRotatedBitmap();
    }

    /** Maps original-image pixels to rotated-image pixels. */
    private Matrix rotationMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        RectF bounds = new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        return matrix;
    }

    private void updateRotatedBitmap() {
        if (originalBitmap == null) {
            return;
        }
        if (rotation == 0) {
            rotatedBitmap = originalBitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                    originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        }
        resetCrop();
    }

    /** The largest centred window (of the aspect ratio when fixed) that fits the image. */
    private void resetCrop() {
        if (rotatedBitmap == null) {
            return;
        }
        float width = rotatedBitmap.getWidth();
        float height = rotatedBitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (rotatedBitmap.getWidth() - width) / 2f;
        float top = (rotatedBitmap.getHeight() - height) / 2f;
        crop.set(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rotatedBitmap == null) {
            return;
        }
        int bw = rotatedBitmap.getWidth();
        int bh = rotatedBitmap.getHeight();
        scale = Math.min((float) getWidth() / bw, (float) getHeight() / bh);
        float left = (getWidth() - bw * scale) / 2f;
        float top = (getHeight() - bh * scale) / 2f;
        imageBounds.set(left, top, left + bw * scale, top + bh * scale);
        canvas.drawBitmap(rotatedBitmap, null, imageBounds, null);

        RectF window = toScreen(crop);
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, window.top, dimPaint);
        canvas.drawRect(imageBounds.left, window.bottom, imageBounds.right, imageBounds.bottom, dimPaint);
        canvas.drawRect(imageBounds.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, imageBounds.right, window.bottom, dimPaint);
        canvas.drawRect(window, linePaint);
        // Guidelines: rule of thirds.
        for (int i = 1; i < 3; i++) {
            float x = window.left + window.width() * i / 3f;
            float y = window.top + window.height() * i / 3f;
            canvas.drawLine(x, window.top, x, window.bottom, linePaint);
            canvas.drawLine(window.left, y, window.right, y, linePaint);
        }
    }

    private RectF toScreen(RectF r) {
        return new RectF(imageBounds.left + r.left * scale, imageBounds.top + r.top * scale,
                imageBounds.left + r.right * scale, imageBounds.top + r.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotatedBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF window = toScreen(crop);
                float slop = 24 * getResources().getDisplayMetrics().density;
                float x = event.getX();
                float y = event.getY();
                boolean nearLeft = Math.abs(x - window.left) < slop;
                boolean nearRight = Math.abs(x - window.right) < slop;
                boolean nearTop = Math.abs(y - window.top) < slop;
                boolean nearBottom = Math.abs(y - window.bottom) < slop;
                if (nearLeft && nearTop) touchMode = 2;
                else if (nearRight && nearTop) touchMode = 3;
                else if (nearLeft && nearBottom) touchMode = 4;
                else if (nearRight && nearBottom) touchMode = 5;
                else if (window.contains(x, y)) touchMode = 1;
                else touchMode = 0;
                lastX = x;
                lastY = y;
                return touchMode != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                if (touchMode == 1) {
                    moveCrop(dx, dy);
                } else if (touchMode > 1) {
                    resizeCrop(dx, dy);
                }
                invalidate();
                return true;
            default:
                touchMode = 0;
                return true;
        }
    }

    private void moveCrop(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(dx, rotatedBitmap.getWidth() - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, rotatedBitmap.getHeight() - crop.bottom));
        crop.offset(dx, dy);
    }

    /** Drags the touched corner; the opposite corner stays put. */
    private void resizeCrop(float dx, float dy) {
        boolean left = touchMode == 2 || touchMode == 4;
        boolean top = touchMode == 2 || touchMode == 3;
        float anchorX = left ? crop.right : crop.left;
        float anchorY = top ? crop.bottom : crop.top;
        float maxWidth = left ? anchorX : rotatedBitmap.getWidth() - anchorX;
        float maxHeight = top ? anchorY : rotatedBitmap.getHeight() - anchorY;
        float width = crop.width() + (left ? -dx : dx);
        float height = crop.height() + (top ? -dy : dy);
        width = Math.max(Math.min(minWidth, maxWidth), Math.min(width, maxWidth));
        height = Math.max(Math.min(minHeight, maxHeight), Math.min(height, maxHeight));
        if (fixedAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            height = width / ratio;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        crop.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** What a crop produced. Rects are in pixels of the original (unrotated) image. */
    public static class CropResult {
        private final Bitmap originalBitmap;
        private final Uri originalUri;
        private final Bitmap bitmap;
        private final Exception error;
        private final Rect cropRect;
        private final Rect wholeImageRect;
        private final int rotation;

        CropResult(Bitmap originalBitmap, Uri originalUri, Bitmap bitmap, Exception error,
                   Rect cropRect, Rect wholeImageRect, int rotation) {
            this.originalBitmap = originalBitmap;
            this.originalUri = originalUri;
            this.bitmap = bitmap;
            this.error = error;
            this.cropRect = cropRect;
            this.wholeImageRect = wholeImageRect;
            this.rotation = rotation;
        }

        public Bitmap getOriginalBitmap() {
            return originalBitmap;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /** Always null here: the crop is handed back as a bitmap, never saved to a file. */
        public Uri getUri() {
            return null;
        }

        public Exception getError() {
            return error;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public Rect getWholeImageRect() {
            return wholeImageRect;
        }

        public int getRotation() {
            return rotation;
        }
    }
}
