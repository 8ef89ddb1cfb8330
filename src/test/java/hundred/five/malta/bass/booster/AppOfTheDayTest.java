/*
 * Runs the promo list code against a local PromoServer that serves files from a folder. Each test
 * starts the server on a free port and writes its address into the "promoBaseUrl" preference. The
 * tests then check what the app caches under "hfHomeAds" and "dateLastHfHomeAdsCheck", and what
 * the app-of-the-day dialog shows and opens. Fetches finish off the main thread, so await polls
 * for the result and drains the main looper on each round, which lets posted results arrive. The
 * server is stopped after each test.
 */
package hundred.five.malta.bass.booster;

import static hundred.five.malta.bass.booster.LaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.promo.AdItem;
import app.promo.AdList;
import promo.PromoServer;

// The promo list and the app of the day, against the promo server stand-in
@RunWith(RobolectricTestRunner.class)
public class AppOfTheDayTest {
    /**
     * One cached entry in the '@'-separated form stored under "hfHomeAds", where entries are
     * joined by ';'. The title is the second field, which is why getTitle gives "Cached App".
     */
    private static final String CACHED = "com.example.cached@Cached App@cached.png@Tools@From yesterday";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences the app reads for its promo settings and cache; 0 is
     * MODE_PRIVATE.
     */
    private final SharedPreferences ads = app.getSharedPreferences("MltBassAds", 0);
    private HttpServer server;

    private void startServer(Path folder) throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back from the server
        // address to build the base URL.
        server = PromoServer.start(0, folder);
        // commit writes at once, so the URL is in place before launch() or an AdList reads it.
        ads.edit().putString("promoBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/list/").commit();
    }

    /**
     * Every test calls startServer first, so server is set by the time this runs.
     */
    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Waits at most 100 rounds of 100 ms, about ten seconds. It never fails by itself: on timeout
     * it just returns, and the assertions that follow fail instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Runs what background work posted to the main thread, so callbacks land before the
            // next check of done.
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void thirdTouchAfterTheRateDialogShowsTheNextUninstalledApp() throws Exception {
        startServer(Paths.get("stubs/promo-server"));
        MainActivity main = launch();
        // Launch starts the list fetch; this waits until the response is cached.
        await(() -> !ads.getString("hfHomeAds", "").isEmpty());
        // The served list has three ';'-separated entries.
        assertEquals(3, ads.getString("hfHomeAds", "").split(";").length);
        assertNotEquals(0, ads.getLong("dateLastHfHomeAdsCheck", 0));

        // Six touches: the third shows the rate dialog, as MainScreenTest checks, and the sixth
        // shows the app-of-the-day dialog.
        for (int i = 0; i < 6; i++)
            main.findViewById(R.id.playImageView).performClick();
        // Until the promo dialog appears, the latest dialog is the rate dialog, which has no
        // appTextView.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.appTextView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the first row is this app, which is installed
        assertEquals("Equalizer Pro", text(dialog, R.id.appTextView));
        assertEquals("Music & Audio", text(dialog, R.id.categoryTextView));
        assertEquals("Five bands for every song", text(dialog, R.id.descriptionTextView));

        // A click dismisses the dialog, so it is shown again before each of the three views is
        // tried.
        for (int id : new int[] {R.id.downloadBtn, R.id.appImageView, R.id.appTextView}) {
            dialog.show();
            dialog.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // store page its own click opened.
            assertEquals("market://details?id=com.example.equalizer", shadowOf(main).getNextStartedActivity().getDataString());
            assertFalse(dialog.isShowing());
        }
        dialog.show();
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog and opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aListYoungerThanADayIsNotFetchedAgain() throws Exception {
        startServer(Paths.get("stubs/promo-server"));
        // 60 * 60000 ms is one hour before now, younger than a day.
        long checked = System.currentTimeMillis() - 60 * 60000;
        ads.edit().putString("hfHomeAds", CACHED).putLong("dateLastHfHomeAdsCheck", checked).commit();
        AdItem ad = new AdList(app, 5).nextAd();
        assertEquals("Cached App", ad.getTitle());
        // An unchanged check time shows nextAd served the cache without fetching again.
        assertEquals(checked, ads.getLong("dateLastHfHomeAdsCheck", 0));
    }

    @Test
    public void aServerAnsweringGarbageKeepsTheCachedList() throws Exception {
        Path folder = Files.createTempDirectory("promo");
        // The folder holds only a list.txt with content that cannot be read as a list.
        Files.writeString(folder.resolve("list.txt"), "garbage\n");
        startServer(folder);
        // A check time of 1 ms after the epoch makes the cache stale, so a fetch is made.
        ads.edit().putString("hfHomeAds", CACHED).putLong("dateLastHfHomeAdsCheck", 1).commit();
        AdList list = new AdList(app, 5);
        // A one-element array lets the lambda store the ad it got while still capturing an
        // effectively final variable.
        AdItem[] ad = new AdItem[1];
        await(() -> (ad[0] = list.nextAd()) != null);
        assertEquals("Cached App", ad[0].getTitle());
        // The failed parse leaves the stored list exactly as it was.
        assertEquals(CACHED, ads.getString("hfHomeAds", ""));
    }
}
