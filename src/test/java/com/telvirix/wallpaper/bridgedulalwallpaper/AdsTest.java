/*
 * Exercises troy's interstitial ads under Robolectric. Most tests have Host publish a newer remote
 * settings record with a changed mediation string, relaunch mcdonald, and then ask Host.shown
 * whether the log holds a show line for the unit. Daily counters sit in the shared preferences
 * under date-stamped keys built by Host.daily. Tests seed those keys directly to reach a cap today
 * or on an earlier day. Host.reset runs before each test because troy's static ad slots and
 * loadCount outlive a test in the process.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import static com.telvirix.wallpaper.bridgedulalwallpaper.Host.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The app's own preferences file, so tests can both seed and read its counters.
     */
    SharedPreferences prefs = Host.prefs();

    @Before
    public void reset() {
        Host.reset();
    }

    @Test
    public void primarySlotShowsAsSoonAsItLoadsAndCountsShowsAndClicks() {
        // shop splits this string into total 5, rent 0, attention 5, bonus 0, quantity 1,
        // threshold 11, network admob and unit unit-a.
        mcdonald app = Host.relaunch(favor -> favor.mediation21 = "5,0,5,0,1,11,admob,unit-a");
        assertTrue(Host.shown("unit-a"));
        // A single show raises today's count under both the "iomega" key and the "altar" key.
        assertEquals(1, troy.getDailyCount(app, word("iomega")));
        assertEquals(1, troy.getDailyCount(app, word("altar")));
        // The AdMob listener is read reflectively from troy's static admobInterstitial so a click
        // can be fired without a network.
        AdListener listener = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(troy.class, "admobInterstitial"), "listener");
        // Leaving the application counts as a click, so both daily click counters rise to 1.
        listener.onAdLeftApplication();
        assertEquals(1, troy.getDailyClicks(app, word("iomega")));
        assertEquals(1, troy.getDailyClicks(app, word("altar")));
    }

    @Test
    public void dailyShowAndClickCapsStopTheLoadUntilTheDayChanges() {
        Host.relaunch(favor -> favor.mediation21 = "5,0,5,0,1,11,admob,unit-a");
        // The relaunch has already logged a show of unit-a, so the log is cleared and shown() sees
        // only the launches below.
        ShadowLog.clear();
        // A stored 5 under today's "satisfies" key matches the fives in the record, and the next
        // launch does not show the ad.
        prefs.edit().putLong(Host.daily("satisfies", 0, "iomega"), 5).apply();
        Host.launch();
        assertFalse(Host.shown("unit-a"));
        // The first cap is cleared, and today's "bloggers" key at 5 blocks the show on its own.
        prefs.edit().putLong(Host.daily("satisfies", 0, "iomega"), 0).putLong(Host.daily("bloggers", 0, "iomega"), 5).apply();
        Host.launch();
        assertFalse(Host.shown("unit-a"));
        // The 5 now sits under yesterday's key (daysAgo 1), which a key stamped with today's date
        // never reads, so the ad shows again.
        prefs.edit().putLong(Host.daily("bloggers", 0, "iomega"), 0).putLong(Host.daily("bloggers", 1, "iomega"), 5).apply();
        Host.launch();
        assertTrue(Host.shown("unit-a"));
    }

    @Test
    public void shouldShowAdCountsEveryCallAndAnswersPastThresholdEveryStepBelowMaxLimit() {
        // The activity is only a context for the preferences and is never set up.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Stores 4 under the limit key for "k", below the max of 5 passed in each call.
        prefs.edit().putLong("vidyadhark", 4).apply();
        List<Boolean> answers = new ArrayList<>();
        // The counter runs 1 to 7, and the answer is true only at 3 and 6: past the threshold 2,
        // and every third call.
        for (int call = 0; call < 7; call++) answers.add(troy.shouldShowAd(activity, "k", 2L, 3L, 5L));
        assertEquals(List.of(false, false, true, false, false, true, false), answers);
        // Each call raises the counter, including calls that answer false.
        assertEquals(7, prefs.getLong("harmonyk", 0));
        // The next call makes the counter 9, a multiple of 3, but the limit key now equals the max
        // 5, so the answer is false.
        prefs.edit().putLong("harmonyk", 8).putLong("vidyadhark", 5).apply();
        assertFalse(troy.shouldShowAd(activity, "k", 2L, 3L, 5L));
        assertEquals(9, prefs.getLong("harmonyk", 0));
    }

    @Test
    public void facebookAndUnityBranchesLoadAndShowThroughTheirNetworks() {
        Host.relaunch(favor -> favor.mediation21 = "5,0,5,0,1,11,facebook,fb-a");
        assertTrue(Host.shown("fb-a"));
        // The unit code "game#video" is logged as a show of "video", the part after '#'.
        mcdonald app = Host.relaunch(favor -> favor.mediation21 = "5,0,5,0,1,11,unity,game#video");
        assertTrue(Host.shown("video"));
        // Under Unity a click is counted although no click callback is fired.
        assertEquals(1, troy.getDailyClicks(app, word("iomega")));
    }

    @Test
    public void debugGrilleTurnsErrorToastsOnAndStartAdsOff() {
        // An unknown network name in the exit slot loads nothing, and without the debug grille no
        // error toast appears.
        mcdonald app = Host.relaunch(favor -> favor.mediation32 = "5,0,5,0,1,11,nosuch,x");
        app.findViewById(R.id.khan).performClick();
        Host.next(app, market.class);
        assertNull(ShadowToast.getLatestToast());
        app = Host.relaunch(favor -> {
            // Setting grille to the word under "fritz" sets "expansys" true, stops the start ad
            // from showing and turns error toasts on.
            favor.grille = word("fritz");
            favor.mediation21 = "5,0,5,0,1,11,admob,unit-a";
        });
        assertTrue(prefs.getBoolean("expansys", false));
        assertFalse(Host.shown("unit-a"));
        app.findViewById(R.id.khan).performClick();
        Host.next(app, market.class);
        // The failed exit-slot load now surfaces as a toast with the word under "aria".
        assertEquals(word("aria"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void altSlotShowsOnTheGallerysNthViewAfterTheWaitScreen() {
        // Alt slot with rent 300, matching the 300 ms that the wait screen later idles before it
        // finishes.
        mcdonald app = Host.relaunch(favor -> favor.mediation22 = "5,300,5,0,1,11,admob,unit-b");
        Gallery gallery = app.findViewById(R.id.devajyoti);
        // Changes the gallery selection up to 11 times, settling background work each time, until
        // a screen is started for a result.
        for (int i = 1; i < 12 && shadowOf(app).peekNextStartedActivityForResult() == null; i++) {
            gallery.setSelection(i % gallery.getCount());
            Host.settle();
        }
        ShadowActivity.IntentForResult wait = shadowOf(app).getNextStartedActivityForResult();
        indirect screen = Robolectric.buildActivity(indirect.class, wait.intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The wait screen's first text reads the word under "hoped", and no ad has been shown yet.
        assertEquals(word("hoped"), ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        assertFalse(Host.shown("unit-b"));
        // Idling the main looper 300 ms lets the wait screen finish with RESULT_OK.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not route the result back, so it is delivered by hand, and only then is
        // unit-b shown.
        shadowOf(app).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(Host.shown("unit-b"));
    }
}
