/*
 * Starts NotificationService and BassBoosterService directly and sends the player session
 * broadcast. It checks the notification posted under id 710927, its toggle and content intents,
 * the "MltBass" preferences, the scheduled alarm, and the bass boost strengths. notificationAfter
 * also checks that each notification action starts BassBoosterService. RecordingBassBoost shadows
 * the platform effect and keeps its recordings in static collections keyed by audio session, and
 * startBoostService clears them before each run.
 */
package hundred.five.malta.bass.booster;

import static hundred.five.malta.bass.booster.LaunchTest.infoText;
import static hundred.five.malta.bass.booster.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// The notification, the boost service and the session receiver, as the manifest declares them
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("MltBass", Context.MODE_PRIVATE);

    private Notification notificationAfter(String action) {
        // Clears earlier started services, so the next one read comes from this command.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(NotificationService.class, new Intent(app, NotificationService.class).setAction(action))
                .create().startCommand(0, 1);
        Intent boost = shadowOf(app).getNextStartedService();
        assertEquals(BassBoosterService.class.getName(), boost.getComponent().getClassName());
        // The notification posted under this id, read back from the shadow NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(710927);
    }

    private static void assertToggle(Notification notification, String title, String action) {
        // Only the first action is checked; it is the boost toggle.
        assertEquals(title, notification.actions[0].title);
        // The PendingIntent's saved intent shows which service and action a tap would send.
        Intent toggle = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationService.class.getName(), toggle.getComponent().getClassName());
        assertEquals(action, toggle.getAction());
    }

    @Test
    public void initPostsTheStateWithAToggleAndOpensTheApp() {
        Notification notification = notificationAfter("action_init");
        assertEquals("Bass Booster", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bass: 100%", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertToggle(notification, "OFF", "action_stop");
        // EXTRA_TEMPLATE holds the style's class name, so this proves the media style was set.
        assertEquals(Notification.MediaStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(1, new Notification.WearableExtender(notification).getActions().size());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void stopAndStartToggleTheBoostAndTheOpenScreenFollows() throws Exception {
        // Launching first gives an open main screen, which must follow the notification's toggle.
        MainActivity main = launch();
        Notification notification = notificationAfter("action_stop");
        assertFalse(settings.getBoolean("bbEnabled", true));
        assertEquals("Bass: OFF", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertToggle(notification, "ON", "action_start");
        // The open main screen updates without a relaunch.
        assertEquals("Bas Booster \nOFF", infoText(main));

        notification = notificationAfter("action_start");
        assertTrue(settings.getBoolean("bbEnabled", false));
        assertEquals("Bass: 100%", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Bas Booster \n100%", infoText(main));
    }

    // the device's bass boost effect: records the strength each one gets, and which stay enabled, by audio session
    @Implements(BassBoost.class)
    public static class RecordingBassBoost extends ShadowAudioEffect {
        /**
         * Static, so every effect the service creates records into the same collections; keyed by
         * audio session.
         */
        static final Map<Integer, Integer> strengths = new HashMap<>();
        static final Set<Integer> enabled = new HashSet<>();
        private int session;

        @RealObject
        private BassBoost effect;

        /**
         * Replaces the real constructor and marks the effect initialized, since AudioEffect calls
         * such as setEnabled throw IllegalStateException on an effect that is not initialized.
         */
        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            session = audioSession;
            ReflectionHelpers.setField(AudioEffect.class, effect, "mState", AudioEffect.STATE_INITIALIZED);
        }

        @Implementation
        protected void setStrength(short strength) {
            // Keeps the last strength set for each session.
            strengths.put(session, (int) strength);
        }

        @Override
        @Implementation
        protected int native_setEnabled(boolean on) {
            // Turning an effect off does not remove it; only release does.
            if (on) enabled.add(session);
            return AudioEffect.SUCCESS;
        }

        @Override
        @Implementation
        protected void native_release() {
            enabled.remove(session);
        }
    }

    private ShadowAlarmManager.ScheduledAlarm startBoostService() {
        // Clears the recordings of any earlier run, since the collections are static.
        RecordingBassBoost.strengths.clear();
        RecordingBassBoost.enabled.clear();
        Robolectric.buildService(BassBoosterService.class).create().startCommand(0, 1);
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    @Config(shadows = RecordingBassBoost.class)
    public void boostServiceAppliesTheLevelAndRunsAgainInAMinute() {
        // Level 600 and a saved player session 42.
        settings.edit().putInt("bbLevel", 600).putInt("audioSession", 42).commit();
        ShadowAlarmManager.ScheduledAlarm alarm = startBoostService();
        // The level goes both to session 0 and to the saved session.
        assertEquals(Map.of(0, 600, 42, 600), RecordingBassBoost.strengths);
        // Neither effect is released after the service runs.
        assertEquals(Set.of(0, 42), RecordingBassBoost.enabled);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm is due about 60 s from now, within 1 s either way.
        assertEquals(60_000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1_000);
        Intent again = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(BassBoosterService.class.getName(), again.getComponent().getClassName());

        settings.edit().putBoolean("bbEnabled", false).putInt("audioSession", 0).commit();
        startBoostService();
        // With the boost off and session 0 saved, only session 0 is set, to strength 0.
        assertEquals(Map.of(0, 0), RecordingBassBoost.strengths);
    }

    @Test
    public void playerSessionIsSavedAndBoosted() {
        // The player's broadcast that opens an effect session, here 77, reaches the receiver
        // declared in the manifest.
        app.sendBroadcast(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 77));
        ShadowLooper.idleMainLooper();
        assertEquals(77, settings.getInt("audioSession", 0));
        // The receiver saves the session and starts the boost service.
        assertEquals(BassBoosterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
