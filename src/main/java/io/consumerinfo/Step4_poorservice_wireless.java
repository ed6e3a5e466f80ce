/*
 * Shows step 4 of the complaint flow for poor wireless service, with eight issue tiles, a back
 * control and four link icons. onCreate marks "step_now" as "4", fills the header from the values
 * stored under "step", "step2a" and "step2", and wires every control. A tile click opens Others
 * with the "gotonumber" flag set to true, stores the tile's label under "step4" and logs an
 * analytics event whose action is that same label. All reads and writes go through the private
 * "MyData" preferences file, so any screen that opens the same file sees the chosen label.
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

public class Step4_poorservice_wireless extends BaseActivity {

	/**
	 * Assigned in onCreate; the listener fields below read it only when clicked, which is always
	 * after onCreate has run.
	 */
	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added; swapping these two lines throws at startup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step4_poorservice_wireless);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		// The screen name is set on the tracker first so the screen-view hit built on the next
		// line carries it.
		mTracker.setScreenName("Step 4 : Issue Details Poor Service Wireless Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// onResume writes the same value again, so on first launch the key is written twice with
		// the same result.
		SaveToSharedPref("step_now", "4");

		// Each id must exist in R.layout.step4_poorservice_wireless; otherwise findViewById
		// returns null and the setOnClickListener call below throws a NullPointerException.
		final RelativeLayout installa = (RelativeLayout) findViewById(R.id.installation);
		final RelativeLayout connect = (RelativeLayout) findViewById(R.id.internet_connection);
		final RelativeLayout customer = (RelativeLayout) findViewById(R.id.poor_customer);
		final RelativeLayout downtime = (RelativeLayout) findViewById(R.id.service_downtime);
		final RelativeLayout termination = (RelativeLayout) findViewById(R.id.service_termination);
		final RelativeLayout capping = (RelativeLayout) findViewById(R.id.speed_capping);
		final RelativeLayout restoration = (RelativeLayout) findViewById(R.id.service_restoration);
		final RelativeLayout others = (RelativeLayout) findViewById(R.id.others);
		final TextView txt_sp = (TextView) findViewById(R.id.txt_complaint_sp);
		final TextView txt_type = (TextView) findViewById(R.id.txt_complaint_type);
		final TextView step = (TextView) findViewById(R.id.txt_step);

		// If "5" is stored under "step", the label reads "Step 4 of 5"; if the key is absent, the
		// "" default leaves the label ending at "of ".
		step.setText("Step 4 of " + GetFromSharedPref("step", ""));
		// The empty defaults keep both header lines blank rather than null when nothing has been
		// stored yet.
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

		// The eight tile handlers differ only in their label, which is used both as the stored
		// "step4" value and as the analytics action, so change both strings together.
		installa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				// Every tile on this screen sends this flag as true.
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				// Runs after startActivity but inside the same handler; commit() writes
				// synchronously, so the value is stored before the handler returns and before
				// Others can be created on the main thread.
				SaveToSharedPref("step4", "Installation / Activation");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Installation / Activation")
						.build());
			}
		});

		connect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Internet Connection / Speed");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Internet Connection / Speed")
						.build());
			}
		});

		customer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Poor Customer Service");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Poor Customer Service")
						.build());
			}
		});

		downtime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Service Downtime");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Service Downtime")
						.build());
			}
		});

		termination.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Service Termination Failed");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Service Termination Failed")
						.build());
			}
		});

		capping.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Speed Capping");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Speed Capping")
						.build());
			}
		});
		
		restoration.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Service Restoration");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Service Restoration")
						.build());
			}
		});
		
		// The catch-all tile stores the literal "Others", the same text the SMS screen stores for
		// its catch-all.
		others.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorservice_wireless.this,
						Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Others");

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details Poor Service Wireless")
						.setAction("Others")
						.build());
			}
		});
		
		// Only this control sends the back event; the system back key finishes the activity
		// without calling close1.
		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(close1);

	}

	/**
	 * Built as a field initialiser before onCreate runs; it reads mTracker only on click, when the
	 * field is already set.
	 */
	private OnClickListener close1 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// finish() only schedules teardown, so the event below is still sent through the same
			// tracker.
			finish();
			
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Step 4 : Issue Details Poor Service Wireless")
					.setAction("Back Button Step 4 : Issue Details Poor Service Wireless")
					.build());
		}
	};

	/**
	 * All four link listeners follow one shape: open Webview with "from" set to "url" and the
	 * address under "Url", then log an event whose category names the destination and whose action
	 * names this screen.
	 */
	private OnClickListener link1 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_poorservice_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("CFM Webview")
			.setAction("Link CFM Step 4 : Issue Details Poor Service Wireless")
			.build());
		}
	};

	private OnClickListener link2 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_poorservice_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_page/");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Instagram Webview")
			.setAction("Link Instagram Step 4 : Issue Details Poor Service Wireless")
			.build());
		}
	};

	private OnClickListener link3 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_poorservice_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/sample_page");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Twitter Webview")
			.setAction("Link Twitter Step 4 : Issue Details Poor Service Wireless")
			.build());
		}
	};

	private OnClickListener link4 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_poorservice_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url",
					"https://m.facebook.com/sample.page");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Facebook Webview")
			.setAction("Link Facebook Step 4 : Issue Details Poor Service Wireless")
			.build());
		}
	};

	/**
	 * Opens the same "MyData" file as GetFromSharedPref on each call; a second write to a key
	 * replaces the first, for example "step4" when the user comes back and picks another tile.
	 */
	public void SaveToSharedPref(String key, String value) {
		SharedPreferences preferences = getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value); // Storing string
		editor.commit(); // commit changes
	}

	/**
	 * Returns defaultValue when the key is absent.
	 */
	public String GetFromSharedPref(String key, String defaultValue) {
		// MODE_PRIVATE is inherited from Context, so this matches the file mode the save method
		// uses; getString throws ClassCastException if the key holds a non-String value.
		SharedPreferences preferences = getSharedPreferences("MyData",
				MODE_PRIVATE);
		return preferences.getString(key, defaultValue);
	}

	/**
	 * Runs after onCreate and on every return to the foreground, so "step_now" reads "4" again
	 * whenever this screen becomes visible, for example after the user backs out of Others.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		SaveToSharedPref("step_now", "4");
	}

}
