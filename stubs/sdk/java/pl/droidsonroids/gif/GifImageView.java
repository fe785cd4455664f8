/*
 * Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable), whose real class loads
 * its own native decoder and can't run on the JVM. A plain ImageView: a gif given as its source
 * is decoded as an ordinary bitmap drawable, which shows the first frame without animating.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
