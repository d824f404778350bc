/*
 * Plays a raw-resource video, looped and muted, inside a TextureView and scales it to fill the
 * view with center cropping. setExerciseName picks the resource, and the TextureView supplies a
 * Surface through its listener callbacks. A MediaPlayer is built only once both a resource id and
 * a surface exist, so whichever of play(), prepare(), playAutomatically() or the surface callback
 * comes last starts asynchronous preparation. When preparation finishes, the autoPlay flag decides
 * between starting playback and parking on an early frame. As a lifecycle observer, the view
 * resumes on onResume if it was playing and frees the player on onDestroy.
 */
package com.obdeto.weightlosscoach.widgets;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ExerciseVideoView extends FrameLayout implements DefaultLifecycleObserver, TextureView.SurfaceTextureListener {

    /**
     * Notified from a Runnable posted by setReadyListener, once per call and independent of any
     * video state.
     */
    public interface VideoReadyListener {
        void onReady();
    }

    /**
     * onStart fires when playback actually starts, onPrepared when preparation ends without
     * auto-play, and onPause only when a running player is really paused.
     */
    public interface VideoStateListener {
        void onStart();

        void onPrepared();

        void onPause();
    }

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * Zero means no video; prepareMediaPlayer returns early while it is zero.
     */
    private int rawResId;
    /**
     * Zero until the player reports its size, and updateTransform does nothing while either side
     * is zero.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Set in the prepared callback and cleared by releasePlayer; play() and pause() touch the
     * player only while it is true.
     */
    private boolean prepared;
    /**
     * Set whenever playback starts and cleared only by pause(), so onResume restarts a video that
     * was not explicitly paused.
     */
    private boolean playing;
    private boolean autoPlay;

    private VideoReadyListener readyListener;
    private VideoStateListener stateListener;

    public ExerciseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TextureView fills the frame; its surface arrives later through
        // onSurfaceTextureAvailable.
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(this);
    }

    // Scales the video so it fills the view, cropping what overflows (center crop).
    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }

        float scaleX = (float) viewWidth / videoWidth;
        float scaleY = (float) viewHeight / videoHeight;
        // TextureView stretches content to the view by default, so the matrix scales relative to
        // the view. Example: view 1000x500, video 640x480 gives scaleX 1.5625, scaleY about 1.04,
        // scale 1.5625, scaled size 1000x750, matrix scale 1.0 by 1.5, and translateY (500 - 750)
        // / 2 = -125, which crops 125 px top and bottom.
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = videoWidth * scale;
        float scaledHeight = videoHeight * scale;

        float translateX = (viewWidth - scaledWidth) / 2;
        float translateY = (viewHeight - scaledHeight) / 2;

        Matrix transformMatrix = new Matrix();
        transformMatrix.setScale(scaledWidth / viewWidth, scaledHeight / viewHeight);
        transformMatrix.postTranslate(translateX, translateY);
        textureView.setTransform(transformMatrix);
    }

    private void prepareMediaPlayer() {
        // Needs both a resource and a surface; the later of the two triggers the build.
        if (rawResId == 0 || surface == null) return;
        // Any earlier player is freed first, so only one player renders into the surface.
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            // Try-with-resources closes the descriptor once setDataSource has it; offset and
            // length select the resource's bytes within the package file.
            try (AssetFileDescriptor afd = getResources().openRawResourceFd(rawResId)) {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }

            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                    updateTransform();
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    updateTransform();
                    // autoPlay is read only here, so a play(), prepare() or pause() call made
                    // while preparing decides what happens.
                    if (autoPlay) {
                        mp.start();
                        playing = true;
                        if (stateListener != null) {
                            stateListener.onStart();
                        }
                    } else {
                        try {
                            // Moves to 1 ms without starting, so the player can put a frame on the
                            // surface; failures here are ignored.
                            mp.seekTo(1);
                        } catch (Exception e) {
                        }
                        if (stateListener != null) {
                            stateListener.onPrepared();
                        }
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error handled, so MediaPlayer does not go on to its
                    // completion callback.
                    return true;
                }
            });

            // Returns at once; the outcome arrives through the listeners set above.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            // A half-built player is dropped, so the next play() builds a new one.
            releasePlayer();
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (playing) {
            play();
        }
    }

    /**
     * Loads the video and stops at its start without playing.
     */
    public void prepare() {
        autoPlay = false;
        prepareMediaPlayer();
    }

    public void pause() {
        // A pause before preparation finishes keeps the prepared callback from starting playback.
        autoPlay = false;
        try {
            // Only a prepared, currently running player is paused; otherwise playing and the
            // listener are left untouched.
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playing = false;
                if (stateListener != null) {
                    stateListener.onPause();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The surface itself is freed by onSurfaceTextureDestroyed, not here.
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // If a resource was chosen before the surface existed, loading starts now.
        surface = new Surface(texture);
        if (rawResId != 0) {
            prepareMediaPlayer();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player goes before the surface it renders into. Returning true lets the TextureView
        // release the SurfaceTexture itself.
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        // Re-fits the crop to the new view size.
        updateTransform();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Three cases: a prepared player starts now; a player still preparing starts in its prepared
     * callback because autoPlay is now true; with no player, one is built.
     */
    public void play() {
        autoPlay = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            playing = true;
            if (stateListener != null) {
                stateListener.onStart();
            }
        } else if (mediaPlayer == null) {
            prepareMediaPlayer();
        }
    }

    /**
     * Reset and release errors are swallowed; prepared is cleared even when there is no player,
     * while playing is left as is.
     */
    public void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }

    public void setReadyListener(VideoReadyListener listener) {
        readyListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (readyListener != null) {
                    readyListener.onReady();
                }
            }
        });
    }

    public void setExerciseName(String name) {
        try {
            // Looks up a raw resource named "exercise_" plus the name; getIdentifier gives 0 when
            // none exists, which leaves the view without a video. Nothing is loaded until play,
            // prepare or the surface callback runs.
            rawResId = getResources().getIdentifier("exercise_" + name, "raw", getContext().getPackageName());
        } catch (Exception e) {
            rawResId = 0;
        }
    }

    public void setStateListener(VideoStateListener listener) {
        stateListener = listener;
    }

    /**
     * Unlike play(), this always rebuilds the player, even when one is already prepared.
     */
    public void playAutomatically() {
        autoPlay = true;
        prepareMediaPlayer();
    }
}
