/*
 * Shows step four of the complaint flow for poor Pay TV coverage, which offers a single option, TV
 * transmission. onCreate sets step_now to "4" in the "MyData" preferences and shows the step
 * count, provider and complaint type saved by earlier steps. It then attaches the listeners.
 * Choosing the option stores "Pay TV" under "step4", logs an event and opens Others with the
 * "gotonumber" extra. The four icons open Webview at fixed addresses, the back area finishes the
 * screen, and onResume restores the step marker.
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

public class Step4_poorcoverage_pay extends BaseActivity {

	/**
	 * Set in onCreate; the listeners read it only when clicked, which is always after that
	 * assignment.
	 */
	private Tracker mTracker;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// Must be requested before setContentView, or Android rejects the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView (R.layout.step4_poorcoverage_pay);
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("Step 4 : Issue Details Poor Coverage Pay TV Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		SaveToSharedPref("step_now", "4");
		
		RelativeLayout tv_transmission = (RelativeLayout)findViewById(R.id.tv_transmission);
		TextView txt_complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
		TextView txt_complaint_type = (TextView)findViewById(R.id.txt_complaint_type);
		TextView txt_step = (TextView)findViewById(R.id.txt_step);
		
		// An absent "step" key leaves the header as "Step 4 of "; a stored "3" gives "Step 4 of
		// 3".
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
		
		tv_transmission.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorcoverage_pay.this, Others.class);
				// Passes true under "gotonumber", which the mobile phone step does not. The saved
				// label "Pay TV" also differs from the event action "TV Transmission", so
				// preferences and analytics name the choice differently.
				intent.putExtra("gotonumber", true);
				// Others starts only after this handler returns, so the "step4" write on the next
				// line is committed before that screen is created.
				startActivity(intent);
				SaveToSharedPref("step4", "Pay TV");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Pay TV")
				.setAction("TV Transmission")
				.build());
			}
		});
		
		LinearLayout closeButton = (LinearLayout) findViewById(R.id.back);
		closeButton.setOnClickListener(close1);
		
	}
	
	private View.OnClickListener close1 = new View.OnClickListener() {
		public void onClick(View view) {		
			// The event below is still sent, because finish() does not stop this method from
			// running.
			Step4_poorcoverage_pay.this.finish();
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Step 4 : Issue Details Poor Coverage Pay TV")
					.setAction("Back Button Step 4 : Issue Details Poor Coverage Pay TV")
					.build());
		}
	};
	
	/**
	 * Synchronous commit() on the UI thread. It overwrites key in the "MyData" file shared by
	 * these step screens.
	 */
	public void SaveToSharedPref (String key, String value){
		SharedPreferences sharedPref = getSharedPreferences("MyData", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.commit();		
	}
	
	/**
	 * Returns defaultValue when key is absent, and throws ClassCastException if key holds a non-String.
	 */
	public String GetFromSharedPref (String key, String defaultValue){
		SharedPreferences sharedPref = getSharedPreferences("MyData", MODE_PRIVATE);
		return sharedPref.getString(key,defaultValue);		
	}
	
	/**
	 * Each of link1 to link4 opens Webview with "from" set to "url" and a fixed "Url". It then
	 * sends an event whose category names the site and whose action names the Pay TV step.
	 */
	private View.OnClickListener link1 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_pay.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.sample-org.example");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("SampleOrg Webview")
					.setAction("Link SampleOrg Step 4 : Issue Details Poor Coverage Pay TV")
					.build());
		}
	};
	
	private View.OnClickListener link2 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_pay.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_org/");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Instagram Webview")
					.setAction("Link Instagram Step 4 : Issue Details Poor Coverage Pay TV")
					.build());
		}
	};
	
	private View.OnClickListener link3 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_pay.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/sample_org");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Twitter Webview")
					.setAction("Link Twitter Step 4 : Issue Details Poor Coverage Pay TV")
					.build());
		}
	};
	
	private View.OnClickListener link4 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_pay.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/sample.org");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Facebook Webview")
					.setAction("Link Facebook Step 4 : Issue Details Poor Coverage Pay TV")
					.build());
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground writes step_now as "4" again, covering any change made by
		// another screen in the meantime.
		SaveToSharedPref("step_now", "4");
	}
	
}
