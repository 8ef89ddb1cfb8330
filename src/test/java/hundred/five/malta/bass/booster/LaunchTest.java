/*
 * Walks the app's start chain as the launcher does. launch() sets up StartActivity, then builds
 * and sets up each activity the current one starts, until one starts nothing. The last activity is
 * returned as MainActivity. The other test classes import launch and infoText. The tests here
 * check the main screen's text after a normal start, with no network, and when the splash is
 * paused while its ad loads.
 */
package hundred.five.malta.bass.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The README's start command: the launcher's StartActivity, then each activity it starts
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static MainActivity launch() throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next;
        // getNextStartedActivity removes the intent it returns. Only the newest activity is asked,
        // so the loop follows one intent per step and ends at the first activity that starts
        // nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The class is loaded from the intent's component name; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // Throws ClassCastException if the chain ends anywhere but MainActivity.
        return (MainActivity) activity;
    }

    static String infoText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.infoTextView)).getText().toString();
    }

    @Test
    public void launcherShowsTheInterstitialThenTheMainScreen() throws Exception {
        String text = infoText(launch());
        System.out.println("Main screen shows: " + text);
        // The name, a space, a line break and the default level of 100%.
        assertEquals("Bas Booster \n100%", text);
    }

    @Test
    public void withoutNetworkTheSplashGoesOnAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info the app sees itself offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("Bas Booster \n100%", infoText(launch()));
    }

    @Test
    public void anAdLoadedWhileTheSplashIsPausedShowsOnResumeAndLaterLaunchesGoOn() throws Exception {
        // The splash is paused before the looper runs, so the ad's load result arrives while it is
        // not in front.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        // While paused, the splash starts nothing.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        // Resuming moves on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // A later full launch still reaches the main screen.
        assertEquals("Bas Booster \n100%", infoText(launch()));
    }
}
