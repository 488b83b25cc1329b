package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper service in the tests. Robolectric 4.18.1's own one names a class that
 * SDK 35 lacks, so the first use of WallpaperManager fails there; this one keeps the wallpaper set.
 */
@Implements(WallpaperManager.class)
public class WallpaperHost {
    static Bitmap wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(data);
        return 1;
    }
}
