/*
 * Shared state for one photo crop: the whole image and crop rectangles, the crop box as plain
 * ints, the rotation, and where the photo lives locally, as base64 or remotely. The getRotated
 * methods re-express the crop box for a rotationImage of 90, 180 or 270, and some of those cases
 * read wholeImageRect and cropRect, so both must be set first.
 */
package com.brasator.poply.old_structure.singleton;

import android.graphics.Rect;
import android.net.Uri;

import com.brasator.poply.application.Poply;

public final class CropPhotoManager {
    public Rect wholeImageRect;
    public Rect cropRect;

    public Uri localUri;
    public String base64Content;
    public String remoteUrl;
    public int requestCode;

    public int fileSize;

    public int width;
    public int height;
    public int left;
    public int top;

    public int minWidth;
    public int minHeight;

    public int rotation;
    public int rotationImage;

    public boolean resetLocalFilePathWhenDone;

    public void setWholeImageRect(Rect rect){
        wholeImageRect = rect;
    }

    /**
     * Also copies the rectangle's left, top, width and height into the int fields of the manager
     * returned by Poply.getCropPhotoManager.
     */
    public void setCropRect(Rect rect){
        cropRect = rect;
        Poply.getCropPhotoManager().left = rect.left;
        Poply.getCropPhotoManager().top = rect.top;
        Poply.getCropPhotoManager().width = rect.width();
        Poply.getCropPhotoManager().height = rect.height();
    }

    public int height() {
        return height;
    }

    public int width(){
        return  width;
    }

    /**
     * Width and height swap for quarter turns, and any other rotationImage value returns them
     * unchanged.
     */
    public int getRotatedHeight() {
        if(rotationImage == 90 || rotationImage == 270){
            return width;
        }else{
            return height;
        }
    }

    public int getRotatedWidth(){
        if(rotationImage == 90 || rotationImage == 270){
            return height;
        }else{
            return width;
        }
    }

    public int getTop() {
        return top;
    }

    /**
     * At 180, with a whole height of 1000, a crop height of 200 and a crop top of 100, the result
     * is 1000 - 200 - 100 = 700. At 270, with a whole width of 800 and a crop right of 600, it is
     * 200. Unknown rotations fall back to top.
     */
    public int getRotatedTop(){
        switch (rotationImage) {
            case 0:
                return top;
            case 90:
                return left;
            case 180:
                return wholeImageRect.height() - cropRect.height() - cropRect.top;
            case 270:
                return wholeImageRect.width() - cropRect.right;
            default:
                return top;
        }
    }

    public int getLeft() {
        return  left;
    }

    /**
     * At 90, with a whole height of 1000 and a crop bottom of 300, the result is 700. At 270 it is
     * simply top.
     */
    public int getRotatedLeft(){
        switch (rotationImage) {
            case 0: return left;
            case 90: return wholeImageRect.height() - cropRect.bottom;
            case 180: return wholeImageRect.width() - cropRect.width() - cropRect.left;
            case 270: return top;
            default: return left;
        }
    }

    /**
     * A non-null remoteUrl alone marks the photo as uploaded.
     */
    public boolean isAlreadyOnline(){
        return remoteUrl != null;
    }
}
