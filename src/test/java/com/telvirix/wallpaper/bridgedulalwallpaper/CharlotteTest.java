/*
 * Follows the path from the main screen through market to charlotte, the promoted-apps screen,
 * after the rating preference "insulation" is set to 1. The test checks the four promoted texts
 * and the three buttons. One opens a web address, one goes to the store app once Host.store makes
 * that app answer the address, and one closes the screen.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import static com.telvirix.wallpaper.bridgedulalwallpaper.Host.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharlotteTest {
    SharedPreferences prefs = Host.prefs();

    @Before
    public void reset() {
        Host.reset();
    }

    @Test
    public void showsPromotedAppsAndOpensThemInTheStoreAppElseOnTheWeb() {
        mcdonald app = Host.launch();
        // With "insulation" at 1, market's commerce button opens charlotte on this first set
        // instead of the store.
        prefs.edit().putLong("insulation", 1).apply();
        app.findViewById(R.id.khan).performClick();
        market screen = Host.next(app, market.class).get();
        screen.findViewById(R.id.commerce).performClick();
        charlotte more = Host.next(screen, charlotte.class).get();
        assertEquals(word("oslo"), ((TextView) more.findViewById(R.id.torah)).getText().toString());
        assertEquals(word("angad"), ((TextView) more.findViewById(R.id.fragile)).getText().toString());
        assertEquals(word("specifics"), ((TextView) more.findViewById(R.id.snapshots)).getText().toString());
        assertEquals(word("tablet"), ((TextView) more.findViewById(R.id.keith)).getText().toString());
        more.findViewById(R.id.resigned).performClick();
        // No app resolves the address yet, so the click starts a plain view of the joined words.
        assertEquals(word("pallav") + word("santana"), shadowOf(more).getNextStartedActivity().getDataString());
        // Registering the store app for this address makes the next click target the store's
        // package with the same data.
        Host.store(word("dissolved") + word("franc"));
        more.findViewById(R.id.thirty).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(word("tutorials"), store.getComponent().getPackageName());
        assertEquals(word("dissolved") + word("franc"), store.getDataString());
        more.findViewById(R.id.creating).performClick();
        assertTrue(more.isFinishing());
    }
}
