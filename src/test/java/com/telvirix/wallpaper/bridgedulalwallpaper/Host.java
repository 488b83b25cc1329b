package com.telvirix.wallpaper.bridgedulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The host's part in the tests: starts screens as Android does and lets their work finish. */
class Host {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jewelry", 0);
    }

    /** A value that the app decoded from its settings resource. */
    static String word(String key) {
        return prefs().getString(key, "");
    }

    /** The key under which troy keeps a day's count, for today or a number of days before. */
    static String daily(String prefix, int daysAgo, String key) {
        return prefix + new java.sql.Date(System.currentTimeMillis() - daysAgo * 86400000L).toString().replace("-", "") + word(key);
    }

    /** The database path of the remote settings record. */
    static String path() {
        return word("clapton") + word("gals");
    }

    /** The server's side: stores the settings record of this version. */
    static void publish(long version, bibhavasu favor) {
        daniels record = new daniels();
        record.enjoy = version;
        record.favor = favor;
        FirebaseDatabase.getInstance().getReference(path()).setValue(record);
    }

    /** Clears what outlives a test in this process: the database, troy's slots, Unity's state. */
    static void reset() {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        for (String field : new String[] {"adActivity", "adType", "fbType", "admobInterstitial", "admobInterstitialAlt", "fbInterstitial", "fbInterstitialAlt"}) {
            ReflectionHelpers.setStaticField(troy.class, field, null);
        }
        ReflectionHelpers.setStaticField(troy.class, "loadCount", 0);
        ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
    }

    /** Starts the app as the launcher does. */
    static mcdonald launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        mcdonald app = Robolectric.buildActivity(mcdonald.class, launch).setup().get();
        settle();
        return app;
    }

    /** Starts the app, has the server publish a newer record with the change, and starts it again. */
    static mcdonald relaunch(Consumer<bibhavasu> change) {
        launch();
        bibhavasu favor = new Gson().fromJson(word("kevalkumar"), bibhavasu.class);
        change.accept(favor);
        publish(prefs().getLong("helpline", 0) + 1, favor);
        return launch();
    }

    /** Opens the screen that the activity started last, which must be of the given class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The resource of wallpaper i, resolved as the app resolves it. */
    static int wallpaperId(Activity app, int i) {
        Resources res = app.getResources();
        return res.getIdentifier(res.getStringArray(R.array.ishrat)[i], word("whether"), app.getPackageName());
    }

    /** The first pixel of wallpaper i, decoded from the app's resources. */
    static int wallpaper(Activity app, int i) {
        return BitmapFactory.decodeResource(app.getResources(), wallpaperId(app, i)).getPixel(0, 0);
    }

    static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Whether an ad stand-in has logged the show of this ad unit or placement. */
    static boolean shown(String unit) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("show " + unit));
    }

    /** Has the store app answer the given address, as it does on a device that has it. */
    static void store(String address) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = word("tutorials");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }

    /** Runs the main looper until background work, such as a wallpaper's decode, has come back. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
