/*
 * Runs the fourth step of the complaint flow for wireless coverage problems, with two choices: 4G
 * and Internet Broadband. A chosen label is committed under "step4" in the shared "MyData"
 * preferences, and Others is opened with the boolean extra "gotonumber" set to true. The header
 * labels show the step count and the earlier answers read from the same preferences. Icon taps
 * open Webview pages, the back row finishes the activity, and each action sends an analytics event
 * through the Tracker set in onCreate.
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

public class Step4_nocoverage_wireless extends BaseActivity {

	/**
	 * Set in onCreate before any listener is attached, so every click handler below can use it
	 * without a null check.
	 */
	private Tracker mTracker;
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The activity closes only after this handler returns, so the event send that follows
			// still runs.
			finish();
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Step 4 : Issue Details No Coverage Wireless")
			.setAction("Back Button Step 4 : Issue Details No Coverage Wireless")
			.build());
		}
	};
	/**
	 * Each link listener passes "from" = "url" and the page in "Url" to Webview; the event is sent
	 * after the launch is queued.
	 */
	private View.OnClickListener cfmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_wireless.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.portal.example");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("CFM Webview")
            .setAction("Link CFM Step 4 : Issue Details No Coverage Wireless")            
            .build());
		}
	};
	private View.OnClickListener instagramListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_wireless.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_forum/");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Instagram Webview")
            .setAction("Link Instagram Step 4 : Issue Details No Coverage Wireless")            
            .build());
		}
	};
	private View.OnClickListener twitterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_wireless.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Sample_Forum");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Twitter Webview")
            .setAction("Link Twitter Step 4 : Issue Details No Coverage Wireless")            
            .build());
		}
	};
	private View.OnClickListener facebookListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_wireless.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/sample.forum");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Facebook Webview")
            .setAction("Link Facebook Step 4 : Issue Details No Coverage Wireless")            
            .build());
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Must precede setContentView, because Android refuses window features after content
		// exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_nocoverage_wireless);
        // Throws ClassCastException unless the running Application object is an
        // AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        
        mTracker.setScreenName("Step 4 : Issue Details No Coverage Wireless Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        
        // onResume repeats this write, so the stored current step stays "4" after returning from
        // Others or Webview.
        SaveToSharedPref("step_now", "4");
        
        RelativeLayout four_G = (RelativeLayout) findViewById(R.id.four_G);
        RelativeLayout internet_broadband = (RelativeLayout) findViewById(R.id.internet_broadband);
        TextView complain_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView complain_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView step = (TextView) findViewById(R.id.txt_step);
        // With "step" stored as "5" this shows "Step 4 of 5"; with no stored value it shows "Step
        // 4 of ".
        step.setText("Step 4 of " + GetFromSharedPref("step", ""));
        complain_sp.setText(GetFromSharedPref("step2a",""));
        complain_type.setText(GetFromSharedPref("step2",""));
        
        ImageView cfm_icon = (ImageView) findViewById(R.id.cfm);
        cfm_icon.setOnClickListener(cfmListener);
        ImageView instagram_icon2 = (ImageView) findViewById(R.id.instagram_icon2);
	    instagram_icon2.setOnClickListener(instagramListener);
	    ImageView twitter_icon2 = (ImageView) findViewById(R.id.twitter_icon2);
	    twitter_icon2.setOnClickListener(twitterListener);
	    ImageView facebook_icon2 = (ImageView) findViewById(R.id.facebook_icon2);
	    facebook_icon2.setOnClickListener(facebookListener);
        	        
        // Both options set "gotonumber" to true for Others, save their own label as "step4" and
        // use that label as the event action.
        four_G.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Step4_nocoverage_wireless.this, Others.class);
				i.putExtra("gotonumber", true);
				startActivity(i);
				// The commit runs before Others is created, because startActivity only schedules
				// the launch on this same main thread.
				SaveToSharedPref("step4","4G");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details No Coverage Wireless")
				.setAction("4G")
				.build());
			}
		});
        internet_broadband.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Step4_nocoverage_wireless.this, Others.class);
				i.putExtra("gotonumber", true);
				startActivity(i);
				SaveToSharedPref("step4","Internet Broadband");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details No Coverage Wireless")
				.setAction("Internet Broadband")
				.build());
			}
		});
        // Wired last, after the option rows; each findViewById id must exist in the layout with
        // the cast type, or the cast or the listener call fails.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(backListener);
	}
	/**
	 * Stores one string with a blocking commit() and ignores the returned success flag; "MyData"
	 * is the same private file the other Step4 screens use.
	 */
	public void SaveToSharedPref(String key, String value){
		SharedPreferences settings = getSharedPreferences("MyData",MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, value);
	    editor.commit();
	}

	/**
	 * Gives defaultValue for a missing key; a value stored under the key with a type other than
	 * String makes getString throw ClassCastException.
	 */
	public String GetFromSharedPref(String key, String defaultValue){		
		SharedPreferences settings = getSharedPreferences("MyData",MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}
	/**
	 * Also called right after the first onCreate, so "step_now" is written twice on launch and
	 * rewritten on every return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SaveToSharedPref("step_now","4");
	}
}
