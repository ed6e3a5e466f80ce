/*
 * Shows step 4 of the complaint flow for SMS issues, with four issue tiles, a back control and
 * four link icons. onCreate sets "step_now" to "4" in the private "MyData" preferences, fills the
 * header from "step", "step2a" and "step2", and wires the controls. Each tile opens Others, stores
 * its label under "step4" and sends an analytics event that uses the same label. Unlike the
 * wireless screen, this screen sends Others no "gotonumber" extra.
 */
package io.consumerinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step4_sms extends BaseActivity {

	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView; Android rejects window feature requests after content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step4_sms);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		// Set before the screen-view hit is built so that the hit is attributed to this screen.
		mTracker.setScreenName("Step 4 : Issue Details SMS Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		SaveToSharedPref("step_now", "4");

		// Back is wired before the tiles here; the order does not matter, because no click can
		// fire until onCreate returns.
		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(close1);

		final RelativeLayout promotional_sms = (RelativeLayout) findViewById(R.id.promotional_sms);
		final RelativeLayout unsubcribed_sms = (RelativeLayout) findViewById(R.id.unsubcribed_sms);
		final RelativeLayout scam = (RelativeLayout) findViewById(R.id.scam);
		final RelativeLayout others = (RelativeLayout) findViewById(R.id.others);
		final TextView txt_sp = (TextView) findViewById(R.id.txt_complaint_sp);
		final TextView txt_type = (TextView) findViewById(R.id.txt_complaint_type);
		final TextView step = (TextView) findViewById(R.id.txt_step);

		// If "3" is stored under "step", the label reads "Step 4 of 3"; if the key is absent, the
		// label ends at "of ".
		step.setText("Step 4 of " + GetFromSharedPref("step", ""));
		txt_sp.setText(GetFromSharedPref("step2a", ""));
		txt_type.setText(GetFromSharedPref("step2", ""));

		ImageView linkcfm = (ImageView) findViewById(R.id.cfm);
		linkcfm.setOnClickListener(link1);
		ImageView linkinstagra = (ImageView) findViewById(R.id.instagram_icon2);
		linkinstagra.setOnClickListener(link2);
		ImageView linktwitter = (ImageView) findViewById(R.id.twitter_icon2);
		linktwitter.setOnClickListener(link3);
		ImageView linkfacebook = (ImageView) findViewById(R.id.facebook_icon2);
		linkfacebook.setOnClickListener(link4);

		// Each tile handler uses one label as both the "step4" value and the analytics action;
		// edit the two together.
		promotional_sms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Started without extras, so Others receives no "gotonumber" value from this
				// screen.
				Intent intent = new Intent(Step4_sms.this,
						Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "Promotional SMS");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details SMS")
						.setAction("Promotional SMS")
						.build());
			}
		});

		unsubcribed_sms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_sms.this,
						Others.class);
				startActivity(intent);
				// Stored verbatim; any code that matches on the "step4" value must use exactly
				// this text.
				SaveToSharedPref("step4", "Unsocilited / Unsubcribed SMS");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details SMS")
						.setAction("Unsocilited / Unsubcribed SMS")
						.build());
			}
		});

		scam.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_sms.this,
						Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "SCAM / SPAM");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details SMS")
						.setAction("SCAM / SPAM")
						.build());
			}
		});

		others.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_sms.this,
						Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "Others");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details SMS")
						.setAction("Others")
						.build());
			}
		});

	}

	private OnClickListener close1 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// finish() only schedules teardown, so the event below is still sent.
			finish();
			
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Step 4 : Issue Details SMS")
					.setAction("Back Button Step 4 : Issue Details SMS")
					.build());
		}
	};

	/**
	 * The link listeners open Webview with "from" set to "url" and the address under "Url", then
	 * log an event naming the destination and this screen.
	 */
	private OnClickListener link1 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_sms.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("CFM Webview")
			.setAction("Link CFM Step 4 : Issue Details SMS")
			.build());
		}
	};

	private OnClickListener link2 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_sms.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_page/");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Instagram Webview")
			.setAction("Link Instagram Step 4 : Issue Details SMS")
			.build());
		}
	};

	private OnClickListener link3 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_sms.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/sample_page");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Twitter Webview")
			.setAction("Link Twitter Step 4 : Issue Details SMS")
			.build());
		}
	};

	private OnClickListener link4 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_sms.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url",
					"https://m.facebook.com/sample.page");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Facebook Webview")
			.setAction("Link Facebook Step 4 : Issue Details SMS")
			.build());
		}
	};

	/**
	 * Writes into the same "MyData" file that the other step screens use; commit() blocks until
	 * the write finishes, and a repeated key overwrites the earlier value.
	 */
	public void SaveToSharedPref(String key, String value) {
		SharedPreferences preferences = getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value); // Storing string
		editor.commit(); // commit changes
	}

	/**
	 * Returns defaultValue when the key is missing.
	 */
	public String GetFromSharedPref(String key, String defaultValue) {
		// Reads from the same file and mode as the save method; a missing key returns the caller's
		// default, which is "" in every call on this screen.
		SharedPreferences preferences = getSharedPreferences("MyData",
				MODE_PRIVATE);
		return preferences.getString(key, defaultValue);
	}

	/**
	 * Re-marks "step_now" as "4" whenever this screen comes back to the foreground, for example
	 * after the user backs out of Others.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		SaveToSharedPref("step_now", "4");
	}

}
