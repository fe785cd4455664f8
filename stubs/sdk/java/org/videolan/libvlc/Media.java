/*
 * Stand-in for org.videolan.libvlc.Media (libvlc-all), whose real classes need libvlc's Android
 * native libraries and can't load on the JVM. Nothing is opened or decoded.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    public Media(LibVLC libVLC, Uri uri) {
    }

    public void release() {
    }
}
