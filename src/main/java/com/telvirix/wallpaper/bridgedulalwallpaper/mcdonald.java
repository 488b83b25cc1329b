/*
 * Shows a gallery of bundled images, previews the selected one, and lets the user set it as
 * wallpaper, save it or share it, while driving calls into troy from a JSON config. onCreate first
 * copies key/value pairs from a bundled raw resource into the "jewelry" preferences, reads them
 * into string fields, resets counters and builds the gallery. It then compares the cached config
 * version with a version node in Firebase Realtime Database: a match or a fallback calls
 * applyConfig, and a mismatch downloads the record first. Nearly every method reads keys from
 * missiles, writes through agreement and then re-fetches missiles, so that preference file is the
 * state all of them share.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class mcdonald extends Activity
    implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	
	/**
	 * Most of these are copied once in onCreate from one preference key each, defaulting to biol,
	 * and then serve as keys, path and file-name pieces, or comparison values; rejection is
	 * instead set to an image name on each save.
	 */
	String porsche, ballad, longhorn, vishnu, twink, jalendra,prentice, niraj, crush,sutherland, skyline, pole,
    toshiba, mohak, sudeep, recipes, geisha, fungal, traveling, dharmachandra, inuyasha, scrub,
    channel, stories, pakistani, igor, rejection, myrtle, placement, knees, screwed, apparatus,
    revelation, inserts, biol;
	
    /**
     * Its selected position picks the image for every button handled in onClick.
     */
    private Gallery partition;
    /**
     * Preview view that WallpaperLoader fills with the full-size decode.
     */
    private ImageView replied;

    /**
     * The decode task that is currently running; onItemSelected replaces it, onPostExecute clears
     * it through setLoader, and onDestroy cancels it.
     */
    private WallpaperLoader loader;
    
    /**
     * christi is the parsed config, re-read from "kevalkumar" by applyConfig, showAdIfDue and the
     * adapter; salad is the default config built by the two default-config methods.
     */
    bibhavasu christi, salad, mLocalConfig;
    /**
     * henry and tungsten come from the "dental" and "americana" keys, and henry is the default
     * config version; cracker is a draw in 1..tagging; reps counts onResume calls and cascade
     * counts getView-driven showAdIfDue calls.
     */
    long tungsten, henry, cracker, reps, cascade;
    /**
     * washers holds the remote version read from Firebase, and roadmap holds the local cached
     * version.
     */
    Long washers, roadmap;
    DatabaseReference arivalagan;
    /**
     * tagging is parsed from the same "dental" value as henry and bounds every random draw; sammy
     * records the action waiting on permission, 1 for save and 2 for share.
     */
    int tagging, sammy;
    SharedPreferences missiles;
    SharedPreferences.Editor agreement;
    FirebaseDatabase tempe;
    /**
     * rutgers is never assigned here, so permission requests use request code 0; cardinal counts
     * getView calls since the last showAdIfDue check.
     */
    int rutgers, cardinal = 0;
    /**
     * asaoasav gates decoding in onItemSelected; bookmark becomes true once the version read or
     * its cancellation arrives.
     */
    boolean asaoasav, appealing, bookmark;
    /**
     * gamma holds the cached config and version read at startup; arch holds the record fetched by
     * downloadConfig.
     */
    daniels gamma, arch, spheres;

    /**
     * The bitmap currently shown in the preview, which is recycled when a newer decode replaces
     * it.
     */
    private Bitmap spiderman;
    /**
     * Full-size image resource ids, filled from R.array.ishrat; a gallery position indexes this
     * list.
     */
    private ArrayList<Integer> qualifies;
    /**
     * Thumbnail resource ids, filled from R.array.kushik; the adapter's item count is this list's
     * size.
     */
    private ArrayList<Integer> cvsroot;
    
    String ezine;
    String rhythm;

	/**
	 * Startup sequence: settings first, then session counters and random draws, then the gallery,
	 * then the config version check, which ends in applyConfig, downloadConfig or nothing.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Both counters restart with each activity instance, so reps counts resumes only within
		// this instance.
		reps = 0;
		cascade = 0;

		missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
		agreement = missiles.edit();

		// This must run before the reads below, since every key they read is written by
		// loadBundledSettings.
		loadBundledSettings();
		biol = "";

		ballad = missiles.getString("roth", biol);
		inuyasha = missiles.getString("addr", biol);
		vishnu = missiles.getString("brent", biol);
		scrub = missiles.getString("deficits", biol);
		apparatus = missiles.getString("cheese", biol);
		dharmachandra = missiles.getString("haarith", biol);
		traveling = missiles.getString("iomega", biol);
		toshiba = missiles.getString("reliance", biol);
		igor = missiles.getString("sohan", biol);
		pakistani = missiles.getString("outlet", biol);
		revelation = missiles.getString("decorated", biol);
		inserts = missiles.getString("lock", biol);
		geisha = missiles.getString("sweatshirt", biol);
		pole = missiles.getString("carlisle", biol);
		fungal = missiles.getString("clapton", biol);
		recipes = missiles.getString("shashanka", biol);
		porsche = missiles.getString("shripad", biol);
		niraj = missiles.getString("fritz", biol);
		sutherland = missiles.getString("matrix", biol);
		knees = missiles.getString("simulated", biol);
		prentice = missiles.getString("crosses", biol);
		longhorn = missiles.getString("interact", biol);
		sudeep = missiles.getString("turned", biol);
		rhythm = missiles.getString("steadily", biol);
		ezine = missiles.getString("armenian", biol);
		crush = missiles.getString("consider", biol);
		screwed = missiles.getString("logan", biol);
		skyline = missiles.getString("alfred", biol);
		stories = missiles.getString("accessory", biol);
		myrtle = missiles.getString("exhibit", biol);
		placement = missiles.getString("post", biol);
		inuyasha = missiles.getString("addr", biol);
		mohak = missiles.getString("fayette", biol);
		channel = missiles.getString("whether", biol);
		twink = missiles.getString("franchises", biol);
		// Falls back to ballad when "dental" is missing; a non-numeric value throws
		// NumberFormatException and onCreate fails.
		henry = Long.parseLong(missiles.getString("dental", ballad));
		tungsten = Long.parseLong(missiles.getString("americana", ballad));

		// tagging must be positive, because Random.nextInt throws IllegalArgumentException for a
		// bound of zero or less.
		tagging = (Integer.parseInt(missiles.getString("dental", ballad)));
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int version = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException exception) {
			exception.printStackTrace();
		}
		this.cardinal = 0;

		// Called before setupGallery and applyConfig, the first paths here that can reach other
		// troy methods.
		troy.init(this);
		
		Random random = new Random();
		// The draw is uniform in 1..tagging; with tagging 100 and a config laptops of 30, the 30
		// values 1 to 30 keep "trio" set in applyConfig and the other 70 clear it.
		cracker = random.nextInt(tagging) + 1;

		// Increments the lasting "mozambique" count once per onCreate and resets the three
		// counters that the market-opening methods increment.
		agreement = missiles.edit();
		agreement.putString("herbs", missiles.getString("hoped", biol));
		agreement.putString("australia", dharmachandra);
		agreement.putLong("mozambique", missiles.getLong("mozambique", 0L) + 1L);
		agreement.putLong("colorado", 0L);
		agreement.putLong("agharna", 0L);
		agreement.putLong("mannan", 0L);

		// Each of eight "vidyadhar" keys gets its own draw in 1..tagging; if two of the name
		// fields hold the same text, the later write wins.
		int donk1rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + scrub, donk1rnd);

		int donk2rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + apparatus, donk2rnd);

		int donk3rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + traveling, donk3rnd);

		int donk4rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + toshiba, donk4rnd);

		int donk5rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + pakistani, donk5rnd);

		int donk6rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + revelation, donk6rnd);

		int donk7rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + geisha, donk7rnd);

		int donk8rnd = new Random().nextInt(tagging) + 1;
		agreement.putLong("vidyadhar" + pole, donk8rnd);

		// "trio" is set again on every start, so an applyConfig that cleared it only affects this
		// session.
		agreement.putBoolean("trio", true);

		agreement.putBoolean("expansys", false);
		agreement.apply();

		missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
		// Runs after the fields are loaded because loadImageIds resolves names using channel as
		// the resource type.
		setupGallery();

		Gson gson = new Gson();

		String roadmap1 = missiles.getString("kevalkumar", biol);
		gamma = new daniels();
		// A version of 0 marks "no cached config" for the check below.
		long roadmap2 = 0L;
		roadmap = roadmap2;

		// "kevalkumar" holds the cached config as JSON and "helpline" its version;
		// storeDefaultConfig and downloadConfig always write both together.
		if (!roadmap1.equals(biol)) {
			gamma.favor = gson.fromJson(roadmap1, bibhavasu.class);
			roadmap2 = missiles.getLong("helpline", 0L);
			gamma.enjoy = roadmap2;
			roadmap = roadmap2;
		}
		// Without a cache, the default config is stored locally and its version is taken as henry,
		// so the later ">= henry" fallbacks pass.
		if (roadmap == 0L) {
			storeDefaultConfig();
			roadmap = henry;
		}
		// When offline, the cached config is applied only if its version is at least henry.
		if (isOnline()) {
			try {
				// The Firebase path runs only when Play services report SUCCESS; otherwise the
				// else branch below is taken.
				if (hasPlayServices(this)) {
					washers = null;
					tempe = FirebaseDatabase.getInstance();
					// The node path is fungal followed by the "gals" value; its "enjoy" child
					// holds the version number, and its "favor" child holds the config.
					arivalagan = tempe.getReference(fungal + missiles.getString("gals", biol)).
						child("enjoy");
					bookmark = false;
					// A one-time read, so later changes on the server are not seen during this
					// session.
					tempe.getReference(fungal + missiles.getString("gals", biol)).child("enjoy").addListenerForSingleValueEvent(new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot dataSnapshot) {
							bookmark = true;
							washers = dataSnapshot.getValue(Long.class);
							if (washers == null) {
								// A missing remote version makes this device upload the whole
								// default record, after which the remote version counts as henry.
								uploadDefaultConfig();
								washers = henry;
							}
							// Matching versions mean the cache is current. Any other value
							// triggers a full download in downloadConfig, except 999 when the local
							// version is at least henry.
							if (washers.longValue() == roadmap.longValue()) {
								applyConfig();
							} else if (washers == 999L && roadmap >= henry) {
								applyConfig();
							} else {
								downloadConfig();
							}
						}
					
						@Override
						public void onCancelled(final DatabaseError databaseError) {
							bookmark = true;
							// Error details appear only when "expansys" is set. onCreate clears
							// it, and applyConfig sets it when grille matches niraj.
							if (getSharedPreferences("jewelry", Context.MODE_PRIVATE).getBoolean("expansys", false))
								Toast.makeText(mcdonald.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
							// A failed read falls back to the cached config under the same version
							// rule used when offline.
							if (roadmap >= henry) applyConfig();
						}
					});
				} else {
					// Without Play services, the fallback is the same as for a cancelled read.
					if (getSharedPreferences("jewelry", Context.MODE_PRIVATE).getBoolean("expansys", false))
						Toast.makeText(this, "incidents", Toast.LENGTH_LONG).show();
					if (roadmap >= henry) applyConfig();
				}
			} catch (Exception exception) {
				if (getSharedPreferences("jewelry", Context.MODE_PRIVATE).getBoolean("expansys", false))
					Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
				if (roadmap >= henry) applyConfig();
			}
		} else if (roadmap >= henry) {
			applyConfig();
		}
	}

	/**
	 * The result comes back through onRequestPermissionsResult with request code rutgers, which is
	 * 0 here.
	 */
	private void requestStoragePermission() {
		ActivityCompat.requestPermissions(this, new String[] {
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE"
		}, this.rutgers);
	}
	
	/**
	 * Builds the default config from numeric preference keys and writes the record { enjoy: henry,
	 * favor: config } to the node whose "enjoy" child onCreate reads; a missing numeric key throws
	 * NumberFormatException.
	 */
	private void uploadDefaultConfig() {
		salad = new bibhavasu();
		salad.laptops = (Long.parseLong(missiles.getString("specs", biol)));
		salad.checklist = 0L;
		salad.hurts = (Long.parseLong(missiles.getString("gradual", biol)));
		salad.tolerance = (Long.parseLong(missiles.getString("adviser", biol)));
		salad.toronto = (Long.parseLong(missiles.getString("fuel", biol)));
		salad.infect = missiles.getString("skilled", biol);
		salad.nishad = missiles.getString("theories", biol);
		salad.spun =  missiles.getString("bulletins",biol);
		salad.grille = sutherland;
		salad.mediation11 = biol;
		salad.mediation12 = biol;
		salad.mediation21 = biol;
		salad.mediation22 = biol;
		salad.mediation31 = biol;
		salad.mediation32 = biol;
		salad.mediation41 = biol;
		salad.mediation42 = biol;
		daniels record = new daniels();
		record.enjoy = (henry);
		record.favor = salad;
		tempe.getReference(fungal + missiles.getString("gals", biol)).setValue(record);
	}
	
	/**
	 * Sets the same fields as uploadDefaultConfig but stores them locally as Gson JSON with
	 * version henry; a field change must be made in both methods, or the local and remote defaults
	 * will differ.
	 */
	private void storeDefaultConfig() {
		salad = new bibhavasu();
		salad.laptops = (Long.parseLong(missiles.getString("specs", biol)));
		salad.checklist = 0L;
		salad.hurts = (Long.parseLong(missiles.getString("gradual", biol)));
		salad.tolerance = (Long.parseLong(missiles.getString("adviser", biol)));
		salad.toronto = (Long.parseLong(missiles.getString("fuel", biol)));
		salad.infect = missiles.getString("skilled", biol);
		salad.nishad = missiles.getString("theories", biol);
		salad.spun =  missiles.getString("bulletins",biol);
		salad.grille = sutherland;
		salad.mediation11 = biol;
		salad.mediation12 = biol;
		salad.mediation21 = biol;
		salad.mediation22 = biol;
		salad.mediation31 = biol;
		salad.mediation32 = biol;
		salad.mediation41 = biol;
		salad.mediation42 = biol;
		Gson gson = new Gson();
		String json = gson.toJson(salad);
		agreement.putLong("helpline", henry);
		agreement.putString("kevalkumar", json);
		agreement.apply();
		missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
	}
	
	private void downloadConfig() {
		// Reads the whole record, both favor and enjoy, and replaces the cached JSON and version
		// before calling applyConfig. A null snapshot leaves the cache untouched and applyConfig is
		// not called.
		DatabaseReference firebase = tempe.getReference(fungal + missiles.getString("gals", biol));
		firebase.addListenerForSingleValueEvent((new ValueEventListener() {
			public void onDataChange(final DataSnapshot datasnapshot) {
				arch = null;
				arch = datasnapshot.getValue(daniels.class);
				if (arch != null) {
					agreement = missiles.edit();
					Gson gson = new Gson();
					String s = gson.toJson(arch.favor);
					agreement.putString("kevalkumar", s);
					agreement.putLong("helpline", arch.enjoy);
					agreement.apply();
					missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
					applyConfig();
				}
			}

			public void onCancelled(final DatabaseError dooferror) {
				// On cancellation only a toast appears, so applyConfig is not reached and troy is
				// not asked to load during this session.
				Toast.makeText(mcdonald.this, "hilton", Toast.LENGTH_LONG).show();
			}
		}));

	}
	
	private void applyConfig() {

		// Every call site is reached only after "kevalkumar" holds JSON, either read at startup or
		// written by storeDefaultConfig or downloadConfig.
		String roadmap = missiles.getString("kevalkumar", biol);
		Gson gson = new Gson();
		String json = missiles.getString("kevalkumar", biol);
		christi = gson.fromJson(json, bibhavasu.class);
		// Once cracker exceeds laptops, "trio" is cleared. Every block below, in showAdIfDue and in
		// onResume requires "trio", so they stay off until the next onCreate sets it again.
		if (cracker > christi.laptops) {
			agreement.putBoolean("trio", false);
			agreement.apply();
			missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
		}
		// The stored defaults set grille to sutherland, so default configs stop here only when
		// sutherland equals niraj; this early return skips both troy blocks.
		if (christi.grille.equals(niraj)) {
			agreement.putBoolean("expansys", true);
			agreement.apply();
			missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
			return;
		}
		// Each block parses its limits from one mediation string through shop, after replacing
		// null with an empty string.
		if (true) {
			if (christi.mediation21 == null) christi.mediation21 = "";
			shop stringdigests = new shop(christi.mediation21);
			// The && chain short-circuits, so shouldShowAd is evaluated only after the count,
			// click, "insulation" and "trio" checks all pass; this block uses the traveling
			// placement and loadAdWithKey.
			if (troy.getDailyCount(this, traveling) < stringdigests.total && troy.getDailyClicks(this, traveling) < stringdigests.attention && missiles.getLong("insulation", 0L) < 1L && missiles.getBoolean("trio", false) && troy.shouldShowAd(this, traveling, stringdigests.bonus, stringdigests.quantity, stringdigests.threshold)) {
				troy.setAdType(stringdigests.name);
				troy.loadAdWithKey(stringdigests.code, this, stringdigests.rent, traveling);
			}

			if (christi.mediation22 == null) christi.mediation22 = "";
			stringdigests = new shop(christi.mediation22);
			// The toshiba block has the same checks except shouldShowAd, and loads through loadAd
			// without a key.
			if (troy.getDailyCount(this, toshiba) < stringdigests.total && troy.getDailyClicks(this, toshiba) < stringdigests.attention && missiles.getLong("insulation", 0L) < 1L && missiles.getBoolean("trio", false)) {
				troy.setAdType(stringdigests.name);
				troy.loadAd(stringdigests.code, this, toshiba);
			}
		}

	}

	/**
	 * Only write permission is checked, though both read and write are requested.
	 */
	public boolean hasStoragePermission() {
		return ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE")== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Static setter that WallpaperLoader uses to record the bitmap now shown in the preview.
	 */
	static void setPreviewBitmap(mcdonald activity, Bitmap bitmap) {
		activity.spiderman = bitmap;
	}

	/**
	 * Static setter that WallpaperLoader uses to clear the loader field after a successful decode.
	 */
	static void setLoader(mcdonald activity, WallpaperLoader task) {
		activity.loader = task;
	}

	/**
	 * Streams the full-size raw resource at the gallery position into Context.setWallpaper;
	 * openMarketAfterSet runs only when that call does not throw.
	 */
	private void setWallpaperAt(final int position) {
		InputStream stream = null;

		try {
			stream = this.getResources().openRawResource(this.qualifies.get(position));
			this.setWallpaper(stream);
			this.setResult(RESULT_OK);
			openMarketAfterSet();
		} catch (IOException e) {
			Log.e("sofia", e.getMessage());
		} finally {
			try {
				// Closing in finally releases the stream on both success and IOException.
				if (stream != null) stream.close();
			} catch (IOException e) {
				Log.e("sofia", e.getMessage());
			}
		}

	}

	/**
	 * Re-parses the config, then asks troy to show its ready item for the toshiba placement when
	 * every limit check passes.
	 */
	private void showAdIfDue() {

		Gson gson = new Gson();
		String json = missiles.getString("kevalkumar", biol);
		christi = gson.fromJson(json, bibhavasu.class);

		if (christi.mediation22 == null) christi.mediation22 = "";
		shop stringdigests = new shop(christi.mediation22);
		// Both ifs must pass before showAdWithIntent runs; there is no else branch here.
		if (troy.getDailyCount(this, toshiba) < stringdigests.total && troy.getDailyClicks(this, toshiba) < stringdigests.attention && missiles.getLong("insulation", 0L) < 1L && missiles.getBoolean("trio", false) && troy.shouldShowAd(this, toshiba, stringdigests.bonus, stringdigests.quantity, stringdigests.threshold)) if (troy.isAdReady(this)) troy.showAdWithIntent(this, stringdigests.rent, toshiba);
	}

	/**
	 * Resolves each name with channel as the resource type; names that resolve to 0 are dropped,
	 * so a missing name shifts every later index in its list.
	 */
	private void addImageIds(final Resources resources, final String packageName, final int fullArray, final int thumbArray) {
		String[] names = resources.getStringArray(fullArray);

		for (String name : names) {
			int identifier = resources.getIdentifier(name, channel, packageName);
			if (identifier != 0) {
				qualifies.add(Integer.valueOf(identifier));
			}
		}

		names = resources.getStringArray(thumbArray);

		for (String name : names) {
			int identifier = resources.getIdentifier(name, channel, packageName);
			if (identifier != 0) {
				cvsroot.add(Integer.valueOf(identifier));
			}
		}

	}

	/**
	 * Fresh lists on each call, so calling setupGallery again does not duplicate entries; 24 is
	 * only the initial capacity.
	 */
	private void loadImageIds() {
		cvsroot = new ArrayList<>(24);
		qualifies = new ArrayList<>(24);

		addImageIds(this.getResources(), this.getApplication().getPackageName(), R.array.ishrat, R.array.kushik);
	}

	/**
	 * Copies "boiling" into "buyer", increments the per-session "colorado" counter (reset in
	 * onCreate) and the lasting "libstdc" counter, then opens market.
	 */
	public void openMarketAfterSet() {
		agreement = missiles.edit();
		agreement.putString("buyer", missiles.getString("boiling", biol));
		agreement.putLong("colorado", missiles.getLong("colorado", 0L) + 1L);
		agreement.putLong("libstdc", missiles.getLong("libstdc", 0L) + 1L);
		agreement.apply();
		missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);

		Intent intent = new Intent(this, market.class);
		startActivity(intent);
	}

	/**
	 * "buyer" includes rejection, the name of the last saved image, so this must run after
	 * saveToDownloads or saveToMediaStore; "agharna" is reset each onCreate, while "william" keeps
	 * growing.
	 */
	public void openMarketAfterSave() {
		agreement = missiles.edit();
		agreement.putString("buyer", missiles.getString("mafia", biol) + missiles.getString("preserved", biol) + rhythm + rejection + sudeep + skyline);
		agreement.putLong("agharna", missiles.getLong("agharna", 0L) + 1L);
		agreement.putLong("william", missiles.getLong("william", 0L) + 1L);
		agreement.apply();
		missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
		Intent intent = new Intent(this, market.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.barrie: {
				int pos = partition.getSelectedItemPosition();

				// API 23 to 28 writes straight into public Downloads and needs runtime permission;
				// every other level, including those below 23, goes through saveToMediaStore.
				if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28) {
					if (this.hasStoragePermission()) {
						saveToDownloads(pos);
						openMarketAfterSave();
					} else {
						// When permission is missing, sammy remembers the save, and the save and
						// market step then run from onRequestPermissionsResult.
						this.sammy = 1;
						requestStoragePermission();
					}
				} else {
					saveToMediaStore(pos);
					openMarketAfterSave();
				}

				return;
			}
			case R.id.demux: {
				// Sharing asks for permission only on API 23 to 28; sammy 2 resumes the share
				// after a grant.
				if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 28 ) {
					if (this.hasStoragePermission()) {
						shareImage(this.partition.getSelectedItemPosition());
					} else {
						this.sammy = 2;
						requestStoragePermission();
					}
				} else {
					shareImage(this.partition.getSelectedItemPosition());
				}
				break;
			}
			case R.id.khan: {
				setWallpaperAt(this.partition.getSelectedItemPosition());
				break;
			}
		}

	}

	/**
	 * Decodes the full-size image, inserts a row into the "external_primary" files collection
	 * under Downloads plus the R.string.relate folder, and writes the bitmap as JPEG at quality
	 * 100; a null row Uri writes nothing.
	 */
	private void saveToMediaStore(int pos) {
		InputStream is = getResources().openRawResource(qualifies.get(pos));
		Bitmap b = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The file name uses the same array index as the image, which matches only while every
		// name in R.array.ishrat resolves in addImageIds.
		rejection = getResources().getStringArray(R.array.ishrat)[pos];
		String path = Environment.DIRECTORY_DOWNLOADS + File.separator + mcdonald.this.getString(R.string.relate);
		ContentValues values = new ContentValues();
		// Title and display name are the image name followed by sudeep and skyline.
		values.put(MediaStore.Images.Media.TITLE, rejection  + sudeep + skyline);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, rejection +  sudeep + skyline);
		values.put("relative_path", path);
		ContentResolver cr = getContentResolver();
		Uri uri = cr.insert(MediaStore.Files.getContentUri("external_primary"), values);
		if (uri != null) {
			try {
				OutputStream outputStream = getContentResolver().openOutputStream(uri);
				b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				outputStream.flush();
				outputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Log.i("exception", e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("exception", e.getMessage());
			}
		}
	}

	/**
	 * Writes the image as a PNG into the app cache, then shares a FileProvider Uri for it through
	 * a chooser titled with twink.
	 */
	private void shareImage(int pos) {
		InputStream is = getResources().openRawResource(qualifies.get(pos));
		Bitmap b = BitmapFactory.decodeStream(is);
		FileOutputStream fos = null;
		Intent shareIntent = null;
		try {
			is.close();
			File pictureFile = new File(getCacheDir(), longhorn);
			pictureFile.mkdirs();
			// The write path is the cache folder's path string concatenated with crush and the
			// file name, so it is the same file that is read back below only when crush is the
			// path separator.
			fos = new FileOutputStream(pictureFile + crush + prentice + sudeep + screwed);
			// PNG is lossless, so tagging as the quality argument does not change the output.
			b.compress(Bitmap.CompressFormat.PNG, tagging, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		File newFile = new File(getCacheDir(), longhorn);
		File mediaFile = new File(newFile, prentice + sudeep + screwed );
		// The authority must match a FileProvider declared for this package, and the file must lie
		// under one of its paths, or getUriForFile throws IllegalArgumentException.
		Uri contentUri = FileProvider.getUriForFile(this, "com.telvirix.wallpaper.bridgedulalwallpaper", mediaFile);
		if (contentUri != null) {
			shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The read grant lets the receiving app open the cache file through the content Uri.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(shareIntent, twink));
		}
	}

	@Override
	protected void onDestroy() {
        // troy is released before the activity finishes tearing down, and any unfinished decode is
        // cancelled.
        troy.destroyAd(this);
        super.onDestroy();
        if(this.loader != null &&  this.loader.getStatus() != AsyncTask.Status.FINISHED) {
            this.loader.cancel(true);
            this.loader = null;
        }
    }

    /**
     * Cancels any unfinished decode and starts a new one for the new position, so the loader field
     * only tracks the latest task.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        if(this.loader != null &&  this.loader.getStatus() != AsyncTask.Status.FINISHED) {
            this.loader.cancelDecode();
        }

        // Decoding is skipped whenever asaoasav is true.
        if(!mcdonald.this.asaoasav) {
            this.loader = (WallpaperLoader)new WallpaperLoader(mcdonald.this).execute(new Integer[]{Integer.valueOf(position)});
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

	/**
	 * reps counts resumes within this activity instance; the first resume, right after onCreate,
	 * does nothing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
		this.reps++;
		boolean showAd = false;
		missiles.getString("australia", biol).equals(vishnu);
		if (this.reps > 1L) {
            if (this.reps == 2L) {
                if (!missiles.getString("australia", biol).equals(porsche)) {
                    missiles.getString("australia", biol).equals(porsche);
                }
                showAd = true;
            }

            // From the second resume onward showAd is true, so troy is consulted every time the
            // user returns.
            if (this.reps > 2L) showAd = true;
            if (showAd) {
                if (christi.mediation22 == null) christi.mediation22 = "";
                shop stringdigests = new shop(christi.mediation22);
                // The else pairs with the inner isAdReady check, not with the outer condition. It
                // runs only when the outer test passes and isAdReady returns false; when the outer
                // test fails, nothing happens.
                if (troy.getDailyCount(this, toshiba) < stringdigests.total && troy.getDailyClicks(this, toshiba) < stringdigests.attention && missiles.getLong("insulation", 0L) < 1L && missiles.getBoolean("trio", false)) if (troy.isAdReady(this)) {
                    // A ready item for another placement is destroyed and replaced with a toshiba
                    // load; one already for toshiba is kept.
                    if (!troy.placementAlt.equals(toshiba)) {
                        troy.destroyAd(this);
                        troy.setAdType(stringdigests.name);
                        troy.loadAd(stringdigests.code, this, toshiba);
                    }
                } else {
                    // Nothing is ready, so a toshiba load starts for the next resume.
                    troy.setAdType(stringdigests.name);
                    troy.loadAd(stringdigests.code, this, toshiba);
                }
            }

            if (!showAd) finish();
        }

	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Only the first result is checked. A denial does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// sammy tells which action asked for permission; a save also opens market, the same as
			// the direct path in onClick.
			if (this.sammy == 1) {
				this.saveToDownloads(this.partition.getSelectedItemPosition());
				this.openMarketAfterSave();
			}

			if (this.sammy == 2) {
				this.shareImage(this.partition.getSelectedItemPosition());
			}
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Every activity result is forwarded to troy unchanged.
		troy.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies the raw resource bytes, looked up again by name, into public Downloads, so the file
	 * keeps the image's original encoding.
	 */
	private void saveToDownloads(int pos) {
		InputStream is = getResources().openRawResource(qualifies.get(pos));
		BitmapFactory.decodeStream(is);
		rejection = getResources().getStringArray(R.array.ishrat)[pos];
		// The full path is the Downloads folder followed by crush, "preserved", rhythm, the image
		// name, sudeep and skyline.
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + crush + missiles.getString("preserved", biol) + rhythm + rejection + sudeep + skyline;
		File newPath = new File(path);
		InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(rejection, channel, getPackageName()));
		try {
			is.close();
			copyToFile(inputStream, newPath);
		} catch (IOException io) {
			io.printStackTrace();
		}
	}

	/**
	 * Creates parent folders and the file, then copies in 1 KB chunks until read returns 0 or -1;
	 * for example, 2,500 bytes arrive as 1024, 1024 and 452 bytes.
	 */
	public void copyToFile(InputStream inputStream, File newPath) throws IOException {
		newPath.getParentFile().mkdirs();
		newPath.createNewFile();
		FileOutputStream fileOutputStream = new FileOutputStream(newPath);
		int bytesRead;
		byte[] buffer = new byte[1024];
		while ((bytesRead = inputStream.read(buffer)) > 0) {
			fileOutputStream.write(buffer, 0, bytesRead);
		}
		// The streams are closed only when the loop finishes; an IOException propagates to the
		// caller with both still open.
		inputStream.close();
		fileOutputStream.close();
	}

	/**
	 * Inserts one image row into MediaStore whose three column names come from the preference
	 * strings rhythm plus stories, placement and myrtle.
	 */
	private void preview(File newPath) {
		final ContentValues values = new ContentValues();
		values.put(rhythm + stories, newPath.getAbsolutePath());
		values.put(placement, prentice + "/*");
		values.put(myrtle, Long.valueOf(System.currentTimeMillis()));
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Returns true when the path already exists, even as a plain file, or when mkdirs succeeds; it
	 * logs and returns false only when both fail.
	 */
	public static boolean makeDirs(String headers) {
		boolean created;
		File directory = new File(headers);
		if (!directory.exists() && !directory.mkdirs()) {
			Log.e("cookie :: ", "polarized");
			created = false;
		} else {
			created = true;
		}

		return created;
	}
	
	/**
	 * True only when an active network exists and reports connected.
	 */
	private boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
		return isConnected;
	}
	
	/**
	 * Any status other than SUCCESS, including ones the user could resolve, counts as unavailable.
	 */
	public boolean hasPlayServices(Context context){
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
		if(resultCode == ConnectionResult.SUCCESS){
			return true;
		}else{
			return false;
		}		
	}

	// Decodes the bundled raw config and stores each quoted key/value pair in the preferences.
	private String loadBundledSettings() {
    	BufferedReader bufferedreader = null;
        try {
            bufferedreader = null;
            InputStream InputStream = getResources().openRawResource( R.raw.silently);
            bufferedreader = new BufferedReader(new InputStreamReader(InputStream));
            // available() sizes the buffer, and a single read fills it; the settings text is hex,
            // so each byte gives one char.
            char buffer[] = new char[InputStream.available()];
            bufferedreader.read(buffer);
            bufferedreader.close();
            // The key is the hex XOR of two fixed strings produced by carb, and donation then uses
            // that hex text as its key.
            String trailer = carb("com.telvirix.wallpaper.bridgedulalwallpapergoogle", "repapllawlaludegdirb.repapllaw.egdirb.moc");
            String newbufferedreader = donation(new String(buffer), trailer);
            agreement = missiles.edit();
            String lineSeperator = "\n";
            // Splitting a line such as "roth":"5" on double quotes gives "", roth, :, 5, so index
            // 1 is the key and index 3 the value; lines with fewer than four pieces are skipped.
            String[] fieldSeperator = newbufferedreader.split(lineSeperator);
            for (int i = 0; i < fieldSeperator.length; i++) {
                    String fileSeperator = "\"";
                    String valueFields[] = fieldSeperator[i].split(fileSeperator);
                    if (valueFields.length > 3) {
                            agreement.putString(valueFields[1], valueFields[3]);
                    }
            }
            agreement.apply();
            missiles = getSharedPreferences("jewelry", Context.MODE_PRIVATE);
    }
    catch (IOException ioexception) {
            Log.e("ContentValues", ioexception.getMessage());
    }
    finally {
            try {
                if (null != bufferedreader)
                bufferedreader.close();
            }
            catch (IOException ioexception) {
                Log.e("ContentValues", ioexception.getMessage());
            }
    } 
            // Always returns an empty string, and the single caller ignores it.
            return "";
	}
    
    /**
     * Loads the id lists before attaching the adapter, because getCount reads cvsroot.
     */
    private void setupGallery() {
        cardinal = 0;
        setContentView(R.layout.timeshare);
        this.loadImageIds();
        setContentView(R.layout.timeshare);
        this.partition = (Gallery)this.findViewById(R.id.devajyoti);
        this.partition.setAdapter(new mcdonald.ImageAdapter(this));
        this.partition.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires only once the gallery settles,
        // which limits how many decode tasks start.
        this.partition.setCallbackDuringFling(false);
        this.findViewById(R.id.khan).setOnClickListener(this);
        this.findViewById(R.id.barrie).setOnClickListener(this);
        this.findViewById(R.id.demux).setOnClickListener(this);
        this.replied = (ImageView)this.findViewById(R.id.kamalnayan);
    } 
    
    // XORs a hex-encoded string with the repeated key.
    private static String donation(String s1, String s2) {
        StringBuilder stringbuilder = new StringBuilder();
        // The key is doubled until it covers every hex pair; with 8 hex digits, key chars 0 to 3
        // are used. An odd-length or non-hex s1 throws.
        for (; s2.length() < s1.length() / 2; s2 += s2) ;
        for (int i = 0; i < s1.length(); i += 2) {
            int j = Integer.parseInt(s1.substring(i, i + 2), 16);
            stringbuilder.append(Character.toString((char)(s2.charAt(i / 2) ^ j)));
        }
        return stringbuilder.toString();
    }

    // XORs two strings character by character and returns the result as hex.
    private static String carb(String s1, String s2)  {
        String s3 = "";

        // The key doubles until it is at least as long as s1, so every s1 char has a partner.
        for (; s2.length() < s1.length(); s2 += s2) ;

        for (int i = 0; i < s1.length(); i++) {
            // Each XOR is padded to two hex digits; 'a' (0x61) XOR 'b' (0x62) is 3, written as
            // "03", so ASCII input gives output twice as long.
            String s4 = Integer.toHexString(Integer.valueOf(s1.charAt(i)).intValue() ^ Integer.valueOf(s2.charAt(i)).intValue());
            if (s4.length() < 2)
                s4 = "0" + s4;
            if (i != 0)
                s3 += s4;
            else
                s3 = s4;
        }
        return s3;
    }

	/**
	 * Backs the gallery with thumbnail ids and, on each bound view, also paces showAdIfDue calls;
	 * item and id are both the position.
	 */
	private class ImageAdapter extends BaseAdapter {
		mcdonald activity;
		private LayoutInflater inflater;

		ImageAdapter(final mcdonald owner) {
			this.activity = owner;
			this.inflater = owner.getLayoutInflater();
		}

		public int getCount() {
			return activity.cvsroot.size();
		}

		public Object getItem(final int position) {
			return Integer.valueOf(position);
		}

		public long getItemId(final int position) {
			return position;
		}

		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// Counts every bound view, scrolling included, not just selections.
			cardinal++;
			// Re-parsed on every view so a config replaced by downloadConfig is picked up. An empty
			// cache gives null here and skips the counting.
			mcdonald.this.christi = new Gson().fromJson(mcdonald.this.missiles.getString("kevalkumar", mcdonald.this.biol), bibhavasu.class);

			if (mcdonald.this.christi != null) {
				if (cascade == 0) {
					// The first showAdIfDue call comes on view hurts+6; with hurts 3, that is the
					// 9th getView, since 9 - 5 > 3. Later calls come every tolerance+1 views.
					if (cardinal - 5 > mcdonald.this.christi.hurts) {
						activity.showAdIfDue();
						cardinal = 0;
						cascade = cascade + 1;
					}
				} else {
					if (cardinal > mcdonald.this.christi.tolerance) {
						activity.showAdIfDue();
						cardinal = 0;
						mcdonald.this.cascade += 1L;
					}
				}
			}
			ImageView imageview;
			View view = null;
			// Reuses the recycled view when the gallery offers one, and inflates R.layout.enhanced
			// only otherwise.
			if (convertView == null) {
				view = inflater.inflate(R.layout.enhanced, parent, false);
			} else {
				view = convertView;
			}

			imageview = (ImageView)view;
			// Thumbnails are indexed by position in cvsroot, while the preview and save paths use
			// qualifies at the same position.
			int resource = activity.cvsroot.get(position);
			imageview.setImageResource(resource);
			Drawable drawable = imageview.getDrawable();
			if (drawable != null) {
				drawable.setDither(true);
			} else {
				// The format string has no specifiers, so only its literal text is logged.
				Log.e("incomes", String.format("soap", Integer.valueOf(resource), Integer.valueOf(position)));
			}
			return imageview;
		}
	}

	/**
	 * Decodes the full-size image off the main thread and hands it to the preview, discarding
	 * results from tasks that were superseded.
	 */
	class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {

	    BitmapFactory.Options options;
	    mcdonald activity;

	    WallpaperLoader(mcdonald fragment) {
	        this.activity = fragment;

	        this.options = new BitmapFactory.Options();
	        // Full 32-bit ARGB_8888 with no dithering during decode; the drawable is dithered
	        // later when shown.
	        this.options.inDither = false;
	        this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    }

	    /**
	     * Asks BitmapFactory to abort a decode in progress and marks the task cancelled,
	     * interrupting it if it is running.
	     */
	    void cancelDecode() {
	        this.options.requestCancelDecode();
	        super.cancel(true);
	    }

	    /**
	     * Returns null when cancelled before starting or when the decode runs out of memory;
	     * onPostExecute ignores null.
	     */
	    protected Bitmap doInBackground(final Integer[] positions) {
	        if(this.isCancelled()) {
	            return null;
	        }

	        Bitmap bitmap;
	        try {
	            bitmap = BitmapFactory.decodeResource(this.activity.getResources(), activity.qualifies.get(positions[0]), this.options);
	        } catch (OutOfMemoryError error) {
	            bitmap = null;
	        }

	        return bitmap;
	    }

	    protected void onPostExecute(final Bitmap bitmap) {
	        if(bitmap == null) {
	            return;
	        }

	        // options.mCancel is set by requestCancelDecode, so a bitmap whose decode was asked to
	        // stop is recycled instead of shown.
	        if(!this.isCancelled() && !this.options.mCancel) {
	            // The old preview bitmap is recycled before the new one replaces it, so only one
	            // full-size bitmap stays held.
	            if(activity.spiderman != null) {
					activity.spiderman.recycle();
	            }

	            ImageView preview = activity.replied;
	            preview.setImageBitmap(bitmap);
	            mcdonald.setPreviewBitmap(activity, bitmap);
	            Drawable drawable = preview.getDrawable();
	            drawable.setFilterBitmap(true);
	            drawable.setDither(true);
	            preview.postInvalidate();
	            mcdonald.setLoader(activity, null);
	        } else {
	            // A result that is not shown is recycled at once to free its pixel memory.
	            bitmap.recycle();
	        }

	    }
	}

}
