// Stand-in for Unity Ads: after initialize every placement asked about is ready and reported so
// on the main looper; a show only logs the placement and reports a completed play.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {}

    private static final Set<String> asked = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (String placementId : asked) listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return initialized && !placementId.isEmpty();
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) return;
        Log.i("UnityAds", "show " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
