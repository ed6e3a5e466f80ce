/*
 * Runs the fourth step of the complaint flow for poor fibre coverage, with a single choice, Fibre
 * Broadband. Tapping it commits "Fibre Broadband" as "step4" in the shared "MyData" preferences
 * and opens Others with "gotonumber" set to true. The header shows the step count and the earlier
 * answers read back from those preferences. Webview links, the back row and the screen itself each
 * report to the analytics Tracker obtained in onCreate.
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

public class Step4_poorcoverage_fibre extends BaseActivity {

	/**
	 * Assigned in onCreate ahead of every setOnClickListener call, so no handler can see it null.
	 */
	private Tracker mTracker;
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// finish() does not end this method, so the back event is still sent after it.
			finish();
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Step 4 : Issue Details Poor Coverage Fibre Broadband")
			.setAction("Back Button Step 4 : Issue Details Poor Coverage Fibre Broadband")
			.build());
		}
	};
	/**
	 * Like the three link listeners after it, this opens Webview with "from" = "url" and a page
	 * under "Url", then logs its own category and action.
	 */
	private View.OnClickListener cfmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_poorcoverage_fibre.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.portal.example");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("CFM Webview")
            .setAction("Link CFM Step 4 : Issue Details Poor Coverage Fibre Broadband")            
            .build());
		}
	};
	private View.OnClickListener instagramListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_poorcoverage_fibre.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_forum/");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Instagram Webview")
            .setAction("Link Instagram Step 4 : Issue Details Poor Coverage Fibre Broadband")            
            .build());
		}
	};
	private View.OnClickListener twitterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_poorcoverage_fibre.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Sample_Forum");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Twitter Webview")
            .setAction("Link Twitter Step 4 : Issue Details Poor Coverage Fibre Broadband")            
            .build());
		}
	};
	private View.OnClickListener facebookListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {				
			Intent intent = new Intent(Step4_poorcoverage_fibre.this, Webview.class);			
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/sample.forum");			
			startActivity(intent);
			
	        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory("Facebook Webview")
            .setAction("Link Facebook Step 4 : Issue Details Poor Coverage Fibre Broadband")            
            .build());
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Has to run before setContentView, or Android throws because content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_poorcoverage_fibre);
        // The cast fails with ClassCastException unless the Application object is an
        // AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        
        mTracker.setScreenName("Step 4 : Issue Details Poor Coverage Fibre Broadband Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        
        // Kept at "4" here and in onResume, so the value holds whether the screen is new or
        // returned to.
        SaveToSharedPref("step_now", "4");
        
        RelativeLayout fibre_broadband = (RelativeLayout) findViewById(R.id.fibre_broadband);
        TextView complain_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView complain_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView step = (TextView) findViewById(R.id.txt_step);
        // For a stored "step" of "7" the label becomes "Step 4 of 7"; with nothing stored it ends
        // after "of ".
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
        // The only option on this screen: it saves its label as "step4", sends the same label as
        // the action, and sets "gotonumber" to true for Others.
        fibre_broadband.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Step4_poorcoverage_fibre.this, Others.class);
				i.putExtra("gotonumber", true);
				startActivity(i);
				// Saved after startActivity, yet still before Others is created, because the
				// launch is only queued on the main thread.
				SaveToSharedPref("step4","Fibre Broadband");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Fibre Broadband")
				.setAction("Fibre Broadband")
				.build());
				
			}
		});
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(backListener);
	}
	/**
	 * Blocking commit() on the main thread with its result ignored; keys are shared with every
	 * screen that opens "MyData".
	 */
	public void SaveToSharedPref(String key, String value){
		SharedPreferences settings = getSharedPreferences("MyData",MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, value);
	    editor.commit();
	}

	/**
	 * Returns defaultValue when the key is missing, and throws ClassCastException if the stored
	 * value under the key is not a string.
	 */
	public String GetFromSharedPref(String key, String defaultValue){		
		SharedPreferences settings = getSharedPreferences("MyData",MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}
	/**
	 * Follows onCreate on first display as well, so "step_now" is written twice then and reset to
	 * "4" on each later resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SaveToSharedPref("step_now","4");
	}
}
