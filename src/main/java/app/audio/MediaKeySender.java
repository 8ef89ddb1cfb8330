/*
 * Simulates presses of the media next, play/pause and previous keys. Each method dispatches a
 * key-down and a key-up event through AudioManager, which routes them to the app currently
 * handling media buttons. Every call builds its own pair from the current uptime, so the static
 * fields only hold the most recent pair.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

public class MediaKeySender {
	private static KeyEvent downEvent;
	private static KeyEvent upEvent; 
	private static AudioManager audioManager; 
	
	public static void sendNextKey(Context context) {
		final long eventTime = SystemClock.uptimeMillis();		

        // Both events share one timestamp and a repeat count of 0, so together they form a single
        // instant press. The up event completes the press that the down event starts.
        downEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
        upEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0);

        // The AudioManager is looked up again on every call from the context passed in, so nothing
        // cached from an earlier context is used.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(downEvent);
        audioManager.dispatchMediaKeyEvent(upEvent);
	}
	
	public static void sendPlayPauseKey(Context context) {
		final long eventTime = SystemClock.uptimeMillis();		

        downEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
        upEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(downEvent);
        audioManager.dispatchMediaKeyEvent(upEvent);
	}
	
	public static void sendPreviousKey(Context context) {
		final long eventTime = SystemClock.uptimeMillis();		

        downEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
        upEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(downEvent);
        audioManager.dispatchMediaKeyEvent(upEvent);
	}
	
}
