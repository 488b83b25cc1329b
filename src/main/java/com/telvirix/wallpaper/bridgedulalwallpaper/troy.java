/*
 * Drives interstitial ads from AdMob, Facebook Audience Network or Unity Ads and keeps per-day
 * counters in the "jewelry" SharedPreferences file. init must run first: it reads the three
 * network names, the request code, and the dash and empty strings that every day key needs.
 * setAdType then picks the network by exact match against those names. After a load call builds
 * the ad, shouldShowAd gates how often it is shown. The show methods bump the daily "bloggers"
 * counters and either start the indirect activity for a result, which onActivityResult completes,
 * or call showLoadedAd at once. Click-type events add to the daily "satisfies" counters.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper with two slots. loadAdWithKey fills the primary slot (admobInterstitial,
 * fbInterstitial, unityPlacementId), which shows itself as soon as it loads. loadAd fills the
 * alt slot (admobInterstitialAlt, fbInterstitialAlt, unityPlacementIdAlt), which waits for
 * showAdWithIntent. All state is shared across activities.
 */
public class troy {

    public static String placement;
    public static String lastAction;
    public static String lastPlacement;
    public static String placementAlt;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
    private static com.facebook.ads.InterstitialAd fbInterstitial;
    private static com.facebook.ads.InterstitialAd fbInterstitialAlt;
    private static String dash;
    private static String adType;
    private static String admobType;
    private static String convertsDefault;
    private static String fbType;
    private static String unityType;
    private static String errorSuffix;
    /**
     * Raised by each load call and reset only by the first init. isAdReady reports false while it
     * is 0.
     */
    private static int loadCount = 0;
    /**
     * Activity of the latest load. The show paths and Unity callbacks use it, and isAdReady and
     * showAdWithIntent refuse an activity whose local class name differs from it.
     */
    private static Activity adActivity = null;
    private static Context adContext;
    private static String emptyString;
    /**
     * Reassigned from the activity at hand by most methods. showLoadedAd and the listeners read
     * whatever it last held.
     */
    private static SharedPreferences prefs;
    private static AdRequest adRequest;
    public static String unityGameIdAlt = "";
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    public static String unityPlacementIdAlt = "";
    private static Activity currentActivity;
    /**
     * Set only by showAdWithIntent. showLoadedAd shows its toasts with it.
     */
    private static Context appContext;
    /**
     * Request code for the indirect activity, parsed once in init. onActivityResult matches
     * against it.
     */
    private static int requestCode;
    /**
     * Picks the slot in showLoadedAd: true (set by showAdForResult) shows the primary slot, false
     * (set by showAdWithIntent) the alt slot.
     */
    private static boolean resultPending;

    /**
     * adType is lower-cased, but the network names read in init() are compared as stored. A
     * stored name with capitals never matches.
     */
    public static  void setAdType(String product) {adType = product.toLowerCase();}

    public static  void init(Activity activity) {
        // The body runs once per process. After the first pass fbType holds a string, at worst the
        // empty default, so later calls change nothing, even from another activity.
        if (fbType == null) {
            prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("simulated", emptyString);
            convertsDefault = prefs.getString("roth", emptyString);
            admobType = prefs.getString("tale", emptyString);
            fbType = prefs.getString("conflict", emptyString);
            unityType = prefs.getString("basel", emptyString);
            // The "converts" entry, or failing that the string stored under "roth", must parse as
            // an int. Otherwise NumberFormatException escapes init, since nothing here catches it.
            // Because fbType is already set by then, a later init does not retry, and dash stays
            // null.
            requestCode = Integer.parseInt(prefs.getString("converts", convertsDefault));
            dash = "-";
        }
    }

    public static long getDailyCount(Activity activity, String key){
        // The key joins the prefix, the day as yyyymmdd (java.sql.Date prints yyyy-mm-dd and the
        // dashes are removed) and the caller's key, so each day starts from 0 with no reset step.
        // init must run first, because a null dash makes replace throw NullPointerException. This
        // reads the show counts that the show methods write.
        key = "bloggers" + new Date(System.currentTimeMillis()) .toString().replace(dash, emptyString) + key;
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        return  prefs.getLong(key, 0 );
    }
    public static long getDailyClicks(Activity activity, String key){
        // Same key scheme with the "satisfies" prefix, which the click, leave-application and
        // Unity finish callbacks increment.
        key = "satisfies" + new Date(System.currentTimeMillis()) .toString().replace(dash, emptyString) + key;
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        return  prefs.getLong(key, 0 );
    }

    // Increments the call counter for the key; true once past the threshold, on every step-th call, while the stored count is below maxLimit
    public static Boolean shouldShowAd( Activity activity, String adUnitKey, Long threshold, Long step, Long maxLimit ) {
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String trigger = "harmony" + adUnitKey;
        Long count = prefs.getLong(trigger, 0) + 1;
        editor.putLong(trigger, count);
        editor.apply();
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        // This method only reads the "vidyadhar" entry. With nothing stored, depth is 0 and any
        // positive maxLimit passes.
        String depthKey = "vidyadhar" + adUnitKey;
        Long depth = prefs.getLong(depthKey, 0);
        // Example with threshold 2 and step 3: counts 1 and 2 fail count > threshold, and count 3
        // gives diff 0 and returns true. Counts 4 and 5 give diff 1 and 2, and count 6 returns
        // true again. The counter is stored before the test, so calls that return false still
        // advance it.
        Long diff = count - threshold - 1;
        // A step of 0 throws ArithmeticException from the remainder, and a null Long argument
        // throws NullPointerException on unboxing. Neither is caught here.
        if(count > threshold  && diff % step == 0 && depth < maxLimit ) return true;
        return false;
    }

    /**
     * Fills the primary slot for the network that adType matches. The checks run AdMob, then
     * Facebook, then Unity, so if two stored names are equal the first one wins; with no match
     * nothing is built. expectedRevenue is used only by the AdMob listener.
     */
    public static void loadAdWithKey(final String adUnitKey, final Activity activity, final  Long expectedRevenue, final String placementKey) {
        // prefs is set before the try so that the catch block can read the debug flag.
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        try {
            adActivity = activity;
            adContext = activity;
            placement = placementKey;
            lastPlacement = placementKey;
            loadCount +=  1 ;
            // If setAdType() has not run, adType is null. The NullPointerException is caught below
            // and only logged.
            if (adType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnitKey);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // AdMob goes through showAdForResult, which counts a show and may first
                        // start the indirect activity.
                        if (admobInterstitial != null) showAdForResult(adActivity, expectedRevenue, placementKey);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        System.out.println(i + errorSuffix);
                        // Every toast in this class shows only when the "expansys" flag is true.
                        // Otherwise errors go only to standard output or the log.
                        if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()) .toString();
                        // The placement is read from the static field when the event fires, so a
                        // load made in the meantime moves the count to the newer placement. The
                        // second key adds the same event to a total stored under the name held in
                        // "altar".
                        String key = "satisfies" + date.replace(dash, emptyString) + placement;
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else   if (adType.equals(fbType)) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitKey);
                fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext,  adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Unlike AdMob, the Facebook ad shows straight from here without
                        // showAdForResult, so no "bloggers" show counter is raised for it.
                        if (fbInterstitial != null) fbInterstitial.show();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()) .toString();
                        String key = "satisfies" + date.replace(dash, emptyString) + placement;
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // The key holds "gameId#placementId"
                String unityArray[] = adUnitKey.split("#");
                // Both ids are cleared first, so a bad key leaves no id from an earlier call.
                unityGameId = "";
                unityPlacementId = "";
                if (unityArray.length == 2) {
                    unityGameId = unityArray[0];
                    unityPlacementId = unityArray[1];
                    // When the placement is already ready, nothing more happens in this call, and
                    // no show is triggered from here.
                    if (! UnityAds.isReady(unityPlacementId )) {
                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Shows only for the expected placement id. unityPlacementId is
                                // static, so a later loadAdWithKey call changes which id matches.
                                if (s.equals(unityPlacementId)) UnityAds.show(adActivity, unityPlacementId);
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // COMPLETED and ERROR both add one to the "satisfies" counters.
                                // SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()) .toString();
                                    String key = "satisfies" + date.replace(dash, emptyString) + placement;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                    key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                                }else
                                    if (finishState == UnityAds.FinishState.SKIPPED) {

                                    } else if (finishState == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = new Date(System.currentTimeMillis()) .toString();
                                        String key = "satisfies" + date.replace(dash, emptyString) + placement;
                                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                        key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                        editor.apply();
                                        prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                                    }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("expansys", false));
                    }
                } else {
                    // Reached when the key does not split into exactly two parts on "#", for
                    // example "123" or "1#2#3". Both Unity ids then stay empty.
                    if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, prefs.getString("aria", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e){
            // Any exception during setup, a null adType included, ends the load with only a
            // message. loadCount has already been raised by then.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the alt slot the same way as loadAdWithKey, but nothing shows on load. The ad waits
     * for showAdWithIntent, or for showLoadedAd with resultPending false. AdMob and Facebook click
     * counts go under placementAlt.
     */
    public static void loadAd( final String adUnitKey, final Activity activity, String placementKeyAlt ) {
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        try {
            adActivity = activity;
            adContext = activity;
            placementAlt = placementKeyAlt;
            lastPlacement = placementKeyAlt;
            loadCount +=  1 ;
            if (adType.equals(admobType)) {
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(adUnitKey);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("wonders",i + errorSuffix);
                        if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLeftApplication()  {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()) .toString();
                        String key = "satisfies" + date.replace(dash, emptyString) + placementAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            } else if (adType.equals(fbType)) {
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adUnitKey);
                fbInterstitialAlt.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        Log.e("wonders",adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext,  adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()) .toString();
                        String key = "satisfies" + date.replace(dash, emptyString) + placementAlt;
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                        editor.putLong(key, prefs.getLong(key, 0) + 1 );
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    }
                });
                fbInterstitialAlt.loadAd();
            }
            else if (adType.equals(unityType)) {
                // The key holds "gameId#placementId"
                String unityArray[] = adUnitKey.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                // A key that does not split into two parts leaves both alt ids empty with no
                // toast. The toast further down is for an adType that matches no network.
                if (unityArray.length == 2) {
                    unityGameIdAlt = unityArray[0];
                    unityPlacementIdAlt = unityArray[1];
                    // unityPlacementIdAlt stays set even when initialize is skipped, so
                    // isAdReady and showLoadedAd still find the placement.
                    if (! UnityAds.isReady(unityPlacementIdAlt)) {
                        UnityAds.initialize(adActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {}

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()) .toString();
                                    String key = "satisfies" + date.replace(dash, emptyString) + placement;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                    key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                                }else
                                if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()) .toString();
                                    String key = "satisfies" + date.replace(dash, emptyString) + placement;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                    key = "satisfies" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1 );
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("expansys", false));
                    }
                }
            } else {
                if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, adContext.getSharedPreferences("jewelry", Context.MODE_PRIVATE).getString("aria", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("wonders",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports whether the alt slot can show in this activity. In order, it checks that a load has
     * set adActivity, that the caller is not null and has the same local class name, and that
     * loadCount is above 0; only then does it ask the network. The primary slot is never checked.
     */
    public static boolean isAdReady(final  Activity activity) {
        if (adActivity == null) return false;
        if (activity == null) return false;
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        if (! adActivity.getLocalClassName().equals(activity.getLocalClassName())) return false;
        try {
            if (loadCount == 0) return false;
            if (adType.equals(admobType)) {
                if (admobInterstitialAlt == null)  return false;
                return admobInterstitialAlt.isLoaded();
            }
            else if (adType.equals(fbType)) {
                if (fbInterstitialAlt == null)  return false;
                return fbInterstitialAlt.isAdLoaded();
            }
            else if (adType.equals(unityType)) {
                // Besides checking unityPlacementIdAlt, this clears the primary slot's Unity ids.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementIdAlt);
            } else {
                // An adType that matches none of the three names shows the "aria" debug message
                // and falls through to false.
                if (prefs.getBoolean("expansys", false)) Toast.makeText(activity, prefs.getString("aria", emptyString), Toast.LENGTH_LONG).show();
            }
        }  catch (Exception e) {
            Log.e("wonders",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("expansys", false)) Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Entry point for the alt slot, and it needs a prior load. With adActivity null the class-name
     * check throws, the catch logs it, and nothing is counted.
     */
    public static void showAdWithIntent(final Activity activity, final long expectedRevenue, final String dailyActionKey) {
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
             appContext = activity.getApplicationContext();
            // A caller activity whose local class name differs from the loading activity gets the
            // "investment" debug message and no show or count.
            if (! adActivity.getLocalClassName().equals(currentActivity.getLocalClassName())){
                if (prefs.getBoolean("expansys", false)) Toast.makeText(appContext, prefs.getString("investment", emptyString), Toast.LENGTH_LONG).show();
                return;
            }
            // Clearing resultPending makes showLoadedAd pick the alt slot, whether it runs here or
            // after the result returns.
            resultPending = false;
            lastAction = dailyActionKey;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()) .toString();
            // Adds one to today's show count for the action key and one to the total under the
            // "altar" name. getDailyCount reads these counts.
            String key = "bloggers" + date.replace(dash, emptyString) + dailyActionKey;
            editor.putLong(key, prefs.getLong(key, 0) + 1 );
            key = "bloggers" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
            editor.putLong(key, prefs.getLong(key, 0) + 1 );
            editor.apply();
            prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
            // A nonzero expectedRevenue, for example 5, goes through the indirect activity. The ad
            // then shows only if the caller's onActivityResult passes RESULT_OK with the init
            // request code on to troy.onActivityResult. A value of 0 shows the ad at once.
            if (expectedRevenue != 0) {
                Intent intent = new Intent(appContext, indirect.class);
                intent.putExtra("mansfield", expectedRevenue );
                intent.putExtra("herbs",   prefs.getString("herbs", emptyString) );
                currentActivity.startActivityForResult(intent, requestCode );
            } else {
                showLoadedAd();
            }
       } catch (Exception e) {
            Log.e("wonders",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("expansys", false)) Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Primary-slot counterpart of showAdWithIntent, called by the AdMob listener once the primary
     * ad loads. It sets resultPending before anything can fail and skips the class-name check. It
     * launches through adActivity and adContext from the load rather than through the activity
     * passed in.
     */
    public static void showAdForResult(final Activity activity, final long expectedRevenue, final String dailyActionKey) {
        prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
        resultPending = true;
        try {
            lastAction = dailyActionKey;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()) .toString();
            String key = "bloggers" + date.replace(dash, emptyString) + dailyActionKey;
            editor.putLong(key, prefs.getLong(key, 0) + 1 );
            key = "bloggers" + date.replace(dash, emptyString) + prefs.getString("altar", emptyString);
            editor.putLong(key, prefs.getLong(key, 0) + 1 );
            editor.apply();
            prefs = activity.getSharedPreferences("jewelry", Context.MODE_PRIVATE);
            if (expectedRevenue != 0) {
                // Only this path stores the "shripad" value under "australia" before starting the
                // indirect activity. showLoadedAd later overwrites it with the "shashanka" value
                // just before the show.
                prefs.edit().putString("australia",  prefs.getString("shripad", emptyString) ).apply();
                Intent intent = new Intent(adContext, indirect.class);
                intent.putExtra("mansfield", expectedRevenue );
                intent.putExtra("herbs",   prefs.getString("herbs", emptyString) );
                adActivity.startActivityForResult(intent, requestCode );
            } else {
                showLoadedAd();
           }
        } catch (Exception e) {
            Log.e("wonders",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("expansys", false)) Toast.makeText(adContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * AdMob references are only cleared. Facebook ads are destroyed and their references cleared.
     * Unity needs nothing here.
     */
    public static void destroyAd(Activity activity){
        try {
            // A null adType means setAdType never ran, so nothing is released.
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (admobInterstitialAlt != null) admobInterstitialAlt = null;
                    if (admobInterstitial != null) admobInterstitial = null;
                } else if (adType.equals(fbType)) {
                    if (fbInterstitialAlt != null) { fbInterstitialAlt.destroy(); fbInterstitialAlt = null; }
                    if (fbInterstitial != null) { fbInterstitial.destroy(); fbInterstitial = null; }
                } else if (adType.equals(unityType)) {
                } else {
                    if (prefs.getBoolean("expansys", false)) Toast.makeText(activity, prefs.getString("aria", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("wonders",e.getMessage());
            if (prefs.getBoolean("expansys", false)) Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // Shows the pending ad once the intermediate screen returns successfully
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // troy.requestCode comes from init(). The parameter of the same name is the code passed
        // in by the activity.
        if (requestCode == troy.requestCode && resultCode == Activity.RESULT_OK) {
            // Other request codes or a cancelled result leave the ad unshown, and the loaded ad
            // stays in its slot.
            showLoadedAd();
        }
    }

    /**
     * Shows the slot that resultPending selects, first writing the "shashanka" value under
     * "australia". It uses the static prefs, adActivity and appContext left by earlier calls, so
     * it must follow a load and a show method. AdMob and Facebook ads show only when their
     * reference is set, while Unity is asked to show the stored placement id with no readiness
     * check.
     */
    static  void showLoadedAd () {
        try {
            String alphas = prefs.getString("shashanka", emptyString);
            if (adType.equals(admobType)) {
                if (resultPending) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("australia", alphas).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("australia", alphas).apply();
                        admobInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(fbType)) {
                if (resultPending) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("australia", alphas).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialAlt != null) {
                        prefs.edit().putString("australia", alphas).apply();
                        fbInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                if (resultPending) {
                    prefs.edit().putString("australia", alphas).apply();
                    UnityAds.show(adActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("australia", alphas).apply();
                    UnityAds.show(adActivity, unityPlacementIdAlt);
                }
            } else {
                if (prefs.getBoolean("expansys", false)) Toast.makeText(appContext, prefs.getString("aria", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("wonders",e.getMessage());
            if (prefs.getBoolean("expansys", false)) Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
 }
