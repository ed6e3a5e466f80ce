/*
 * Shows the step-three choice of issue for a mobile phone complaint, with the provider name passed
 * in the launching intent. Tapping an issue row records progress in the "MyData" preferences,
 * opens the next screen for that issue and sends an analytics event. Four icon listeners open a
 * Webview screen with a fixed address, and the back row finishes the activity. SaveToSharedPref is
 * the only write path for stored values here. onResume marks this screen as the current step again
 * each time it returns to the foreground.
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

public class Step3_mobilephone extends BaseActivity{
	/**
	 * Assigned in onCreate and read by every click listener; the listeners can only fire after
	 * onCreate has attached them, so the field is set by then.
	 */
	private Tracker mTracker;
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step3_mobilephone);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs the manifest to name AnalyticsApplication as the app's Application class;
        // any other class would throw ClassCastException here.
        mTracker =  application.getDefaultTracker();

        // The screen name stays set on the tracker, so it goes with the screen view sent next and
        // with the event hits this screen sends later.
        mTracker.setScreenName("Step 3 : Choose Issue Mobile Phone Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Marks this screen as current as soon as it is created; onResume writes the same value
		// again on every return.
		SaveToSharedPref("step_now", "3");

		Intent intent = getIntent();
		// A missing "sp" extra gives null, and TextView then shows an empty label rather than
		// failing.
		String sp = intent.getStringExtra("sp");

		TextView serviceprovider = (TextView) findViewById (R.id.txt_complaint_sp);
		serviceprovider.setText(sp);

		RelativeLayout billingandcharging = (RelativeLayout)findViewById(R.id.billingandcharging);
		RelativeLayout poorcoverage = (RelativeLayout)findViewById(R.id.poorcoverage);
		RelativeLayout poorservice = (RelativeLayout)findViewById(R.id.poorservice);
		RelativeLayout unfairpractice = (RelativeLayout)findViewById(R.id.unfairpractice);
		RelativeLayout disputeontc = (RelativeLayout)findViewById(R.id.disputeontc);
		RelativeLayout misleadingpromotion = (RelativeLayout)findViewById(R.id.misleadingpromotion);
		RelativeLayout mms = (RelativeLayout)findViewById(R.id.mms);
		RelativeLayout sms = (RelativeLayout)findViewById(R.id.sms);
		RelativeLayout nocoverage = (RelativeLayout)findViewById(R.id.nocoverage);
		RelativeLayout telecommunication = (RelativeLayout)findViewById(R.id.telecommunication);
		RelativeLayout others = (RelativeLayout)findViewById(R.id.others);
		
		ImageView cfm = (ImageView) findViewById (R.id.cfm);
		ImageView instagram = (ImageView) findViewById (R.id.instagram_icon2);
		ImageView twitter = (ImageView) findViewById (R.id.twitter_icon2);
		ImageView facebook = (ImageView) findViewById (R.id.facebook_icon2);

		// The listeners are instance fields, initialised when the activity object is built, so
		// they already exist when onCreate attaches them.
		cfm.setOnClickListener(link1);
		instagram.setOnClickListener(link2);
		twitter.setOnClickListener(link3);
		facebook.setOnClickListener(link4);

		// Every issue row runs the same sequence: build the Intent, save "step", start the next
		// screen, save the issue label under "step3", then send the label as the analytics action.
		// Rows with their own step-four screen store "5" under "step", and rows sent to the
		// generic Others screen store "4".
		billingandcharging.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Step4_billingandcharging_mobilephone.class);
				SaveToSharedPref("step", "5");
				startActivity(i);
				// Saved after startActivity but still before the next screen runs, because commit
				// finishes before returning and the new activity's callbacks run on the main
				// thread only after this handler ends.
				SaveToSharedPref("step3", "Billing and Charging");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Billing and Charging")
						.build());
			}	
		});
		poorcoverage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Step4_poorcoverage_mobilephone.class);
				SaveToSharedPref("step", "5");
				startActivity(i);
				SaveToSharedPref("step3", "Poor Coverage");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Poor Coverage")
						.build());
			}	
		});
		poorservice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Step4_poorservice_mobilephone.class);
				SaveToSharedPref("step", "5");
				startActivity(i);
				SaveToSharedPref("step3", "Poor Service");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Poor Service")
						.build());
			}	
		});
		// Unfair Practice, Dispute On TC, MMS, Telecommunication and Others all open the same
		// Others screen. Only the "step3" label and the analytics action tell these choices apart.
		unfairpractice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Others.class);
				SaveToSharedPref("step", "4");
				startActivity(i);
				SaveToSharedPref ("step3", "Unfair Practice");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Unfair Practice")
						.build());
			}	
		});
		disputeontc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Others.class);
				SaveToSharedPref("step", "4");
				startActivity(i);
				SaveToSharedPref ("step3", "Dispute On TC");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Dispute On TC")
						.build());
			}	
		});
		misleadingpromotion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Step4_misleading_mobilephone.class);
				SaveToSharedPref("step", "5");
				startActivity(i);
				SaveToSharedPref("step3", "Misleading Promotion");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Misleading Promotion")
						.build());
			}	
		});
		mms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Others.class);
				SaveToSharedPref("step", "4");
				startActivity(i);
				SaveToSharedPref("step3", "MMS");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("MMS")
						.build());
			}
		});
		sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Unlike MMS, SMS leads to its own step-four screen and so stores "5" rather than
				// "4".
				Intent i = new Intent(Step3_mobilephone.this, Step4_sms.class);
				SaveToSharedPref("step", "5");
				startActivity(i);
				SaveToSharedPref("step3", "SMS");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("SMS")
						.build());
			}
		});
		nocoverage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Step4_nocoverage_mobilephone.class);
				SaveToSharedPref("step", "5");
				startActivity(i);
				SaveToSharedPref("step3", "No Coverage");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("No Coverage")
						.build());
			}	
		});
		telecommunication.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Others.class);
				SaveToSharedPref("step", "4");
				startActivity(i);
				SaveToSharedPref ("step3", "Telecommunication");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Telecommunication")
						.build());
			}	
		});
		others.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Step3_mobilephone.this, Others.class);
				SaveToSharedPref("step", "4");
				startActivity(i);
				SaveToSharedPref ("step3", "Others");
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Step 3 : Choose Issue Mobile Phone")
						.setAction("Others")
						.build());
			}	
		});
		// The back row only closes this activity and returns to the screen that launched it;
		// values already saved are left in place.
		LinearLayout close = (LinearLayout) findViewById (R.id.back);
		close.setOnClickListener(close1);


	}
/**
 * link1 to link4 differ only in the address and the analytics category. Each passes "from" = "url"
 * and the address under "Url" as extras to the Webview screen.
 */
private View.OnClickListener link1 = new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Step3_mobilephone.this, Webview.class);
		intent.putExtra("from", "url");
		intent.putExtra("Url", "http://www.complaints-portal.example");
		startActivity(intent);
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Portal Webview")
				.setAction("Link Portal Step 3 : Choose Issue Mobile Phone")
				.build());
	}
};
private View.OnClickListener link2 = new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Step3_mobilephone.this, Webview.class);
		intent.putExtra("from", "url");
		intent.putExtra("Url", "http://www.instagram.com/example_portal/");
		startActivity(intent);
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Instagram Webview")
				.setAction("Link Instagram Step 3 : Choose Issue Mobile Phone")
				.build());
	}
};
private View.OnClickListener link3 = new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Step3_mobilephone.this, Webview.class);
		intent.putExtra("from", "url");
		intent.putExtra("Url", "https://mobile.twitter.com/Example_Portal");
		startActivity(intent);
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Twitter Webview")
				.setAction("Link Twitter Step 3 : Choose Issue Mobile Phone")
				.build());
	}
};
private View.OnClickListener link4 = new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Step3_mobilephone.this, Webview.class);
		intent.putExtra("from", "url");
		intent.putExtra("Url", "https://m.facebook.com/example.portal");
		startActivity(intent);
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Facebook Webview")
				.setAction("Link Facebook Step 3 : Choose Issue Mobile Phone")
				.build());
	}
};
private View.OnClickListener close1 = new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		// finish only schedules the activity's destruction, so the tracker can still send the
		// event that follows.
		finish();
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("Step 3 : Choose Issue Mobile Phone")
				.setAction("Back Button Step 3 : Choose Issue Mobile Phone")
				.build());
	}
};
/**
 * Each call opens the private "MyData" preference file and commits one string, which replaces any
 * earlier value for the key. Because commit writes synchronously on the calling thread, the value
 * is stored before the method returns.
 */
public void SaveToSharedPref(String key, String value) {
	SharedPreferences mPrefs = getSharedPreferences("MyData", MODE_PRIVATE);
	SharedPreferences.Editor prefsEditor = mPrefs.edit();

	prefsEditor.putString(key, value);

	prefsEditor.commit();
}
@Override
protected void onResume() {
	super.onResume();
	// Coming back from a later step brings this screen to the foreground without calling onCreate,
	// so step_now is set to "3" here to match the visible screen.
	SaveToSharedPref("step_now", "3");
}
}
