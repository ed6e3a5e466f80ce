/*
 * Shows the fourth step of a poor-coverage complaint for a mobile phone, where the user picks the
 * affected service and is then sent to the Others screen. onCreate marks step_now as "4" in the
 * private "MyData" preferences. It fills the header from the "step", "step2a" and "step2" values
 * saved by earlier steps, then attaches every click listener. Tapping an option saves its label
 * under "step4" and logs an analytics event through the tracker taken from AnalyticsApplication.
 * The four icons open Webview at fixed addresses, the back area closes the screen, and onResume
 * writes step_now again.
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

public class Step4_poorcoverage_mobilephone extends BaseActivity {

	/**
	 * Assigned in onCreate from the application's default tracker. Every listener here uses it
	 * only when clicked, which can only happen after onCreate has set it.
	 */
	private Tracker mTracker;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		// This must come before setContentView, because Android refuses window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView (R.layout.step4_poor_coverage);
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		mTracker.setScreenName("Step 4 : Issue Details Poor Coverage Mobile Phone Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		SaveToSharedPref("step_now", "4");
		
		RelativeLayout	three_G = (RelativeLayout)findViewById(R.id.three_G);
		RelativeLayout	four_G = (RelativeLayout)findViewById(R.id.four_G);
		RelativeLayout	fix = (RelativeLayout)findViewById(R.id.fixedline);	
		RelativeLayout	mobilephone = (RelativeLayout)findViewById(R.id.mobilephone);
		TextView txt_complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
		TextView txt_complaint_type = (TextView)findViewById(R.id.txt_complaint_type);
		TextView txt_step = (TextView)findViewById(R.id.txt_step);
				
		// A missing "step" key gives an empty string. So the header reads "Step 4 of " when
		// nothing was stored, and "Step 4 of 5" when "step" holds "5".
		txt_step.setText("Step 4 of " + GetFromSharedPref("step", ""));
		// Both fields show blank if the earlier steps never stored "step2a" or "step2".
		txt_complaint_sp.setText(GetFromSharedPref("step2a", ""));
		txt_complaint_type.setText(GetFromSharedPref("step2", ""));
		
		// Hiding the fixed line row means only the 3G, 4G and mobile phone rows can be tapped,
		// although a listener is still attached to the hidden row below.
		fix.setVisibility(View.GONE);
		
		ImageView cfm = (ImageView)findViewById(R.id.cfm);
		cfm.setOnClickListener(link1);
		
		ImageView instagram_icon = (ImageView)findViewById(R.id.instagram_icon2);
		instagram_icon.setOnClickListener(link2);
		
		ImageView twitter_icon = (ImageView)findViewById(R.id.twitter_icon2);
		twitter_icon.setOnClickListener(link3);
		
		ImageView facebook_icon = (ImageView)findViewById(R.id.facebook_icon2);
		facebook_icon.setOnClickListener(link4);
		
		three_G.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// startActivity only queues the launch, and Others is created after this handler
				// returns. So the "step4" value saved two lines down is already committed by the
				// time the new screen starts.
				Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "3G");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Mobile Phone")
				.setAction("3G")
				.build());
			}
			
		});
		
		four_G.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "4G");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Mobile Phone")
				.setAction("4G")
				.build());
			}
			
		});
		
		fix.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// This has the same flow as the 3G row with the label "Fixed Line", and it only
				// fires if the row is made visible.
				Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "Fixed Line");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Mobile Phone")
				.setAction("Fixed Line")
				.build());
			}
			
		});
		
		mobilephone.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// None of the four option rows adds an extra to the Intent; they differ only in
				// the "step4" label and the event action.
				Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Others.class);
				startActivity(intent);
				SaveToSharedPref("step4", "Mobile Phone");
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 4 : Issue Details Poor Coverage Mobile Phone")
				.setAction("Mobile Phone")
				.build());
			}
			
		});
		
		// The LinearLayout with id back serves as this screen's close control.
		LinearLayout closeButton = (LinearLayout) findViewById(R.id.back);
		closeButton.setOnClickListener(close1);
		
	}
	
	/**
	 * finish() only schedules the teardown, so the analytics event sent after it still goes out.
	 */
	private View.OnClickListener close1 = new View.OnClickListener() {
		public void onClick(View view) {		
			Step4_poorcoverage_mobilephone.this.finish();
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Step 4 : Issue Details Poor Coverage Mobile Phone")
					.setAction("Mobile Phone")
					.build());
		}
	};
	
	/**
	 * Opens the private "MyData" file on every call and writes with commit(), which returns only
	 * after the write. Calling it again with the same key replaces the earlier value.
	 */
	public void SaveToSharedPref (String key, String value){
		SharedPreferences sharedPref = getSharedPreferences("MyData", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.commit();		
	}
	
	/**
	 * defaultValue is returned when key is absent. A non-String stored under key makes
	 * getString throw ClassCastException.
	 */
	public String GetFromSharedPref (String key, String defaultValue){
		SharedPreferences sharedPref = getSharedPreferences("MyData", MODE_PRIVATE);
		return sharedPref.getString(key,defaultValue);		
	}
	
	/**
	 * link1 to link4 share one shape. Each opens Webview with "from" set to "url" and a fixed
	 * address under "Url", then logs an event whose category names the site and whose action names
	 * this screen.
	 */
	private View.OnClickListener link1 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.sample-org.example");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("SampleOrg Webview")
					.setAction("Link SampleOrg Step 4 : Issue Details Poor Coverage Mobile Phone")
					.build());
		}
	};
	
	private View.OnClickListener link2 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_org/");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Instagram Webview")
					.setAction("Link Instagram Step 4 : Issue Details Poor Coverage Mobile Phone")
					.build());
		}
	};
	
	private View.OnClickListener link3 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/sample_org");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Twitter Webview")
					.setAction("Link Twitter Step 4 : Issue Details Poor Coverage Mobile Phone")
					.build());
		}
	};
	
	private View.OnClickListener link4 = new View.OnClickListener() {
		public void onClick(View v) {			
			Intent intent = new Intent(Step4_poorcoverage_mobilephone.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/sample.org");
			startActivity(intent);	
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Facebook Webview")
					.setAction("Link Facebook Step 4 : Issue Details Poor Coverage Mobile Phone")
					.build());
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Writes the marker again whenever the screen returns to the foreground, for example on
		// back from a later screen. This holds even if another screen changed step_now meanwhile.
		SaveToSharedPref("step_now", "4");
	}
	
}
