/*
 * Runs the fourth step of a complaint flow for mobile-phone coverage problems: it shows the
 * answers saved in earlier steps and offers three choices, 4G, 3G and Mobile Phone. Tapping a
 * choice stores its label under "step4" in the shared "MyData" preferences and opens Others, so
 * the screen passes the answer on through those preferences rather than through the Intent. Four
 * icons open Webview pages, and the back row closes the screen. Every tap and the screen view
 * itself are reported through the analytics Tracker, which onCreate must fetch before any listener
 * can run.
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

public class Step4_nocoverage_mobilephone extends BaseActivity {

	/**
	 * Null until onCreate assigns it; the listeners that read it are attached only after that, so
	 * a tap always finds it set.
	 */
	private Tracker mTracker;
	/**
	 * finish() only asks for the activity to close and does not stop this method, so the back
	 * event below is still sent.
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Step 4 : Issue Details No Coverage Mobilephone")
			.setAction("Back Button Step 4 : Issue Details No Coverage Mobilephone")
			.build());
		}
	};
	/**
	 * Webview gets "from" set to "url" and the page under "Url"; startActivity returns at once, so
	 * the event is sent while this screen is still showing.
	 */
	private View.OnClickListener cfmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_mobilephone.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.portal.example");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("CFM Webview")
            .setAction("Link CFM Step 4 : Issue Details No Coverage Mobilephone")
            .build());
		}
	};
	/**
	 * Same pattern as the listener above; only the page, the category and the action text differ,
	 * and the two listeners below follow it as well.
	 */
	private View.OnClickListener instagramListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_mobilephone.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_forum/");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Instagram Webview")
            .setAction("Link Instagram Step 4 : Issue Details No Coverage Mobilephone")            
            .build());
		}
	};
	private View.OnClickListener twitterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_mobilephone.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Sample_Forum");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Twitter Webview")
            .setAction("Link Twitter Step 4 : Issue Details No Coverage Mobilephone")
            .build());
		}
	};
	private View.OnClickListener facebookListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_nocoverage_mobilephone.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/sample.forum");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Facebook Webview")
            .setAction("Link Facebook Step 4 : Issue Details No Coverage Mobilephone")
            .build());
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Android rejects a window feature request once content has been added, so this call must
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_no_coverage);
        
        // The cast only succeeds if the app's Application object is an AnalyticsApplication;
        // otherwise it throws ClassCastException here.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        
        mTracker.setScreenName("Step 4 : Issue Details No Coverage Mobilephone Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        
        // Written here and again in onResume, so "step_now" reads "4" both on first display and on
        // every return to this screen.
        SaveToSharedPref("step_now", "4");
        
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(backListener);
        RelativeLayout four_G = (RelativeLayout) findViewById(R.id.four_G);
        RelativeLayout three_G = (RelativeLayout) findViewById(R.id.three_G);
        RelativeLayout mobilephone = (RelativeLayout) findViewById(R.id.mobilephone);
        TextView complain_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView complain_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView step = (TextView) findViewById(R.id.txt_step);
        // If "step" holds "6" the label reads "Step 4 of 6"; if the key is absent the default ""
        // leaves just "Step 4 of ".
        step.setText("Step 4 of " + GetFromSharedPref("step", ""));
        // "step2a" fills the first complaint label and "step2" the second; a key that was never
        // saved shows as empty text.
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
        
        // Each of the three options opens Others, stores its label as "step4" and sends that same
        // label as the event action; unlike the wireless and fibre screens, no "gotonumber" extra
        // is added.
        four_G.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Step4_nocoverage_mobilephone.this, Others.class);
				startActivity(i);
				// startActivity only queues the launch, so this synchronous commit completes on
				// the main thread before Others is created and can read "step4".
				SaveToSharedPref("step4","4G");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details No Coverage Mobilephone")
				.setAction("4G")
				.build());
			}
		});
        three_G.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Step4_nocoverage_mobilephone.this, Others.class);
				startActivity(i);
				SaveToSharedPref("step4","3G");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details No Coverage Mobilephone")
				.setAction("3G")
				.build());
			}
		});
        mobilephone.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Step4_nocoverage_mobilephone.this, Others.class);
				startActivity(i);
				SaveToSharedPref("step4","Mobile Phone");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details No Coverage Mobilephone")
				.setAction("Mobile Phone")
				.build());
			}
		});
	}
	/**
	 * commit() writes to disk synchronously on the calling thread, here the main thread, and its
	 * success flag is ignored; all three screens share the private "MyData" file, so keys such as
	 * "step4" overwrite one another.
	 */
	public void SaveToSharedPref(String key, String value){
		SharedPreferences settings = getSharedPreferences("MyData",MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, value);
	    editor.commit();
	}

	/**
	 * Returns defaultValue when the key is absent, and throws ClassCastException if the key was
	 * stored with a non-string type.
	 */
	public String GetFromSharedPref(String key, String defaultValue){		
		SharedPreferences settings = getSharedPreferences("MyData",MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}
	/**
	 * onResume also runs straight after onCreate, so the first display writes "step_now" twice; on
	 * a later resume it sets the value back to "4" whatever was stored meanwhile.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SaveToSharedPref("step_now","4");
	}
}
