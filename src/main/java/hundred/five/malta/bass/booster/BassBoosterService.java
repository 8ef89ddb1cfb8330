/*
 * Runs in the background and reapplies the bass boost each time it is started. It reloads
 * settings, pushes the level to the global effect and to the last recorded audio session, then
 * sets an alarm that starts it again about 60 seconds later. NotificationService and
 * SessionIdReceiver also start it after they change settings, so new values take effect without
 * waiting for the alarm.
 */
package hundred.five.malta.bass.booster;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.audio.BassBoostController;

import java.util.Calendar;

public class BassBoosterService extends Service {
	private Calendar calendar = null;
	private AlarmManager alarmManager = null;
	private SettingsStore settings = null;

	private void initialize() {
		alarmManager = (AlarmManager)getSystemService (ALARM_SERVICE);
		settings = new SettingsStore (this);
		calendar = Calendar.getInstance();
	}

	@Override
	public void onCreate() {
		initialize();
	}

	@Override
	public int onStartCommand (Intent intent, int flags,int startId) {
		// Fields are rebuilt on every start command, so settings are read fresh even though
		// onCreate already ran.
		initialize();
		try {
			settings.load();
			int level = 0;
			// A disabled boost is sent as strength 0, and the effect is still enabled.
			if (settings.bassBoostEnabled)
				level = settings.bassBoostLevel;
			applySettings(level);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return START_STICKY;
	}

	private void applySettings (int level) {
		BassBoostController.applyBassBoost (level);
		// An audioSession of 0 means no session has been recorded, so only the global effect is
		// set.
		if (settings.audioSession != 0)
			BassBoostController.applyBassBoostToSession (level, settings.audioSession);
		scheduleAlarm (this);
	}

	private void scheduleAlarm (Context context) {
		try {
			Intent alarmIntent = new Intent (context.getApplicationContext(), BassBoosterService.class);
			PendingIntent pending = PendingIntent.getService (context.getApplicationContext(), 0, alarmIntent, 0);
			calendar.setTimeInMillis (System.currentTimeMillis());
			calendar.add (Calendar.SECOND, 60);
			alarmManager.set (AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind (Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
	}
}
