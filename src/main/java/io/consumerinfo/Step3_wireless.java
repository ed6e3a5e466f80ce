/*
 * Shows the third step of a wireless or mobile broadband complaint, where the user picks an issue
 * category. onCreate labels the screen from the "type" and "sp" intent extras, then wires nine
 * issue rows, four link icons and a back row. Each issue row writes a total step count under
 * "step" and its label under "step3" in the "MyData" preferences, starts the next screen and sends
 * an analytics event through the tracker set up in onCreate. Five rows open a category-specific
 * Step 4 screen and store a total of 6. The other four go straight to Others with a "gotonumber"
 * flag and store 5.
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

public class Step3_wireless extends BaseActivity {
    /**
     * Assigned once in onCreate and used by every click handler; the listeners are only attached
     * after this assignment, so no handler can run with it still null.
     */
    private Tracker mTracker;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step3_wireless);
        //GOOGLE ANALYTICS
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast only succeeds when the application object is an AnalyticsApplication; any other
        // application class makes it throw ClassCastException.
        mTracker = application.getDefaultTracker();
        // A screen name set on the tracker stays on it, so the event hits sent later by the click
        // handlers carry this name too.
        mTracker.setScreenName("Step 3 : Choose Issue Wireless");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // "step_now" records which step is on screen; onResume writes the same value again so it
        // is restored on every return.
        SaveToSharedPref("step_now", "3");

		// get intents and extras (if any)
		String complaint_type = getIntent().getStringExtra("type");
		String complaint_sp = getIntent().getStringExtra("sp");

		TextView txt_complaint_type = (TextView) findViewById(R.id.txt_complaint_type);
		TextView txt_complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);

		// Only the exact, case-sensitive string "wireless" gives the Wireless Broadband label; any
		// other value, for example "mobile" or "Wireless", falls to Mobile Broadband.
		if (complaint_type.equals("wireless")){
			txt_complaint_type.setText("Wireless Broadband");
		} else {
			txt_complaint_type.setText("Mobile Broadband");
		}
		txt_complaint_sp.setText(complaint_sp);

		// define layouts
		RelativeLayout btn_billing= (RelativeLayout)findViewById(R.id.billingandcharging);
		RelativeLayout btn_PoorCoverage= (RelativeLayout)findViewById(R.id.poorcoverage);
		RelativeLayout btn_PoorService = (RelativeLayout)findViewById(R.id.poorservice);
		RelativeLayout btn_MisleadingPromotion= (RelativeLayout)findViewById(R.id.misleadingpromotion);
		RelativeLayout btn_NoCoverage= (RelativeLayout)findViewById(R.id.nocoverage);
		RelativeLayout btn_Telecommunication = (RelativeLayout)findViewById(R.id.telecommunication);
		RelativeLayout btn_DisputeOnTC = (RelativeLayout)findViewById(R.id.disputeontc);
		RelativeLayout btn_UnfairPractice= (RelativeLayout)findViewById(R.id.unfairpractice);
		RelativeLayout btn_Others= (RelativeLayout)findViewById(R.id.others);
		// links
		ImageView cfm=(ImageView)findViewById(R.id.cfm);
		ImageView instagram=(ImageView)findViewById(R.id.instagram_icon2);
		ImageView twitter=(ImageView)findViewById(R.id.twitter_icon2);
		ImageView facebook=(ImageView)findViewById(R.id.facebook_icon2);

		// link1 to link4 are field initializers, which run when the object is constructed, so they
		// are already set when onCreate reaches here.
		cfm.setOnClickListener(link1);
		instagram.setOnClickListener(link2);
		twitter.setOnClickListener(link3);
		facebook.setOnClickListener(link4);


		// set click listener
		btn_billing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Five rows follow this pattern, each with its own Step 4 class: write "step",
				// start the screen, write "step3", send the event.
				Intent myIntent = new Intent(Step3_wireless.this, Step4_billingandcharging_wireless.class);
				// "step" holds the total number of steps, not the current one; a screen that
				// builds "Step 4 of " plus this value would show "Step 4 of 6" after this choice.
				SaveToSharedPref("step", "6");
				startActivity(myIntent);
				// Written after startActivity, yet the next screen still sees it: the new activity
				// is only created after this handler returns on the main thread, and commit() has
				// already written the value by then.
				SaveToSharedPref("step3", "Billing and Charging");
                // The category matches the screen name, and the action equals the label stored
                // under "step3".
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Billing and Charging")
                        .build());
			}

		});
		
		btn_PoorCoverage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Step4_poorcoverage_wireless.class);
				SaveToSharedPref("step", "6");
				startActivity(myIntent);
				SaveToSharedPref("step3", "Poor Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Poor Coverage")
                        .build());
			}
		
		});
		
		btn_PoorService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Step4_poorservice_wireless.class);
				SaveToSharedPref("step", "6");
				startActivity(myIntent);
				SaveToSharedPref("step3", "Poor Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Poor Service")
                        .build());
			}
		
		});
		
		btn_MisleadingPromotion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Step4_misleading_wireless.class);
				SaveToSharedPref("step", "6");
				startActivity(myIntent);
				SaveToSharedPref("step3", "Misleading Promotion");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Misleading Promotion")
                        .build());
			}
		
		});
		
		btn_NoCoverage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Step4_nocoverage_wireless.class);
				SaveToSharedPref("step", "6");
				startActivity(myIntent);
				SaveToSharedPref("step3", "No Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("No Coverage")
                        .build());
			}
		
		});
		
		btn_Telecommunication.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Others.class);
				// Stores 5 where the rows that open a Step 4 screen store 6, in line with these
				// four rows going straight to Others.
				SaveToSharedPref("step", "5");
				// All four rows that open Others pass this flag as true.
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				// The stored label "Telecommunication" differs from the analytics action
				// "Telecommunication Tower / Equipment", so preferences and analytics name this
				// row differently.
				SaveToSharedPref("step3", "Telecommunication");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Telecommunication Tower / Equipment")
                        .build());
			}
		
		});
		
		btn_DisputeOnTC.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Others.class);
				SaveToSharedPref("step", "5");
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step3", "Dispute On TC");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Dispute On TC")
                        .build());
			}
		
		});
		
		btn_UnfairPractice.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Others.class);
				SaveToSharedPref("step", "5");
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step3", "Unfair Practice");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Unfair Practice")
                        .build());
			}
		
		});
		
		btn_Others.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step3_wireless.this, Others.class);
				// Putting the extra before writing "step" makes no difference, since both finish
				// before startActivity.
				myIntent.putExtra("gotonumber", true);
				SaveToSharedPref("step", "5");
				startActivity(myIntent);
				SaveToSharedPref("step3", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Others")
                        .build());
			}
		
		});
	
		// back button
		LinearLayout back = (LinearLayout)findViewById(R.id.back);
		
		// The back row only closes this screen; it writes nothing to preferences.
		back.setOnClickListener(close1click);
	
		
	}
	/**
	 * Opens the in-app Webview with "from" set to "url" and the target address under "Url"; link2
	 * to link4 repeat this with other addresses and analytics categories.
	 */
	private View.OnClickListener link1 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step3_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Portal Webview")
                    .setAction("Link Portal Step 3 : Choose Issue Wireless")
                    .build());
		}
	};
	private View.OnClickListener link2 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step3_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/example_portal/");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 3 : Choose Issue Wireless")
                    .build());
		}
	};
	private View.OnClickListener link3 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step3_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Example_Portal");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 3 : Choose Issue Wireless")
                    .build());
		}
	};
	private View.OnClickListener link4 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step3_wireless.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/example.portal");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 3 : Choose Issue Wireless")
                    .build());
		}
	};
	private View.OnClickListener close1click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// finish() only asks for the activity to close, so the rest of this handler still runs
			// and the event is sent.
			finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 3 : Choose Issue Wireless")
                    .setAction("Back Button Step 3 : Choose Issue Wireless")
                    .build());
		}
	};
	/**
	 * "MyData" is shared by every screen that uses this name, so all keys
	 * share one namespace. commit() writes synchronously on the UI thread, and its boolean result
	 * is ignored.
	 */
	public void SaveToSharedPref(String key, String value) {
		SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * onResume runs after onCreate on first show and again on every return, so "step_now" is reset
	 * to "3" whenever this screen is visible again, for example after going back from a screen
	 * that stored "4".
	 */
	@Override
	protected void onResume () {
		super.onResume();
		SaveToSharedPref("step_now", "3");
	}
}
