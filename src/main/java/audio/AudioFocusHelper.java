package audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds transient audio focus while the workout voice speaks, so other players lower their
 * volume, and gives it back when the workout ends. One instance serves the whole app.
 */
public class AudioFocusHelper {

    private static AudioFocusHelper instance;

    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioFocusHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AudioFocusHelper(context);
        }
        return instance;
    }

    public void requestFocus() {
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    public void release() {
        audioManager.abandonAudioFocus(focusListener);
    }
}
