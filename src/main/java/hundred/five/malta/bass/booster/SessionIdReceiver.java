/*
 * Records the audio session id carried by an incoming broadcast, 0 when absent, and starts
 * BassBoosterService so the boost reaches that session.
 */
package hundred.five.malta.bass.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

public class SessionIdReceiver extends BroadcastReceiver {
	@Override
	public void onReceive (Context context, Intent intent) {
		String action = null;
		int sessionId = 0;
		try {
			action = intent.getAction();
			sessionId = intent.getIntExtra (AudioEffect.EXTRA_AUDIO_SESSION, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SettingsStore settings = new SettingsStore (context);
		settings.audioSession = sessionId;
		settings.saveSession();
		// The id is saved even without an action, but the service is started only when an action
		// is present.
		if (action != null) {
			try {
				context.startService (new Intent (context, BassBoosterService.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
