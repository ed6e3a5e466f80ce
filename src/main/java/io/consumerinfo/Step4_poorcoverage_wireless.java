/*
 * Shows step four of the complaint flow for poor wireless coverage, where the user picks 4G or
 * internet broadband and moves on to Others. onCreate marks step_now as "4" in the "MyData"
 * preferences and shows the step count, provider and complaint type stored by earlier steps. It
 * then registers the listeners. Each option saves its label under "step4", opens Others with
 * "gotonumber" set to true and logs an analytics event. The icon listeners open Webview at fixed
 * addresses, the back area finishes the activity, and onResume writes the step marker again.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step4_poorcoverage_wireless extends BaseActivity {

	/**
	 * Filled in onCreate from the application's default tracker. All listeners rely on it being
	 * set, which holds because clicks arrive only after onCreate.
	 */
	private Tracker mTracker;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// Has to run before setContentView, since window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView (R.layout.step4_poorcoverage_wireless);
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("Step 4 : Issue Details Poor Coverage Wireless Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		SaveToSharedPref("step_now", "4");
		
		RelativeLayout four_G = (RelativeLayout)findViewById(R.id.four_G);
		RelativeLayout internet_broadband = (RelativeLayout)findViewById(R.id.internet_broadband);
		TextView txt_complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
		TextView txt_complaint_type = (TextView)findViewById(R.id.txt_complaint_type);
		TextView txt_step = (TextView)findViewById(R.id.txt_step);
		
		// When no "step" key exists, the empty default yields "Step 4 of "; a stored "4" yields
		// "Step 4 of 4".
		txt_step.setText("Step 4 of " + GetFromSharedPref("step", ""));
		txt_complaint_sp.setText(GetFromSharedPref("step2a", ""));
		txt_complaint_type.setText(GetFromSharedPref("step2", ""));
		
		ImageView cfm = (ImageView)findViewById(R.id.cfm);
		cfm.setOnClickListener(link1);
		
		ImageView instagram_icon = (ImageView)findViewById(R.id.instagram_icon2);
		instagram_icon.setOnClickListener(link2);
		
		ImageView twitter_icon = (ImageView)findViewById(R.id.twitter_icon2);
		twitter_icon.setOnClickListener(link3);
		
		ImageView facebook_icon = (ImageView)findViewById(R.id.facebook_icon2);
		facebook_icon.setOnClickListener(link4);
		
		// Both option rows pass "gotonumber" as true and differ only in the label saved under
		// "step4" and the event action, "4G" or "Internet Broadband".
		four_G.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorcoverage_wireless.this, Others.class);
				intent.putExtra("gotonumber", true);
				// Saving after startActivity still works, because Others is created only after
				// this click handler has returned.
				startActivity(intent);
				SaveToSharedPref("step4", "4G");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Wireless")
				.setAction("4G")
				.build());
			}
		});
		
		internet_broadband.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Step4_poorcoverage_wireless.this, Others.class);
				intent.putExtra("gotonumber", true);
				startActivity(intent);
				SaveToSharedPref("step4", "Internet Broadband");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Wireless")
				.setAction("Internet Broadband")
				.build());
			}
		});
		
		LinearLayout closeButton = (LinearLayout) findViewById(R.id.back);
		closeButton.setOnClickListener(close1);
		
	}
	
	private View.OnClickListener close1 = new View.OnClickListener() {
		public void onClick(View view) {		
			// finish() only marks the activity for closing, so the back button event on the next
			// line is still sent.
			Step4_poorcoverage_wireless.this.finish();
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Step 4 : Issue Details Poor Coverage Wireless")
					.setAction("Back Button Step 4 : Issue Details Poor Coverage Wireless")
					.build());
		}
	};
	
	/**
	 * Blocking commit() on the UI thread. "MyData" is the same file these step screens use, and a
	 * repeated key is overwritten.
	 */
	public void SaveToSharedPref (String key, String value){
		SharedPreferences sharedPref = getSharedPreferences("MyData", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.commit();		
	}
	
	/**
	 * defaultValue is returned only when key is missing. A non-String under key throws
	 * ClassCastException.
	 */
	public String GetFromSharedPref (String key, String defaultValue){
		SharedPreferences sharedPref = getSharedPreferences("MyData", MODE_PRIVATE);
		return sharedPref.getString(key,defaultValue);		
	}
	
	/**
	 * link1 to link4 follow one pattern: Webview gets "from" set to "url" and a fixed "Url". A
	 * click event is then logged with the site as category and this wireless step in the action.
	 */
	private View.OnClickListener link1 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.sample-org.example");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("SampleOrg Webview")
					.setAction("Link SampleOrg Step 4 : Issue Details Poor Coverage Wireless")
					.build());
		}
	};
	
	private View.OnClickListener link2 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_org/");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Instagram Webview")
					.setAction("Link Instagram Step 4 : Issue Details Poor Coverage Wireless")
					.build());
		}
	};
	
	private View.OnClickListener link3 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/sample_org");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Twitter Webview")
					.setAction("Link Twitter Step 4 : Issue Details Poor Coverage Wireless")
					.build());
		}
	};
	
	private View.OnClickListener link4 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/sample.org");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Facebook Webview")
					.setAction("Link Facebook Step 4 : Issue Details Poor Coverage Wireless")
					.build());
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen resets step_now to "4", whatever value another screen stored
		// while this one was in the background.
		SaveToSharedPref("step_now", "4");
	}
	
}
