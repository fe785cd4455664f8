package com.brasator.poply.old_structure.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video muted and in a loop on a TextureView, so it can sit in a list row and be
 * clipped like any other view. Playback starts once both the surface and a video are there, and
 * stops when the view leaves the window.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

  private static final String TAG = TextureVideoView.class.getSimpleName();

  private Uri videoUri;
  private Surface surface;
  private MediaPlayer mediaPlayer;

  public TextureVideoView(Context context) {
    super(context);
    setSurfaceTextureListener(this);
  }

  public TextureVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSurfaceTextureListener(this);
  }

  public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setSurfaceTextureListener(this);
  }

  /**
   * A new uri replaces the running video; null only stops it.
   */
  public void setVideoURI(Uri uri) {
    if (uri != null && uri.equals(videoUri) && mediaPlayer != null) {
      return;
    }
    videoUri = uri;
    release();
    start();
  }

  private void start() {
    if (surface == null || videoUri == null) {
      return;
    }
    mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(getContext(), videoUri);
      mediaPlayer.setSurface(surface);
      mediaPlayer.setLooping(true);
      mediaPlayer.setVolume(0f, 0f);
      mediaPlayer.setOnPreparedListener(MediaPlayer::start);
      mediaPlayer.prepareAsync();
    } catch (IOException | IllegalStateException e) {
      Log.w(TAG, "[start] video could not be played: " + videoUri, e);
      release();
    }
  }

  private void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    surface = new Surface(surfaceTexture);
    start();
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    release();
    surface.release();
    surface = null;
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
  }

  @Override
  protected void onDetachedFromWindow() {
    release();
    super.onDetachedFromWindow();
  }
}
