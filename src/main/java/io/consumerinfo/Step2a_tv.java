/*
 * Shows the TV provider screen, which has a single provider tile. onCreate logs a screen view,
 * saves step_now "2", serviceprovidername "tv" and step "7" to the private preferences file, then
 * wires the tile, the footer icons and the back bar. The tile opens Step3_pay with type "free"
 * rather than "pay", stores the provider string under step2a and logs an event. Listeners rely on
 * mTracker, which onCreate assigns before the views can be clicked, and onResume rewrites step_now
 * on each return.
 */
package io.consumerinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step2a_tv extends BaseActivity{
	 /**
	  * Shared analytics tracker; assigned in onCreate before any listener can run.
	  */
	 private Tracker mTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android throws if a window feature is
		// requested after the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step2a_tv);
		 // Obtain the shared Tracker instance.
	    AnalyticsApplication application = (AnalyticsApplication) getApplication();	  
	    mTracker = application.getDefaultTracker();
	    mTracker.setScreenName("Step 2 A : Service Provider Pay TV Screen");
	    mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Also rewritten in onResume, so the stored step returns to "2" whenever this screen
		// regains focus.
		SaveToSharedPref("step_now","2");
		RelativeLayout mediaPrima = (RelativeLayout)findViewById(R.id.mediaprima);
		
		ImageView cfm = (ImageView)findViewById(R.id.cfm);
		cfm.setOnClickListener(link1);
		ImageView instagram = (ImageView)findViewById(R.id.instagram_icon2);
		instagram.setOnClickListener(link2);
		ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
		twitter.setOnClickListener(link3);
		ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
		facebook.setOnClickListener(link4);
		// The step value matches the pay screen's "7"; this screen and that one differ here only
		// in serviceprovidername and, below, in the "type" extra.
		SaveToSharedPref("serviceprovidername","tv");
		SaveToSharedPref("step","7");
		// Opens the same Step3_pay screen as the pay flow but passes type "free", so that screen
		// can tell the two origins apart; the provider string goes both in the intent and under
		// step2a.
		mediaPrima.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_tv.this,Step3_pay.class);
					intent.putExtra("type", "free");
					intent.putExtra("sp", "Media Prima");
					startActivity(intent);
					// startActivity returns immediately, so this save and the event below finish
					// before the next screen appears.
					SaveToSharedPref("step2a","Media Prima");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider TV")
				      .setAction("Media Prima")
				      .build()); 	
				
			}
		});
		
		
		LinearLayout back = (LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(close1);
	}
	/**
	 * Writes a single string into the private "MyData" preferences and commits synchronously; the
	 * boolean result is discarded and a repeated key replaces its old value.
	 */
	public void SaveToSharedPref(String key, String value) {  
		SharedPreferences sharedPreferences = this.getSharedPreferences(    
		"MyData", Context.MODE_PRIVATE);      
		SharedPreferences.Editor sharedPreferencesEditor=sharedPreferences.edit();    
		sharedPreferencesEditor.putString(key, value);    
		sharedPreferencesEditor.commit();  
	}
	/**
	 * Back-bar handler; finish only requests closing, so the event send after it still executes.
	 */
	private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(final View v) {
        	finish();
        	 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Step 2 A : Service Provider Pay TV")
		      .setAction("Back Button Step 2 A : Service Provider Pay TV")
		      .build());
        }
    };
    /**
     * Link listeners open Webview with "from" set to "url" and the address under "Url", then log
     * an event whose category names the destination.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_tv.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.site.example");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Site Webview")
		      .setAction("Link Site Step 2 A : Service Provider Pay TV Screen")
		      .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_tv.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/example_account/");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Instagram Webview")
		      .setAction("Link Instagram Step 2 A : Service Provider Pay TV Screen")
		      .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_tv.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Example_Account");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Twitter Webview")
		      .setAction("Link Twitter Step 2 A : Service Provider Pay TV Screen")
		      .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_tv.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/example.account");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Facebook Webview")
		      .setAction("Link Facebook Step 2 A : Service Provider Pay TV Screen")
		      .build());
        }
    };
	/**
	 * Called on first display and on each return, restoring step_now to "2".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SaveToSharedPref("step_now","2");
	}
}
