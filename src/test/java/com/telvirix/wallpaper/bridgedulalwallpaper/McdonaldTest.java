/*
 * Tests mcdonald, the main screen. It checks what a start does to the counters and the "australia"
 * preference, and how the remote settings record syncs with the Firebase database. The record is
 * versioned by the cached "helpline" number, and its settings are cached as JSON under
 * "kevalkumar". The gallery, the preview, and the set, save and share buttons are also covered.
 * remote reads the published record back, cache parses the cached JSON, and result opens the
 * market screen that follows an action and reads its turn text.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import static com.telvirix.wallpaper.bridgedulalwallpaper.Host.word;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class McdonaldTest {
    SharedPreferences prefs = Host.prefs();

    @Before
    public void reset() {
        Host.reset();
    }

    /**
     * The file name is the wallpaper's resource name followed by the words under "turned" and
     * "alfred".
     */
    String fileName(mcdonald app, int i) {
        return app.getResources().getStringArray(R.array.ishrat)[i] + word("turned") + word("alfred");
    }

    String result(mcdonald app) {
        return ((TextView) Host.next(app, market.class).get().findViewById(R.id.turn)).getText().toString();
    }

    daniels remote() {
        // A one-slot array lets the listener write the record back out of its callback.
        daniels[] read = new daniels[1];
        FirebaseDatabase.getInstance().getReference(Host.path()).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(daniels.class);
            }

            public void onCancelled(DatabaseError error) {}
        });
        // Settling runs the database callback; if nothing is stored, read[0] stays null.
        Host.settle();
        return read[0];
    }

    bibhavasu cache() {
        return new Gson().fromJson(word("kevalkumar"), bibhavasu.class);
    }

    @Test
    public void startDecodesSettingsResetsCountersAndShowsFirstWallpaper() {
        // Seeds counters so the start's effect shows: three are zeroed and "mozambique" goes from
        // 6 to 7.
        prefs.edit().putLong("colorado", 3).putLong("agharna", 2).putLong("mannan", 4).putLong("mozambique", 6).apply();
        mcdonald app = Host.launch();
        assertEquals(0, prefs.getLong("colorado", -1) + prefs.getLong("agharna", -1) + prefs.getLong("mannan", -1));
        assertEquals(7, prefs.getLong("mozambique", 0));
        // The start stores the word under "haarith" as the "australia" preference.
        assertEquals(word("haarith"), word("australia"));
        Gallery gallery = app.findViewById(R.id.devajyoti);
        assertEquals(app.getResources().getStringArray(R.array.ishrat).length, gallery.getCount());
        // The preview shows wallpaper 0 once its background decode has settled.
        assertEquals(Host.wallpaper(app, 0), Host.pixel(app.findViewById(R.id.kamalnayan)));
    }

    @Test
    public void selectingThumbnailShowsItsWallpaper() {
        mcdonald app = Host.launch();
        ((Gallery) app.findViewById(R.id.devajyoti)).setSelection(2);
        // The decode runs off the main thread, so settle is needed before the preview changes.
        Host.settle();
        assertEquals(Host.wallpaper(app, 2), Host.pixel(app.findViewById(R.id.kamalnayan)));
    }

    /**
     * After reset the database is empty, so the first start uploads version "dental" with the
     * default settings, caches that version under "helpline" and sets "trio" true.
     */
    @Test
    public void firstStartUploadsDefaultsAndCachesThem() {
        Host.launch();
        daniels uploaded = remote();
        assertEquals(Long.parseLong(word("dental")), uploaded.enjoy);
        assertEquals(uploaded.enjoy, prefs.getLong("helpline", 0));
        assertEquals(word("kevalkumar"), new Gson().toJson(uploaded.favor));
        assertEquals(Long.parseLong(word("gradual")), uploaded.favor.hurts);
        assertTrue(prefs.getBoolean("trio", false));
    }

    @Test
    public void anotherVersionIsDownloadedAndCached() {
        // relaunch publishes version "dental"+1 with hurts 7; a differing version is downloaded
        // and cached.
        Host.relaunch(favor -> favor.hurts = 7);
        assertEquals(Long.parseLong(word("dental")) + 1, prefs.getLong("helpline", 0));
        assertEquals(7, cache().hurts);
    }

    @Test
    public void sameVersionOr999KeepsTheCacheUnlessItIsOlderThanTheDefault() {
        Host.launch();
        long version = prefs.getLong("helpline", 0);
        bibhavasu changed = cache();
        changed.hurts = 7;
        // Republishing the cached version with a change leaves the cache as it is.
        Host.publish(version, changed);
        Host.launch();
        assertEquals(Long.parseLong(word("gradual")), cache().hurts);
        // Version 999 is ignored while the cached version equals the default "dental".
        Host.publish(999, changed);
        Host.launch();
        assertEquals(version, prefs.getLong("helpline", 0));
        assertEquals(Long.parseLong(word("gradual")), cache().hurts);
        // Once the cached version is below the default, the 999 record is taken: the version
        // becomes 999 and hurts 7.
        prefs.edit().putLong("helpline", version - 1).apply();
        Host.launch();
        assertEquals(999, prefs.getLong("helpline", 0));
        assertEquals(7, cache().hurts);
    }

    @Test
    public void offlineUsesTheCacheWhoseLaptopsTurnsAdsOff() {
        Host.launch();
        bibhavasu cached = cache();
        // A cache with laptops 0, plus no active network, means the newer published record is not
        // read and "trio" becomes false.
        cached.laptops = 0;
        prefs.edit().putString("kevalkumar", new Gson().toJson(cached)).apply();
        Host.publish(prefs.getLong("helpline", 0) + 1, new bibhavasu());
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.launch();
        assertEquals(Long.parseLong(word("dental")), prefs.getLong("helpline", 0));
        assertFalse(prefs.getBoolean("trio", true));
    }

    @Test
    public void setHandsTheWallpaperToTheManagerAndOpensMarket() {
        mcdonald app = Host.launch();
        app.findViewById(R.id.khan).performClick();
        // WallpaperHost decodes the stream handed to WallpaperManager, so its first pixel must
        // match wallpaper 0.
        assertEquals(Host.wallpaper(app, 0), WallpaperHost.wallpaper.getPixel(0, 0));
        assertEquals(word("boiling"), result(app));
    }

    @Test
    public void saveWritesJpegThroughMediaStoreIntoDownloadFolder() {
        mcdonald app = Host.launch();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Registers a sink for the first MediaStore insert (id 1 in "external_primary") so the
        // written bytes can be read.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external_primary"), 1), jpeg);
        app.findViewById(R.id.barrie).performClick();
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The file lands under Downloads in a subfolder named by the string "relate".
        assertEquals(Environment.DIRECTORY_DOWNLOADS + File.separator + app.getString(R.string.relate), values.getAsString("relative_path"));
        assertEquals(fileName(app, 0), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // The first two bytes are 0xFF 0xD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((jpeg.toByteArray()[0] & 0xFF) << 8) | (jpeg.toByteArray()[1] & 0xFF));
        assertEquals(word("mafia") + word("preserved") + word("steadily") + fileName(app, 0), result(app));
    }

    @Test
    public void saveBeforeSdk29AsksPermissionAndCopiesOnlyOnceGranted() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK 28 takes the pre-MediaStore path; the static field is restored in finally
        // because it outlives the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            mcdonald app = Host.launch();
            ((Gallery) app.findViewById(R.id.devajyoti)).setSelection(1);
            Host.settle();
            app.findViewById(R.id.barrie).performClick();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
            String[] asked = shadowOf(app).getLastRequestedPermission().requestedPermissions;
            assertTrue(asked[0].endsWith("WRITE_EXTERNAL_STORAGE"));
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), word("preserved") + File.separator + fileName(app, 1));
            // -1 is PERMISSION_DENIED for all three, so nothing is written and no next screen
            // starts.
            app.onRequestPermissionsResult(0, asked, new int[] {-1, -1, -1});
            assertFalse(saved.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
            // 0 is PERMISSION_GRANTED; the result is delivered twice here.
            app.onRequestPermissionsResult(0, asked, new int[] {0, 0, 0});
            app.onRequestPermissionsResult(0, asked, new int[] {0, 0, 0});
            // The saved file is byte-for-byte the raw resource, so the wallpaper is copied, not
            // re-encoded.
            assertArrayEquals(app.getResources().openRawResource(Host.wallpaperId(app, 1)).readAllBytes(), Files.readAllBytes(saved.toPath()));
            assertEquals(word("mafia") + word("preserved") + word("steadily") + fileName(app, 1), result(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void shareHandsThePngOutAsContentUriInChooser() throws Exception {
        mcdonald app = Host.launch();
        app.findViewById(R.id.demux).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(word("franchises"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is a content URI whose authority is the package name.
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // Reading the URI back through the resolver decodes to wallpaper 0's first pixel.
        assertEquals(Host.wallpaper(app, 0), BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)).getPixel(0, 0));
    }
}
