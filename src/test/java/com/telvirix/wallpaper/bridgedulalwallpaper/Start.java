package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here: launches mcdonald as the launcher does and
 * prints what its screen shows. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(start, launch).setup().get();
        settle();
        Gallery gallery = screen.findViewById(R.id.devajyoti);
        System.out.println("Screen: " + start.getSimpleName());
        String[] names = screen.getResources().getStringArray(R.array.ishrat);
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers " + String.join(", ", names));
        System.out.println("Selected: " + names[gallery.getSelectedItemPosition()]);
        ImageView preview = screen.findViewById(R.id.kamalnayan);
        Bitmap shown = preview.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) preview.getDrawable()).getBitmap() : null;
        System.out.println("Preview: " + (shown == null ? "empty" : shown.getWidth() + "x" + shown.getHeight() + " #" + Integer.toHexString(shown.getPixel(0, 0))));
        for (int id : new int[] {R.id.khan, R.id.barrie, R.id.demux}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
