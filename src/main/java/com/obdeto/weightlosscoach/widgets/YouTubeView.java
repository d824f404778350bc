/*
 * Wraps a YouTube iframe player in a FrameLayout that stays invisible until playback really
 * reaches PLAYING, and forwards readiness and state changes to optional listeners. The constructor
 * starts player setup, but the player field is only filled once the library calls onReady, so
 * callers should set a video id and load or cue it after onPlayerReady. When a video ends or fails
 * it is reloaded from the start. Resume and destroy lifecycle events drive play() and release()
 * once this view is registered as a lifecycle observer.
 */
package com.obdeto.weightlosscoach.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obdeto.weightlosscoach.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import util.ErrorReporter;

public class YouTubeView extends FrameLayout implements LifecycleObserver {
    private String videoId;
    /**
     * Stays null until onReady; play() and pauseVideo() skip when null, but cueCurrentVideo() and
     * loadCurrentVideo() call it directly, so they need the ready callback first.
     */
    YouTubePlayer player;
    YouTubePlayerView playerView;

    private StateListener stateListener;
    private ReadyListener readyListener;

    /**
     * Last state reported by the player; it filters repeated callbacks and is re-checked by the
     * delayed show in setPlayerVisible.
     */
    private PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNKNOWN;
    /**
     * Makes onFirstPlay fire only once per video id; setVideoId resets it.
     */
    private boolean hasPlayed = false;

    public YouTubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }


    private void initPlayer() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and the lookup
        // below searches its new children.
        View playerRoot = layoutInflater.inflate(R.layout.widget_youtube, this, true);
        playerView = playerRoot.findViewById(R.id.youtube_player_view);
        // The player starts hidden and is shown only after PLAYING is reported.
        setPlayerVisible(false);
        // Hides the player controls, uses modest branding and turns off related videos (controls
        // 0, rel 0).
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(0)
                .modestBranding(1)
                .rel(0)
                .build();
        playerView.initialize(new YouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                player = youTubePlayer;
                if (readyListener != null) {
                    readyListener.onPlayerReady();
                }
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                // Drops repeats, so two PAUSED callbacks in a row trigger onPaused only once.
                if (playerState == state) {
                    return;
                }
                playerState = state;
                if (playerState == PlayerConstants.PlayerState.PLAYING) {
                    setPlayerVisible(true);
                    // Checking the flag before setting it means later PLAYING states after a pause
                    // do not call onFirstPlay again.
                    if (!hasPlayed && stateListener != null) {
                        hasPlayed = true;
                        stateListener.onFirstPlay();
                    }
                }
                if (playerState == PlayerConstants.PlayerState.PAUSED) {
                    setPlayerVisible(false);
                    if (stateListener != null) {
                        stateListener.onPaused();
                    }
                }
                if (playerState == PlayerConstants.PlayerState.VIDEO_CUED) {
                    setPlayerVisible(false);
                    if (stateListener != null) {
                        stateListener.onVideoCued();
                    }
                }
                // On end the same video is reloaded from 0 seconds, so playback loops; the view is
                // hidden until PLAYING shows it again.
                if (playerState == PlayerConstants.PlayerState.ENDED) {
                    setPlayerVisible(false);
                    loadCurrentVideo();
                }
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
                // Errors named HTML_5_PLAYER are ignored; any other error is logged with the
                // current video id, reported, and the video is reloaded.
                if (error!=null && error.toString().equalsIgnoreCase("HTML_5_PLAYER")) {
                    return;
                }
                FirebaseCrashlytics.getInstance().log("Video ID: " + videoId);
                FirebaseCrashlytics.getInstance().log("Error occurred when playing video.");
                ErrorReporter.report(new Exception(error.toString()));
                if (youTubePlayer != null) {
                    loadCurrentVideo();
                }
            }

            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {}

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {}

            @Override
            public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality quality) {}

            @Override
            public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate rate) {}

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {}

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String id) {}

            @Override
            public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float fraction) {}
        }, true, options);
        playerView.enableBackgroundPlayback(true);
    }

    private void setPlayerVisible(boolean visible) {
        if (visible) {
            // Showing the view is delayed 100 ms, while hiding it is immediate. The queued show is
            // skipped if playback has stopped inside that window.
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playerState == PlayerConstants.PlayerState.PLAYING) {
                        playerView.setVisibility(VISIBLE);
                    }
                }
            }, 100);
        } else {
            playerView.setVisibility(INVISIBLE);
        }
    }

    public void cueCurrentVideo() {
        player.cueVideo(videoId, 0);
    }

    /**
     * Runs on ON_RESUME; before the player is ready it does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void play() {
        if (player == null) {
            return;
        }
        player.play();
    }

    public void pauseVideo() {
        if (player == null) {
            return;
        }
        // Hides at once rather than waiting for the PAUSED callback, which would also hide it.
        setPlayerVisible(false);
        player.pause();
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Runs on ON_DESTROY and frees the player view's resources.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        playerView.release();
    }

    public interface ReadyListener {
        void onPlayerReady();
    }

    /**
     * Stores the id only; nothing plays until loadCurrentVideo() or cueCurrentVideo() is called.
     */
    public void setVideoId(String videoId) {
        hasPlayed = false;
        this.videoId = videoId;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        void onVideoCued();
        void onFirstPlay();
        void onPaused();
    }

    /**
     * Loads the stored id starting at 0 seconds; unlike a cue, this is expected to lead to
     * PLAYING.
     */
    public void loadCurrentVideo() {
        player.loadVideo(videoId, 0);
    }

}
