/*
 * Activity that lists entries whose titles, labels and target package names all come from the
 * shared "jewelry" preferences file. Each image opens a store page for its package through
 * openStorePage, which prefers the one installed app named by the "tutorials" preference and
 * otherwise falls back to a generic VIEW intent. On creation it also marks itself in the
 * "australia" preference and may ask troy to load an ad when the daily counters and preference
 * flags allow it.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class charlotte extends Activity
{
    /**
     * Preference values read once in onCreate: necessity, pest and government drive openStorePage,
     * geisha is the placement key passed to troy, and biol is the empty default for every lookup.
     */
    String inserts, geisha, necessity, pest, unexpected, fossil, government, microscope, biol, rhythm;
    SharedPreferences missiles;
    SharedPreferences.Editor agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.foolish);

        Button b = (Button) findViewById(R.id.creating);
        b.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                charlotte.this.finish();
            }
        });

        // Mode 0 is MODE_PRIVATE; every activity here reads and writes this same "jewelry" file.
        missiles = getSharedPreferences("jewelry", 0);

        biol = "";

        inserts = missiles.getString("lock" , biol);
        geisha = missiles.getString("sweatshirt" , biol);
        necessity = missiles.getString("dissolved" , biol);
        pest = missiles.getString("pallav" , biol);
        unexpected = missiles.getString("maahir" , biol);
        fossil = missiles.getString("failure" , biol);
        government = missiles.getString("tutorials" , biol);
        microscope = missiles.getString("bidder" , biol);
        rhythm = missiles.getString("steadily" , biol);

        // Records this screen's marker under "australia"; market.onResume reads that key back to
        // decide whether to stay open or finish.
        SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
        SharedPreferences.Editor edit = curr_index.edit();
        edit.putString("australia", inserts);
        edit.apply();

        // oslo
        TextView oslo = (TextView) findViewById(R.id.torah);
        oslo.setText(missiles.getString("oslo", biol));

        // covering
        TextView covering = (TextView) findViewById(R.id.oversized);
        covering.setText(missiles.getString("covering", biol));


        // content
        TextView content = (TextView) findViewById(R.id.soak);
        // The "tablet" text is reused as the label of every row below.
        content.setText(missiles.getString("tablet", biol));

        ImageView ibcontent = (ImageView) findViewById(R.id.introduce);
        ibcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The package name is read at click time, not cached, so a preference change made
                // after onCreate is still used.
                String app_name = missiles.getString("content", biol);
                openStorePage(charlotte.this, app_name);
            }
        });



        // Each block below repeats the same pattern: a title, the shared label, and an image that
        // opens the store page for a different preference key.
        TextView clocks = (TextView) findViewById(R.id.fragile);
        clocks.setText(missiles.getString("angad", biol));

        TextView clocksLabel = (TextView) findViewById(R.id.primarily);
        clocksLabel.setText(missiles.getString("tablet", biol));

        ImageView ibclocks = (ImageView) findViewById(R.id.resigned);
        ibclocks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("santana", biol);
                openStorePage(charlotte.this, app_name);
            }
        });

        TextView extensions = (TextView) findViewById(R.id.delights);
        extensions.setText(missiles.getString("patralika", biol));

        TextView extensionsLabel = (TextView) findViewById(R.id.trade);
        extensionsLabel.setText(missiles.getString("tablet", biol));

        ImageView ibextensions = (ImageView) findViewById(R.id.picasso);
        ibextensions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("forestry", biol);
                openStorePage(charlotte.this, app_name);
            }
        });

        TextView battles = (TextView) findViewById(R.id.sudan);
        battles.setText(missiles.getString("licking", biol));

        TextView battlesLabel = (TextView) findViewById(R.id.carson);
        battlesLabel.setText(missiles.getString("tablet", biol));

        ImageView ibbattles = (ImageView) findViewById(R.id.monitoring);
        ibbattles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("fatty", biol);
                openStorePage(charlotte.this, app_name);
            }
        });

        TextView army = (TextView) findViewById(R.id.identifier);
        army.setText(missiles.getString("satyaprakash", biol));

        TextView armyLabel = (TextView) findViewById(R.id.anuttam);
        armyLabel.setText(missiles.getString("tablet", biol));

        ImageView ibarmy = (ImageView) findViewById(R.id.chance);
        ibarmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("then", biol);
                openStorePage(charlotte.this, app_name);
            }
        });

        TextView Women = (TextView) findViewById(R.id.annum);
        Women.setText(missiles.getString("golf", biol));

        TextView WomenLabel = (TextView) findViewById(R.id.adaptec);
        WomenLabel.setText(missiles.getString("tablet", biol));

        ImageView ibWomen = (ImageView) findViewById(R.id.attracting);
        ibWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("kaamil", biol);
                openStorePage(charlotte.this, app_name);
            }
        });

        TextView politics = (TextView) findViewById(R.id.uninsured);
        politics.setText(missiles.getString("wash", biol));

        TextView politicsLabel = (TextView) findViewById(R.id.details);
        politicsLabel.setText(missiles.getString("tablet", biol));

        ImageView ibpolitics = (ImageView) findViewById(R.id.wine);
        ibpolitics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("ancillary", biol);
                openStorePage(charlotte.this, app_name);
            }
        });

        TextView captain = (TextView) findViewById(R.id.snapshots);
        captain.setText(missiles.getString("specifics", biol));
        TextView captainLabel = (TextView) findViewById(R.id.keith);
        captainLabel.setText(missiles.getString("tablet", biol));
        ImageView ibcaptain = (ImageView) findViewById(R.id.thirty);
        ibcaptain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String app_name = missiles.getString("franc", biol);
                openStorePage(charlotte.this, app_name);
            }
        });


        RelativeLayout lyt = (RelativeLayout) findViewById(R.id.mainLL);
        lyt.setBackgroundColor(Color.rgb(0, 0, 0));

        String roy = missiles.getString("kevalkumar", "");
        // Expects "kevalkumar" to hold bibhavasu JSON; only mediation41 is used on this screen.
        bibhavasu pratap = new Gson().fromJson(roy, bibhavasu.class);

        // A null mediation41 becomes "" so the shop constructor always gets a string.
        if (pratap.mediation41 == null)
            pratap.mediation41 = "";

        // troy is initialised before any other troy call in this method.
        troy.init(this);
        shop effort = new shop(pratap.mediation41);

        // All five conditions must hold: the daily count and clicks for placement geisha below the
        // shop limits, "insulation" below 1, "trio" true, and shouldShowAd passing; because &&
        // short-circuits, shouldShowAd runs only when the first four pass. Example: total 3 with a
        // daily count of 2 passes the first test, but a count of 3 stops the chain.
        if (troy.getDailyCount(this, geisha) < effort.total && troy.getDailyClicks(this, geisha) < effort.attention && missiles.getLong("insulation", 0) < 1 && missiles.getBoolean("trio", false) && troy.shouldShowAd(this, geisha, effort.bonus, effort.quantity, effort.threshold))
        {
            // The ad type is set before loading, so the load uses the type from this shop entry.
            troy.setAdType(effort.name);
            troy.loadAdWithKey(effort.code, this, effort.rent, geisha);
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Activity results go straight to troy; super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        troy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public with a single View argument so it can serve as a click handler; it only closes the
     * screen.
     */
    public void exits(View view)
    {
        finish();
    }

    /**
     * Builds the URI by plain concatenation, so for prefix P and app "a.b" the data is "Pa.b".
     */
    public void openStorePage(Context context, String app)
    {
        Intent battleship = new Intent("android.intent.action.VIEW",Uri.parse(necessity+app));
        boolean ship = false;
        PackageManager pleased = context.getPackageManager();
        // Scans every activity that resolves the intent; the first whose package equals government
        // is launched explicitly, and the loop breaks.
        for (ResolveInfo writing : pleased.queryIntentActivities(battleship, 0))
        {
            if (writing.activityInfo.applicationInfo.packageName.equals(government))
            {
                ship = true;
                ActivityInfo info = writing.activityInfo;
                ComponentName battleComponent = new ComponentName(info.applicationInfo.packageName, info.name);
                // NEW_TASK lets a non-Activity context start it; the other flags reuse and clear
                // any existing task of the target.
                battleship.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                battleship.setComponent(battleComponent);
                context.startActivity(battleship);
                break;
            }
            else
            {
                // Because the loop breaks right after a match, ship ends true only when a matching
                // package was found.
                ship = false;
            }
        }

        // The fallback uses the pest prefix; if no activity handles it, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        if(!ship)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pest+app)));
        }
    }


}
