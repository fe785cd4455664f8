/*
 * Stand-in for org.videolan.libvlc.LibVLC (libvlc-all), whose real classes need libvlc's Android
 * native libraries and can't load on the JVM. Holds nothing: no decoding happens here.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
