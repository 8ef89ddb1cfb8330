/*
 * Drives MainActivity's controls after a full launch(): the knob, on/off, media keys, the settings
 * button, the headphones tip, the rate dialog, the now-playing text and the font. Effects are read
 * back from the "MltBass" preferences (bbLevel, bbEnabled, showPopupDialog) and from the shadows
 * of the application, AudioManager, dialogs and toasts. nextNotificationAction checks that a
 * started service is NotificationService and returns its intent, so the tests can assert which
 * notification action a control sends.
 */
package hundred.five.malta.bass.booster;

import static hundred.five.malta.bass.booster.LaunchTest.infoText;
import static hundred.five.malta.bass.booster.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.util.List;
import java.util.concurrent.TimeUnit;

// MainActivity as the launcher opens it
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("MltBass", Context.MODE_PRIVATE);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    // a down at the knob's centre, moves through the given angles (degrees, screen axes), an up
    private static void drag(PotentiometerView knob, float... angles) {
        // The touch radius is 50 px, and the down lands at angle 0, to the right of the centre.
        float x = knob.getWidth() / 2f, y = knob.getHeight() / 2f, r = 50;
        // Every event carries the same time, so the knob sees no time pass between them.
        long time = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x + r, y, 0));
        for (float angle : angles) {
            double a = Math.toRadians(angle);
            // On screen y grows downward, so 270 degrees is straight above the centre.
            x = knob.getWidth() / 2f + (float) (r * Math.cos(a));
            y = knob.getHeight() / 2f + (float) (r * Math.sin(a));
            knob.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up is sent where the last move ended.
        knob.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int imageOf(ImageView view) {
        // The drawable resource the image was created from, so the tests can compare it against
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Intent nextNotificationAction() {
        // Takes the oldest started service not yet read.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void draggingTheKnobSavesTheLevelAndNotifiesOnRelease() throws Exception {
        MainActivity main = launch();
        // Services started during launch are dropped, so only those the drag starts are seen.
        shadowOf(app).clearStartedServices();
        // turning back from the top: 100% less two 3-degree steps
        drag(main.findViewById(R.id.potentiometerView), 300, 270, 240);
        // The stored level and the shown percent differ in scale: 979 in bbLevel reads as 97%.
        assertEquals(979, settings.getInt("bbLevel", -1));
        assertEquals("Bas Booster \n97%", infoText(main));
        assertEquals("action_init", nextNotificationAction().getAction());
        // The drag starts exactly one service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onOffFlipsTheBoostAndItsImages() throws Exception {
        MainActivity main = launch();
        ImageView knob = main.findViewById(R.id.potentiometerView);
        ImageView onOff = main.findViewById(R.id.onOffImageView);
        // Drops the services started during launch.
        shadowOf(app).clearStartedServices();

        // The first click turns the boost off, since launch leaves it on.
        onOff.performClick();
        assertFalse(settings.getBoolean("bbEnabled", true));
        assertEquals("Bas Booster \nOFF", infoText(main));
        assertEquals(R.drawable.jag, imageOf(knob));
        assertEquals(R.drawable.button_disabled, imageOf(onOff));
        assertEquals("action_init", nextNotificationAction().getAction());

        onOff.performClick();
        assertTrue(settings.getBoolean("bbEnabled", false));
        // Turning the boost back on shows 100% again, so the level is kept while off.
        assertEquals("Bas Booster \n100%", infoText(main));
        assertEquals(R.drawable.jag_on, imageOf(knob));
        assertEquals(R.drawable.button_enabled, imageOf(onOff));
    }

    @Test
    public void mediaButtonsSendKeysAndThePlayIconFollowsTheMusic() throws Exception {
        MainActivity main = launch();
        ImageView play = main.findViewById(R.id.playImageView);
        // Before any music is active the button shows the play image.
        assertEquals(R.drawable.play, imageOf(play));
        // Reports music as playing, which the later icon check depends on.
        shadowOf(audio).setIsMusicActive(true);
        main.findViewById(R.id.prevImageView).performClick();
        play.performClick();
        main.findViewById(R.id.nextImageView).performClick();

        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        int[] codes = {KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT};
        // Each button sends a down and an up, so three buttons give 6 events.
        assertEquals(6, keys.size());
        for (int i = 0; i < 6; i++) {
            // i / 2 pairs the events with buttons: events 0 and 1 are previous, 2 and 3
            // play/pause, 4 and 5 next.
            assertEquals(codes[i / 2], keys.get(i).getKeyCode());
            assertEquals(i % 2 == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keys.get(i).getAction());
        }
        // The icon is updated only after the clock moves on, here by one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.pause, imageOf(play));
    }

    @Test
    public void settingsButtonOpensTheMusicPlayerOrSaysThereIsNone() throws Exception {
        MainActivity main = launch();
        // Makes startActivity throw when no activity resolves the intent, so the app's toast path
        // runs.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.settingsImageView).performClick();
        assertEquals("No music player found", ShadowToast.getTextOfLatestToast());

        ComponentName player = new ComponentName("com.example.player", "com.example.player.Player");
        IntentFilter filter = new IntentFilter("android.intent.action.MUSIC_PLAYER");
        // Implicit intents passed to startActivity only resolve to activities whose filter has the
        // DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        main.findViewById(R.id.settingsImageView).performClick();
        assertEquals("android.intent.action.MUSIC_PLAYER", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void headphonesTipShowsUntilStoppedAndNotWithAHeadset() throws Exception {
        launch();
        // The first launch shows the tip.
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView text = tip.findViewById(R.id.textView1);
        assertEquals("For maximum results plug in your headphones", text.getText().toString());
        tip.findViewById(R.id.gotItButton).performClick();
        assertFalse(tip.isShowing());

        launch();
        // After "got it" the tip still appears on the next launch.
        tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.stopItButton).performClick();
        assertFalse(tip.isShowing());
        assertFalse(settings.getBoolean("showPopupDialog", true));
        // Clears the old dialogs, so a null result below means no dialog at all was shown.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        settings.edit().putBoolean("showPopupDialog", true).commit();
        // With the tip enabled again, a wired headset alone keeps it from showing.
        audio.setWiredHeadsetOn(true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAndEveryThirdTouchAskForARating() throws Exception {
        MainActivity main = launch();
        main.onBackPressed();
        // Back shows the rate dialog instead of finishing.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.i_love_it));
        assertFalse(main.isFinishing());
        rate.findViewById(R.id.maybe_later).performClick();
        assertFalse(rate.isShowing());
        main.onBackPressed();
        // Once "maybe later" is chosen, a second back finishes.
        assertTrue(main.isFinishing());

        main = launch();
        // The third touch on play brings the rate dialog.
        for (int i = 0; i < 3; i++)
            main.findViewById(R.id.playImageView).performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.i_love_it).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page opened is the app's own package.
        assertEquals("market://details?id=hundred.five.malta.bass.booster", store.getDataString());
        assertFalse(rate.isShowing());

        main = launch();
        main.onBackPressed();
        // After rating, back finishes at once, even after a new launch.
        assertTrue(main.isFinishing());
    }

    @Test
    public void nowPlayingTrackShowsAndComesBackAfterALevelChange() throws Exception {
        MainActivity main = launch();
        // A player's track broadcast with artist and track extras; the looper is idled so the
        // receiver gets it.
        app.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("artist", "Artist").putExtra("track", "Track"));
        ShadowLooper.idleMainLooper();
        assertEquals("Artist\nTrack", infoText(main));

        drag(main.findViewById(R.id.potentiometerView), 300, 270);
        // A knob change shows the level in place of the track for a while.
        assertEquals("Bas Booster \n98%", infoText(main));
        // After two seconds the track text comes back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Artist\nTrack", infoText(main));
    }

    @Test
    public void infoTextUsesTheFontItsAttributeNames() throws Exception {
        TextView info = launch().findViewById(R.id.infoTextView);
        ShadowTypeface typeface = shadowOf(info.getTypeface());
        // ShadowTypeface records the asset path the font was created from.
        assertEquals("fonts/DejaVuSans-ExtraLight.ttf", typeface.getFontDescription().getFamilyName());
    }
}
