/*
 * Full-screen activity that shows one centred white message taken from its launch extras and, when
 * a positive delay is given, closes itself after that many milliseconds. On closing it returns
 * RESULT_OK with an extra whose key comes from the "jockey" preference. While it is open it sets
 * the "australia" preference to the "shripad" value, which market reads as its porsche value.
 */
package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class indirect extends Activity
{
	String chellapan, message;

	SharedPreferences missiles;

	long delay;

	Bundle nicole;

	CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // The extras give the delay in milliseconds under "mansfield" and the text under "herbs";
        // with no extras the delay is 0 and the text is empty.
        nicole = getIntent().getExtras();

        if (nicole == null)
        {
            delay = 0;
            message = "";
        }
        else
        {
            // getLong returns 0 when the key is absent, which disables the timer below.
            delay = nicole.getLong("mansfield");
            message = nicole.getString("herbs");
        }

		missiles = getSharedPreferences("jewelry", 0);

        chellapan = missiles.getString("jockey" , "");

        SharedPreferences curr_index = getSharedPreferences("jewelry", 0);
        SharedPreferences.Editor edit = curr_index.edit();
        // market stores "shripad" as porsche, so when market resumes after this screen its
        // onResume sets check_risk and stays open.
        edit.putString("australia", missiles.getString("shripad" , ""));
        edit.apply();

		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout lyout = new RelativeLayout(this);
        TextView text = new TextView(this);
        RelativeLayout.LayoutParams params;

        lyout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        text.setText(message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lyout.addView(text, params);

        setContentView(lyout);

		// A delay of zero or less starts no timer, so the screen stays until the user leaves it.
		if (delay > 0)
        {
			// The tick interval equals the duration, so onTick does nothing useful and onFinish
			// fires once after the delay.
			timer = new CountDownTimer(delay, delay)
			{
				public void onTick(long millisUntilFinished)
				{
				}

				public void onFinish()
				{
					Intent resultIntent = new Intent();
					// The result carries only the key from "jockey" with an empty value, so the
					// caller can check only whether that key is present.
					resultIntent.putExtra(chellapan, "");
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
				}
			}.start();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling stops onFinish from calling setResult and finish on an activity that is
		// already destroyed.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
