/*
 * Activity offering two action buttons, a cancel button and an optional rating bar, all configured
 * from the "jewelry" preferences and the bibhavasu JSON. In onCreate, counters and troy's daily
 * counts decide which prompt text appears and whether one button is hidden; then up to two ads are
 * loaded, for placements pakistani and revelation. Each resume after the first compares
 * "australia" with known markers to decide whether to reload the revelation ad or finish. The
 * inner listener classes run the button actions; youngest either opens a link, opens charlotte or
 * opens this app's own store page, and counts that last case in "insulation".
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class market extends Activity
{
    String igor, pakistani, revelation, porsche, unexpected, fossil;
    /**
     * Counters copied from preferences; otis mirrors "insulation" and epsilon mirrors "mannan",
     * and both are updated locally when those preferences are bumped. reps counts onResume calls.
     */
    long claimed, poised, hamas, chorus, drama, otis, reps, epsilon;
    bibhavasu data;
    Button gamecube, royce;
    SharedPreferences missiles;
    String biol, necessity, pest;
    String knees, prentice, sudeep, ezine, crush, screwed, skyline, recipes, government, mohak;
    /**
     * Intent flags for the link opened by youngest, parsed from "bulbs".
     */
    int positive;
    SharedPreferences.Editor agreement;
    String inuyasha, testify, customized, lieutenant, phenil;
    private InterstitialAd smells;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // reps starts at 0 for each instance, so the onResume that follows onCreate is the first
        // and is skipped.
        reps = 0;
        data = new bibhavasu();

        missiles = getSharedPreferences("jewelry", 0);

        igor = missiles.getString("sohan", "");

        pakistani = missiles.getString("outlet", "");

        revelation = missiles.getString("decorated", "");

        porsche = missiles.getString("shripad", "");

        recipes = missiles.getString("shashanka", "");

        testify = missiles.getString("canvas", "");

        customized = missiles.getString("altar", "");

        lieutenant = missiles.getString("cement", "");

        phenil = missiles.getString("brad", "");

        government = missiles.getString("tutorials", "");

        biol = "";

        knees = missiles.getString("simulated", "");

        prentice = missiles.getString("crosses", "");

        sudeep = missiles.getString("turned", "");

        ezine = missiles.getString("armenian", "");

        crush = missiles.getString("consider", "");

        screwed = missiles.getString("logan", "");

        skyline = missiles.getString("alfred", "");

        necessity = missiles.getString("dissolved", "");

        pest = missiles.getString("pallav", "");

        unexpected = missiles.getString("maahir", "");

        fossil = missiles.getString("failure", "");

        inuyasha = missiles.getString("addr" , "");

        mohak = missiles.getString("fayette" , "");

        // "bulbs" falls back to the "addr" string, and the result must be a decimal integer or
        // parseInt throws NumberFormatException.
        positive = Integer.parseInt(missiles.getString("bulbs" , inuyasha));

        SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
        SharedPreferences.Editor edit = curr_index.edit();
        // Marks this screen as current; onDestroy and onResume restore the same value.
        edit.putString("australia", igor);
        edit.apply();

        String basil = missiles.getString("kevalkumar", "");
        bibhavasu pratap = new Gson().fromJson(basil, bibhavasu.class);

        chorus = missiles.getLong("colorado", 0);
        poised = missiles.getLong("agharna", 0);
        claimed = missiles.getLong("libstdc", 0);
        hamas = missiles.getLong("william", 0);
        drama = missiles.getLong("mozambique", 0);
        otis = missiles.getLong("insulation", 0);
        epsilon = missiles.getLong("mannan", 0);

        setContentView(R.layout.legitimate);
        gamecube = (Button) findViewById(R.id.commerce);
        gamecube.setText(missiles.getString("vyom", ""));

        royce = (Button) findViewById(R.id.gannett);
        royce.setText(missiles.getString("climb", ""));

        // The listeners are inner classes, so they read this activity's fields directly as well as
        // through their stored reference.
        gamecube.setOnClickListener( new youngest(market.this));

        royce.setOnClickListener( new dolce(market.this));
        Button bcancel = (Button) findViewById(R.id.bros);
        RatingBar rating_main = (RatingBar) findViewById(R.id.tanner);
        // The rating bar stays hidden unless the prompt branch below shows it.
        rating_main.setVisibility(View.GONE);
        bcancel.setOnClickListener( new himnish(market.this));

        if (pratap.mediation31 == null)
            pratap.mediation31 = "";

        // The primary ad is only decided here; it is loaded later, once the prompt texts are set.
        boolean check_primary_ad = false;
        troy.init(this);
        shop effort = new shop(pratap.mediation31);

        if (troy.getDailyCount(this, pakistani) < effort.total && troy.getDailyClicks(this, pakistani) < effort.attention && missiles.getLong("insulation", 0) < 1 && missiles.getBoolean("trio", false) && troy.shouldShowAd(this, pakistani, effort.bonus, effort.quantity, effort.threshold))
            check_primary_ad = true;

        // The prompt branch runs only when the daily count for customized is 0, no primary ad
        // qualifies, otis is below 1 and epsilon is below 5. Example: with epsilon at 5 the
        // negation is true and the "syracuse" text is shown instead.
        if (!(troy.getDailyCount(this, customized) == 0 && !check_primary_ad && otis < 1 && epsilon < 5))
        {
            TextView rteText = (TextView) findViewById(R.id.barton);
            rteText.setText(missiles.getString("syracuse", ""));
        }

        else
        {
            TextView rteText = (TextView) findViewById(R.id.barton);
            rteText.setText(missiles.getString("journal", ""));
            rating_main.setVisibility(View.VISIBLE);
            String basil_rating = missiles.getString("kevalkumar", "");
            pratap = new Gson().fromJson(basil_rating, bibhavasu.class);

            if (pratap.mediation32 == null)
                pratap.mediation32 = "";

            shop effort_rating = new shop(pratap.mediation32);
            boolean rating_done = false;

            // Rule one: either "trio" is off or the customized count is 0, plus chorus+poised
            // above toronto and infect equal to the "fayette" value.
            if ((!missiles.getBoolean("trio", false) || troy.getDailyCount(this, customized) == 0) && chorus + poised > pratap.toronto && pratap.infect.equals(mohak))
                rating_done = true;

            // Rule two: for example claimed 10 and hamas 6 give 16 > 15, and chorus 1 plus poised
            // 1 give 2 > 1, so it applies.
            if (claimed + hamas > 15 && chorus + poised > 1)
                rating_done = true;

            if (rating_done)
            {
                // Hides the second button and re-centres the first; passing 0 to addRule removes
                // the right alignment.
                royce.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gamecube.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                gamecube.setLayoutParams(params);

                agreement=missiles.edit();
                // Bumps the stored "mannan" count and epsilon together; after five bumps epsilon <
                // 5 fails and this branch stops being chosen.
                agreement.putLong("mannan", missiles.getLong("mannan", 0) + 1);
                agreement.apply();
                missiles = getSharedPreferences("jewelry", 0);

                epsilon++;
            }
        }


        TextView rteText1 = (TextView) findViewById(R.id.subwoofer);
        rteText1.setText(missiles.getString("sheriff", ""));

        TextView rteText2 = (TextView) findViewById(R.id.turn);
        rteText2.setText(missiles.getString("buyer", ""));

        // Loads the primary ad for placement pakistani using the shop built from mediation31.
        if (check_primary_ad)
        {
            troy.setAdType(effort.name);
            troy.loadAdWithKey(effort.code, this, effort.rent, pakistani);
        }

        boolean check_wondered = false;

        // pratap may have been re-parsed in the branch above, so the null check is repeated.
        if (pratap.mediation32 == null)
            pratap.mediation32 = "";

        // Second ad for placement revelation from mediation32; unlike the primary one, its gate
        // does not call shouldShowAd, and it uses loadAd.
        effort = new shop(pratap.mediation32);

        if (troy.getDailyCount(this, revelation) < effort.total && troy.getDailyClicks(this, revelation) < effort.attention && missiles.getLong("insulation", 0) < 1 && missiles.getBoolean("trio", false))
        {
            check_wondered = true;
        }

        if (check_wondered)
        {
            troy.setAdType(effort.name);
            troy.loadAd(effort.code, this, revelation);
        }

    }

    @Override
    protected void onDestroy()
    {
        // Restores this screen's "australia" marker on the way out.
        SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
        SharedPreferences.Editor edit = curr_index.edit();
        edit.putString("australia", igor);
        edit.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        reps++;

        boolean check_risk = false;

        // Only the second and later resumes act, meaning a return from another activity.
        if (reps > 1)
        {
            if (reps > 1)
            {
                // check_risk is set when "australia" equals porsche (written by indirect), equals
                // igor, or equals recipes while troy.lastAction equals pakistani; any other value
                // leads to finish below.
                if (getSharedPreferences("jewelry", 0).getString("australia", "").equals(porsche))
                    check_risk = true;

                else if (getSharedPreferences("jewelry", 0).getString("australia", "").equals(recipes))
                {
                    if (troy.lastAction.equals(pakistani))
                        check_risk = true;

                    else if (troy.lastAction.equals(revelation))
                        ;
                }

                else if (getSharedPreferences("jewelry", 0).getString("australia", "").equals(igor))
                    check_risk = true;
            }

            if (check_risk)
            {
                String basil_new = missiles.getString("kevalkumar", "");
                bibhavasu pratap = new Gson().fromJson(basil_new, bibhavasu.class);

                if (pratap.mediation32 == null)
                    pratap.mediation32 = "";

                boolean check_wondered = false;

                shop effort = new shop(pratap.mediation32);

                if (troy.getDailyCount(this, revelation) < effort.total && troy.getDailyClicks(this, revelation) < effort.attention && missiles.getLong("insulation", 0) < 1 && missiles.getBoolean("trio", false))
                {
                    check_wondered = true;

                    // If a ready ad is already for placement revelation it is kept; any other
                    // ready ad is destroyed before a new revelation ad loads.
                    if (troy.isAdReady(market.this))
                    {
                        if (troy.placementAlt.equals(revelation))
                            check_wondered = false;

                        else
                            troy.destroyAd(market.this);
                    }
                }

                if (check_wondered)
                {
                    troy.setAdType(effort.name);
                    troy.loadAd(effort.code, this, revelation);
                }
            }

            // Either way "australia" is reset to igor, so the next resume is judged against a
            // fresh marker.
            if (!check_risk)
            {
                SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
                SharedPreferences.Editor edit = curr_index.edit();
                edit.putString("australia", igor);
                edit.apply();
                finish();
            }

            else
            {
                SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
                SharedPreferences.Editor edit = curr_index.edit();
                edit.putString("australia", igor);
                edit.apply();
            }

        }

    }

    /**
     * Cancel button handler that closes the screen.
     */
    class himnish implements View.OnClickListener
    {
        final market causes;

        himnish(market causes)
        {
            this.causes = causes;
        }

        @Override
        public void onClick (View view)
        {
            causes.finish();
        }
    }

    /**
     * Re-reads the config on each click; shows the revelation ad only when all gate conditions
     * pass and an ad is ready, otherwise closes the screen.
     */
    class dolce implements View.OnClickListener
    {
        final market causes;

        dolce(market causes)
        {
            this.causes = causes;
        }

        @Override
        public void onClick (View view)
        {
            String roy_rating = missiles.getString("kevalkumar", "");
            bibhavasu pratap = new Gson().fromJson(roy_rating, bibhavasu.class);

            if (pratap.mediation32 == null)
                pratap.mediation32 = "";

            shop effort_rating = new shop(pratap.mediation32);
            boolean rating_done_rating = false;

            if (troy.getDailyCount(causes, revelation) < effort_rating.total && troy.getDailyClicks(causes, revelation) < effort_rating.attention && missiles.getLong("insulation", 0) < 1 && missiles.getBoolean("trio", false) && troy.shouldShowAd(causes, revelation, effort_rating.bonus, effort_rating.quantity, effort_rating.threshold))
                rating_done_rating = true;

            if (rating_done_rating)
            {
                if (troy.isAdReady(causes))
                    troy.showAdWithIntent(causes, effort_rating.rent, revelation);
                else
                    causes.finish();
            }

            else
                causes.finish();

        }
    }

    class youngest implements View.OnClickListener
    {
        /**
         * Parsed once, when the listener is built in onCreate, so later changes to "kevalkumar"
         * are not seen by this listener.
         */
        bibhavasu christi = new Gson().fromJson(missiles.getString("kevalkumar", ""), bibhavasu.class);
        final market toaster;

        youngest(market toaster)
        {
            this.toaster = toaster;
        }

        @Override
        public void onClick (View view)
        {
            // Same gate as in onCreate but without the primary-ad test, and using the current otis
            // and epsilon.
            if (!(troy.getDailyCount(toaster, customized) == 0 && toaster.otis < 1 && toaster.epsilon < 5))
            {
                // && binds tighter than ||, so a match with the "brad" value alone passes, and the
                // even-sum rule applies only to the "cement" match. Example: chorus+poised = 3
                // with nishad matching only "cement" gives false.
                if ((toaster.chorus + toaster.poised) % 2 == 0 && christi.nishad.toLowerCase().equals(lieutenant) || christi.nishad.toLowerCase().equals(phenil))
                {
                    // The target is the "maahir" prefix followed by "bulletins", with the flags
                    // taken from positive.
                    Intent goe = new Intent("android.intent.action.VIEW",Uri.parse(unexpected + toaster.missiles.getString("bulletins", "")));
                    goe.addFlags(positive);
                    try
                    {
                        SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
                        SharedPreferences.Editor edit = curr_index.edit();
                        // Sets "australia" to the "canvas" value before leaving, so on return
                        // onResume finishes this screen unless that value equals one of its
                        // markers.
                        edit.putString("australia", testify);
                        edit.apply();
                        toaster.startActivity(goe);
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        toaster.finish();
                    }
                }

                else
                    toaster.startActivity(new Intent(toaster, charlotte.class));

            }

            else
            {
                try
                {
                    // Opens this app's own store page and then bumps "insulation" and otis; from
                    // then on every gate that needs insulation < 1 fails. If the fallback launch
                    // throws, the counter is not bumped.
                    openStorePage(toaster, toaster.getPackageName());
                    toaster.agreement= toaster.missiles.edit();
                    toaster.agreement.putLong("insulation", toaster.missiles.getLong("insulation", 0) + 1);
                    toaster.agreement.apply();
                    missiles = getSharedPreferences("jewelry", 0);
                    toaster.otis++;
                }
                catch (ActivityNotFoundException anfe)
                {
                    toaster.finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards results to troy without calling super.
        troy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same lookup as charlotte.openStorePage: prefer the activity from the government package,
     * otherwise fall back to the pest prefix.
     */
    public void openStorePage(Context context, String app)
    {
        Intent battleship = new Intent("android.intent.action.VIEW", Uri.parse(necessity+app));
        boolean ship = false;
        PackageManager pleased = context.getPackageManager();

        for (ResolveInfo writing : pleased.queryIntentActivities(battleship, 0))
        {
            if (writing.activityInfo.applicationInfo.packageName.equals(government))
            {
                ship = true;

                ActivityInfo info = writing.activityInfo;
                ComponentName bsComponent = new ComponentName(info.applicationInfo.packageName, info.name);
                battleship.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                battleship.setComponent(bsComponent);
                context.startActivity(battleship);
                break;
            }

            else
                ship = false;
        }

        if(!ship)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pest+app)));

    }

}
