/*
 * Shows step 4 for unfair-practice fixed-line complaints as a yes/no choice: yes opens
 * MadeComplaint, no opens Others, and each choice sends an analytics event. onCreate marks
 * "step_now" as "4" in the private "MyData" preferences and fills the two header lines from
 * "step2a" and "step2". Unlike the other step-4 screens, this one stores no "step4" value and sets
 * no "Step 4 of" label, so the answer is carried forward only by which screen is opened.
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

public class Step4_unfairpractice_fixedline extends BaseActivity {

	private Tracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step4_unfairpractice_fixedline);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("Step 4 : Issue Details Unfair Practice Fixed Line Screen");
		// Sent once per onCreate, after the screen name has been set on the tracker.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		SaveToSharedPref("step_now", "4");

		final RelativeLayout yes = (RelativeLayout) findViewById(R.id.yes);
		final RelativeLayout no = (RelativeLayout) findViewById(R.id.no);
		final TextView txt_sp = (TextView) findViewById(R.id.txt_complaint_sp);
		final TextView txt_type = (TextView) findViewById(R.id.txt_complaint_type);

		// The "" defaults show blank header lines when the keys are absent.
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

		// The two buttons write nothing to preferences; only the target activity differs.
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_unfairpractice_fixedline.this,
						MadeComplaint.class);
				startActivity(intent);

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details SMS")
						.setAction("Button Yes Step 4 : Issue Details Unfair Practice Fixed Line")
						.build());
			}
		});

		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens Others without extras, as the SMS screen does.
				Intent intent = new Intent(Step4_unfairpractice_fixedline.this,
						Others.class);
				startActivity(intent);

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 4 : Issue Details SMS")
						.setAction("Button No Step 4 : Issue Details Unfair Practice Fixed Line")
						.build());
			}
		});
		
		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(close1);

	}

	/**
	 * Built as a field initialiser before onCreate; mTracker is read only on click, after onCreate
	 * has assigned it, and finish() only schedules teardown, so the event is still sent.
	 */
	private OnClickListener close1 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
			
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Step 4 : Issue Details SMS")
					.setAction("Back Button Step 4 : Issue Details Unfair Practice Fixed Line")
					.build());
		}
	};

	/**
	 * Opens Webview with "from" set to "url" and the address under "Url"; the other three link
	 * listeners differ only in the address and event text.
	 */
	private OnClickListener link1 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_unfairpractice_fixedline.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("CFM Webview")
			.setAction("Link CFM Step 4 : Issue Details Unfair Practice Fixed Line")
			.build());
		}
	};

	private OnClickListener link2 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_unfairpractice_fixedline.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_page/");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Instagram Webview")
			.setAction("Link Instagram Step 4 : Issue Details Unfair Practice Fixed Line")
			.build());
		}
	};

	private OnClickListener link3 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_unfairpractice_fixedline.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/sample_page");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Twitter Webview")
			.setAction("Link Twitter Step 4 : Issue Details Unfair Practice Fixed Line")
			.build());
		}
	};

	private OnClickListener link4 = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Step4_unfairpractice_fixedline.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url",
					"https://m.facebook.com/sample.page");
			startActivity(intent);
			
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Facebook Webview")
			.setAction("Link Facebook Step 4 : Issue Details Unfair Practice Fixed Line")
			.build());
		}
	};

	/**
	 * commit() writes synchronously to the shared "MyData" file; on this screen it is called only
	 * for "step_now".
	 */
	public void SaveToSharedPref(String key, String value) {
		SharedPreferences preferences = getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value); // Storing string
		editor.commit(); // commit changes
	}

	/**
	 * Falls back to defaultValue for absent keys.
	 */
	public String GetFromSharedPref(String key, String defaultValue) {
		// Returns the stored string, or the default when the key is absent; getString throws
		// ClassCastException if the key holds a non-String value.
		SharedPreferences preferences = getSharedPreferences("MyData",
				MODE_PRIVATE);
		return preferences.getString(key, defaultValue);
	}

	/**
	 * Runs after onCreate and on each return to the foreground, so "step_now" reads "4" again
	 * after the user comes back from MadeComplaint or Others.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		SaveToSharedPref("step_now", "4");
	}

}
