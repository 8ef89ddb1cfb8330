/*
 * Handles start commands that set the stored on/off state from the intent action, then posts a
 * media-style notification with a toggle button. After that it starts BassBoosterService to apply
 * the result and stops itself. ACTION_START and ACTION_STOP come from the notification's button;
 * ACTION_INIT only mirrors the stored state. isPlaying and statusText are static, so each
 * short-lived instance sees what the last one set.
 */
package hundred.five.malta.bass.booster;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class NotificationService extends Service {
	private final static String ACTION_START = "action_start";
	private final static String ACTION_STOP = "action_stop";
	public final static String ACTION_INIT = "action_init";
	private static String statusText;
	private static boolean isPlaying;
	private SettingsStore settings = null;

	@SuppressLint("InlinedApi")
	private void showNotification() {
		// From Android 8.0 a notification needs a channel; creating it again with the same id on
		// every call does not fail.
		String NOTIFICATION_CHANNEL_ID = "100.5";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String channelName = "Bass Booster";
			NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
					channelName, NotificationManager.IMPORTANCE_LOW);
			notificationChannel.enableLights(true);
			notificationChannel.enableVibration(true);
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationManager.createNotificationChannel(notificationChannel);
		}

		Intent toggleBassBoostIntent = new Intent (this, NotificationService.class);
		// The toggle carries the opposite of the current state: ACTION_STOP while on, ACTION_START
		// while off.
		toggleBassBoostIntent.setAction (isPlaying ? ACTION_STOP : ACTION_START);
		PendingIntent piT = PendingIntent.getService (this, 0, toggleBassBoostIntent, 0);
		// This wearable action is labelled with the current state, while the phone action below is
		// labelled with the state a tap switches to.
		NotificationCompat.Action actionR = isPlaying ? new NotificationCompat.Action (R.drawable.watch_on, "ON", piT) :
			new NotificationCompat.Action (R.drawable.watch_off, "OFF", piT);
		NotificationCompat.WearableExtender notificationStyle = new NotificationCompat.WearableExtender();
		notificationStyle.addAction (actionR);
		Bitmap largeIcon = BitmapFactory.decodeResource (getResources(), R.drawable.ic_launcher);
		Bitmap bitmap = BitmapFactory.decodeResource (getResources(), R.drawable.dialog_bcg);
		NotificationCompat.Builder builder = new NotificationCompat.Builder (this, NOTIFICATION_CHANNEL_ID);
		builder.setSmallIcon (R.drawable.ic_launcher);
		builder.setLargeIcon (largeIcon);
		builder.setContentTitle ("Bass Booster");
		builder.setContentText (statusText);
		notificationStyle.setBackground (bitmap);
		builder.extend (notificationStyle);
		builder.setDefaults (Notification.DEFAULT_LIGHTS);
		NotificationCompat.Action.Builder action = new NotificationCompat.Action.Builder (isPlaying ? R.drawable.notify_mute :
			R.drawable.notify_boost, isPlaying ? "OFF" : "ON", piT);

		// Index 0 is the single action added to the builder, so the compact media view shows only
		// the toggle.
		int[] actionNumbers = new int[] {0};
		builder.addAction (action.build());
		androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
		mediaStyle.setShowActionsInCompactView (actionNumbers);
		builder.setStyle (mediaStyle);
		// Tapping the notification body opens StartActivity in a fresh task, and StartActivity
		// hands over to the splash screen.
		Intent intent = new Intent (this, StartActivity.class);
		intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pi = PendingIntent.getActivity (this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent (pi);
		((NotificationManager)getSystemService (Context.NOTIFICATION_SERVICE)).notify (710927, builder.build());
	}

	public static void sendAction (Context context, String action) {
		Intent intent = new Intent (context, NotificationService.class);
		intent.setAction (action);
		context.startService (intent);
	}

	@Override
	public IBinder onBind (Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		settings = new SettingsStore (this);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public int onStartCommand (Intent intent, int flags,int startId) {
		// A null intent, as delivered on a sticky restart, only leads to stopSelf. A non-null
		// intent without an action skips the state changes but still starts BassBoosterService.
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				// Settings are reloaded first, so the level in the text is the one MainActivity
				// last saved. For example, 750 / 10 gives 75%.
				settings.load();
				if (action.equalsIgnoreCase (ACTION_START)) {
					isPlaying = true;
					settings.bassBoostEnabled = true;
					settings.saveBassBoost();
					statusText = "Bass: " + settings.bassBoostLevel / 10 + "%";
					showNotification();
					if (listener != null)
						listener.onStateChanged();
				} else if (action.equalsIgnoreCase (ACTION_STOP)) {
					isPlaying = false;
					settings.bassBoostEnabled = false;
					settings.saveBassBoost();
					statusText = "Bass: OFF";
					showNotification();
					if (listener != null)
						listener.onStateChanged();
				} else if (action.equalsIgnoreCase (ACTION_INIT)) {
					isPlaying = settings.bassBoostEnabled;
					if (isPlaying)
						statusText = "Bass: " + settings.bassBoostLevel / 10 + "%";
					else
						statusText = "Bass: OFF";
					showNotification();
				}
			}
			startService (new Intent (this, BassBoosterService.class));
		}
		// The service stops after every command, so each sendAction starts a new instance with a
		// fresh SettingsStore.
		stopSelf();
		return START_STICKY;
	}

	public interface NotificationListener {
		void onStateChanged();
	}

	/**
	 * Static so the service can reach the activity without binding. It is called only after
	 * ACTION_START or ACTION_STOP.
	 */
	public static NotificationListener listener = null;
}
