/*
 * Listens for the music player's metadata-changed broadcast and passes two string extras from each
 * such intent to the caller's Listener.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

// Hands the track that a music player announces to the listener
public class TrackInfoWatcher {
	public interface Listener {
		void onInfoChanged(String playing, String fileName);
	}

	public static void register(Context context, final Listener listener) {
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The track extra goes first and the artist extra second; either is null when the
				// intent lacks it.
				listener.onInfoChanged(intent.getStringExtra("track"), intent.getStringExtra("artist"));
			}
		}, new IntentFilter("com.android.music.metachanged"));
	}
}
