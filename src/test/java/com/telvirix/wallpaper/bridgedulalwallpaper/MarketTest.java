/*
 * Tests market, the screen that opens after a wallpaper is set. It covers the screen's texts, a
 * rating block that shows only on the first pass, the commerce button (rate, then more apps or a
 * store search), the exit and close buttons with an optional alt-slot ad, and whether the screen
 * survives a resume. Each test starts from Host.reset and a fresh launch. afterSet clicks set and
 * opens the started market, so every call also moves the app's counters forward.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import static com.telvirix.wallpaper.bridgedulalwallpaper.Host.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    SharedPreferences prefs = Host.prefs();
    /**
     * Replaced when a test republishes settings and relaunches.
     */
    mcdonald app;

    @Before
    public void reset() {
        Host.reset();
        app = Host.launch();
    }

    String text(market screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Sets the selected wallpaper, which opens the market screen. */
    ActivityController<market> afterSet() {
        // The set button starts market, and Host.next checks that the started screen is that
        // class.
        app.findViewById(R.id.khan).performClick();
        return Host.next(app, market.class);
    }

    @Test
    public void showsItsWordsAndAsksForRatingAfterFirstAction() {
        market screen = afterSet().get();
        assertEquals(word("sheriff"), text(screen, R.id.subwoofer));
        assertEquals(word("boiling"), text(screen, R.id.turn));
        assertEquals(word("journal"), text(screen, R.id.barton));
        assertEquals(word("vyom"), text(screen, R.id.commerce));
        assertEquals(word("climb"), text(screen, R.id.gannett));
        // On the first pass both the rating block tanner and the exit button gannett are visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tanner).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gannett).getVisibility());
    }

    @Test
    public void ratingBlockFollowsTheCountersAndSettings() {
        afterSet();
        market second = afterSet().get();
        // On the second pass gannett is gone, and commerce drops ALIGN_PARENT_RIGHT (0) and is
        // centred with CENTER_IN_PARENT TRUE.
        assertEquals(View.GONE, second.findViewById(R.id.gannett).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) second.findViewById(R.id.commerce).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // After two sets since launch, this counter reads 1.
        assertEquals(1, prefs.getLong("mannan", 0));
        // Today's "bloggers" count for the "altar" key at 1 switches barton to the word under
        // "syracuse" and hides tanner.
        prefs.edit().putLong(Host.daily("bloggers", 0, "altar"), 1).apply();
        market afterAd = afterSet().get();
        assertEquals(word("syracuse"), text(afterAd, R.id.barton));
        assertEquals(View.GONE, afterAd.findViewById(R.id.tanner).getVisibility());
    }

    @Test
    public void rateOpensTheStorePageInTheStoreApp() {
        // Makes the store app answer the store address for this package, as on a device that has
        // it.
        Host.store(word("dissolved") + app.getPackageName());
        market screen = afterSet().get();
        screen.findViewById(R.id.commerce).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(word("tutorials"), store.getComponent().getPackageName());
        assertEquals(word("dissolved") + app.getPackageName(), store.getDataString());
        // Rating records "insulation" as 1.
        assertEquals(1, prefs.getLong("insulation", 0));
    }

    @Test
    public void onceRatedFirstButtonOpensMoreAppsOrSearchesTheStore() {
        // Once rated, the first (odd) pass opens charlotte and the second (even) pass starts a
        // store search.
        prefs.edit().putLong("insulation", 1).apply();
        market odd = afterSet().get();
        odd.findViewById(R.id.commerce).performClick();
        Host.next(odd, charlotte.class);
        market even = afterSet().get();
        even.findViewById(R.id.commerce).performClick();
        Intent search = shadowOf(even).getNextStartedActivity();
        assertEquals(word("maahir") + word("bulletins"), search.getDataString());
        // The search intent's flags equal the number parsed from the word under "bulbs".
        assertEquals(Long.parseLong(word("bulbs")), search.getFlags());
        // The search sets the "australia" preference to the word under "canvas".
        assertEquals(word("canvas"), word("australia"));
    }

    @Test
    public void exitShowsTheWaitingAltAdOrClosesAndCloseCloses() {
        // With no alt ad waiting, gannett finishes the screen and bros closes it.
        market plain = afterSet().get();
        plain.findViewById(R.id.gannett).performClick();
        assertTrue(plain.isFinishing());
        market closing = afterSet().get();
        closing.findViewById(R.id.bros).performClick();
        assertTrue(closing.isFinishing());
        // The exit slot now loads unit-c through AdMob, and settle lets the load complete before
        // exit is pressed.
        app = Host.relaunch(favor -> favor.mediation32 = "5,0,5,0,1,11,admob,unit-c");
        market withAd = afterSet().get();
        Host.settle();
        withAd.findViewById(R.id.gannett).performClick();
        assertTrue(Host.shown("unit-c"));
        // The ad is shown instead of finishing, and troy.lastAction is set to the word under
        // "decorated".
        assertFalse(withAd.isFinishing());
        assertEquals(word("decorated"), troy.lastAction);
    }

    @Test
    public void comingBackKeepsTheScreenOnlyFromItsOwnFlow() {
        ActivityController<market> screen = afterSet();
        // A plain pause and resume keeps the screen.
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        // A lastAction other than the "decorated" word keeps the screen even with "australia" set
        // to the "shashanka" word.
        troy.lastAction = word("outlet");
        prefs.edit().putString("australia", word("shashanka")).apply();
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        // Only the "decorated" lastAction together with the "shashanka" value finishes the screen
        // on resume.
        troy.lastAction = word("decorated");
        prefs.edit().putString("australia", word("shashanka")).apply();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        ActivityController<market> other = afterSet();
        // troy.lastAction is static and Host.reset does not clear it, so it still holds the
        // "decorated" word here; with "australia" at the "lock" word the screen finishes too.
        prefs.edit().putString("australia", word("lock")).apply();
        other.pause().resume();
        assertTrue(other.get().isFinishing());
    }
}
