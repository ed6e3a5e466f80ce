/*
 * Shows the fourth step of a billing-and-charging complaint for a fibre service, where the user
 * picks a specific billing issue. onCreate builds a "Step 4 of N" header from the "step" value and
 * fills the provider and type labels from "step2a" and "step2", all read from the "MyData"
 * preferences. Each of the eleven issue rows stores its label under "step4", opens Others with a
 * "gotonumber" flag and sends an analytics event; none of them changes "step". Four icons open
 * fixed addresses in the in-app Webview, and the back row finishes the screen. "step_now" is set
 * to "4" in both onCreate and onResume.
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

public class Step4_billingandcharging_fibre extends BaseActivity{
    /**
     * Assigned once in onCreate before any listener is attached, then shared by every click
     * handler to send events.
     */
    private Tracker mTracker;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Has to run before setContentView; once content has been added, requesting a window
        // feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step4_billingandcharging_fibre);
        //GOOGLE ANALYTICS
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Relies on the application object being an AnalyticsApplication; any other type makes
        // this cast throw ClassCastException.
        mTracker = application.getDefaultTracker();
        // The screen name stays on the tracker, so the later event hits from this screen also
        // carry it.
        mTracker.setScreenName("Step 4 : Issue Details Billing and Charging Fibre Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Marks this screen as the current step in the shared "MyData" preferences; onResume
        // writes it again after each return.
        SaveToSharedPref("step_now", "4");

		// define layouts
		RelativeLayout btn_billing_problem = (RelativeLayout)findViewById(R.id.billing_problem);
		RelativeLayout btn_credit_limit = (RelativeLayout)findViewById(R.id.credit_limit);
		RelativeLayout btn_false_registration = (RelativeLayout)findViewById(R.id.false_registration);
		RelativeLayout btn_fraud_registration = (RelativeLayout)findViewById(R.id.fraud_registration);
		RelativeLayout btn_late_delivery = (RelativeLayout)findViewById(R.id.late_delivery);
		RelativeLayout btn_poor_billing = (RelativeLayout)findViewById(R.id.poor_billing);
		RelativeLayout btn_rebate = (RelativeLayout)findViewById(R.id.rebate);
		RelativeLayout btn_unreasonable_charges = (RelativeLayout)findViewById(R.id.unreasonable_charges);
		// This id differs from the one above by a single letter, but the two rows are separate and
		// store different labels: "Unreasonable Charges - Itemised Bill" and "Unreasonable
		// Charges".
		RelativeLayout btn_unreasonable_charge = (RelativeLayout)findViewById(R.id.unreasonable_charge);
		RelativeLayout btn_late_payment = (RelativeLayout)findViewById(R.id.late_payment);
		RelativeLayout btn_others = (RelativeLayout)findViewById(R.id.others);

		// txt views
		TextView complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
		TextView complaint_type = (TextView)findViewById(R.id.txt_complaint_type);


		// step txt
		TextView step_txt = (TextView)findViewById(R.id.txt_step);
		// Falls back to an empty string when nothing is stored, so the header then reads "Step 4
		// of " with no total.
		String current_step = GetFromSharedPref("step", "");
		// For example, a stored "6" gives "Step 4 of 6" and a stored "5" gives "Step 4 of 5"; the
		// value is shown as stored and never parsed as a number.
		String step_display = "Step 4" + " of " + current_step;

		// set step txt
		step_txt.setText(step_display);

		// retrieve saved values
		String step2a = GetFromSharedPref("step2a", "");
		// Both keys default to empty, so a missing value leaves its label blank rather than
		// failing.
		String step2 = GetFromSharedPref("step2", "");

		// set values to textview
		complaint_sp.setText(step2a);
		complaint_type.setText(step2);

	
		// links
		ImageView cfm=(ImageView)findViewById(R.id.cfm);
		ImageView instagram=(ImageView)findViewById(R.id.instagram_icon2);
		ImageView twitter=(ImageView)findViewById(R.id.twitter_icon2);
		ImageView facebook=(ImageView)findViewById(R.id.facebook_icon2);

		cfm.setOnClickListener(link1);
		instagram.setOnClickListener(link2);
		twitter.setOnClickListener(link3);
		facebook.setOnClickListener(link4);


		// set click listener
		btn_billing_problem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				// Every issue row sends the same target and flag; the rows differ only in the
				// "step4" label and the analytics action.
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				// Each choice overwrites "step4", so only the label of the most recently tapped
				// row is kept. The write comes after startActivity, but Others is only created
				// after this handler returns, and commit() has already stored the value by then.
				SaveToSharedPref("step4", "Billing Problem / Dispute");
                // The action always equals the label just stored under "step4", so analytics and
                // preferences name each row the same way.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Billing Problem / Dispute")
                        .build());
			}

		});

		btn_credit_limit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "Credit Limit");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Credit Limit")
                        .build());
			}

		});

		btn_false_registration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "False Registration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("False Registration")
                        .build());
			}

		});

		btn_fraud_registration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "Fraud Registration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Fraud Registration")
                        .build());
			}

		});

		btn_late_delivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "No / Late Delivery of Bill");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("No / Late Delivery of Bill")
                        .build());
			}

		});

		btn_poor_billing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "Poor Billing System");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Poor Billing System")
                        .build());
			}

		});

		btn_rebate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "Rebate / Refund");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Rebate / Refund")
                        .build());
			}

		});

		btn_unreasonable_charges.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				// This label adds " - Itemised Bill" to the plain "Unreasonable Charges" stored by
				// the next row, which keeps the two choices apart in "step4".
				SaveToSharedPref("step4", "Unreasonable Charges - Itemised Bill");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Unreasonable Charges - Itemised Bill")
                        .build());
			}

		});

		btn_unreasonable_charge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				SaveToSharedPref("step4", "Unreasonable Charges");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Unreasonable Charges")
                        .build());
			}

		});

		btn_late_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				// The label holds two issues joined by " / ", as the analytics action does; it is
				// stored as one string and not split.
				SaveToSharedPref("step4", "Late Payment Charges / Reconnection Fee");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Late Payment Charges / Reconnection Fee")
                        .build());
			}

		});

		btn_others.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// intent next step, store data in variable for next step
				Intent myIntent = new Intent(Step4_billingandcharging_fibre.this, Others.class);
				myIntent.putExtra("gotonumber", true);
				startActivity(myIntent);
				// This is the same text the earlier step stores under "step3" for its Others row,
				// but here it goes under "step4", so the two values do not collide.
				SaveToSharedPref("step4", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                        .setAction("Others")
                        .build());
			}

		});

		
		// back button
		LinearLayout close1 = (LinearLayout)findViewById(R.id.back);
		// The back row only calls finish; it leaves every stored key, including "step4",
		// unchanged.
		close1.setOnClickListener(close1click);
	}
	/**
	 * Field initializers like this one run when the activity object is built, so all four link
	 * listeners exist before onCreate attaches them. Each opens the in-app Webview with "from" set
	 * to "url" and its own address under "Url".
	 */
	private View.OnClickListener link1 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step4_billingandcharging_fibre.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Portal Webview")
                    .setAction("Link Portal MainActivity")
                    .build());
		}
	};
	private View.OnClickListener link2 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step4_billingandcharging_fibre.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/example_portal/");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram MainActivity")
                    .build());
		}
	};
	private View.OnClickListener link3 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step4_billingandcharging_fibre.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Example_Portal");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter MainActivity")
                    .build());
		}
	};
	private View.OnClickListener link4 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Step4_billingandcharging_fibre.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/example.portal");
			startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook MainActivity")
                    .build());
		}
	};
	private View.OnClickListener close1click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// finish() only asks for the screen to close; this handler keeps running and the
			// analytics event below is still sent.
			finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Billing and Charging Fibre")
                    .setAction("Back Button Step 4 : Issue Details Billing and Charging Fibre")
                    .build());
		}
	};
	
	/**
	 * Writes into the same "MyData" file that GetFromSharedPref reads, so a value saved here is
	 * returned by the next read of that key.
	 */
	public void SaveToSharedPref(String key, String value) {
		SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Returns defaultValue when the key is absent. A non-String value stored under the same key makes
	 * getString throw ClassCastException.
	 */
	public String GetFromSharedPref(String key, String defaultValue) {
		// Opens the same "MyData" file on each call and reads one value; nothing is cached between
		// calls.
		SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
		return preferences.getString(key, defaultValue);
	}
	/**
	 * Runs after onCreate on first show and on every return, so "step_now" reads "4" again
	 * whenever this screen is back in front, for example after going back from Others.
	 */
	@Override
	protected void onResume () {
		super.onResume();
		SaveToSharedPref("step_now", "4");
	}
}
