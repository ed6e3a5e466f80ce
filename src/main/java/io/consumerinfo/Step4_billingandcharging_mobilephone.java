/*
 * Runs one step of a multi-step complaint form, where the user picks a billing or charging issue
 * for a mobile phone service. All state lives in the private "MyData" SharedPreferences file. This
 * screen reads earlier answers from the keys "step", "step2" and "step2a", and writes "step_now"
 * and "step4". Tapping an issue tile stores its label under "step4", opens the Others activity and
 * sends a Google Analytics event. The logo and social icons open the Webview activity with a URL,
 * and the back control finishes the screen. onCreate must finish setting mTracker before any click
 * handler runs, because every handler sends through it.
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

public class Step4_billingandcharging_mobilephone extends BaseActivity {


    /**
     * Assigned in onCreate before any listener is attached, so the click handlers can use it
     * without a null check. The listener fields below are built at construction time, but they
     * only touch mTracker when clicked.
     */
    private Tracker mTracker;

    /**
     * Runs its steps in this order: window setup and layout, tracker setup, recording the current
     * step, filling the header labels, then wiring the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws an AndroidRuntimeException if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_billing_and_charging);


        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs the manifest's application class to be AnalyticsApplication; with any
        // other class it throws ClassCastException at startup.
        mTracker = application.getDefaultTracker();

        //Get Google Analytics
        // Set screen name.
        mTracker.setScreenName("Step 4 : Issue Details Billing and Charging Mobile Phone Screen");

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());



        // The step number is stored as the string "4", not an int, because GetFromSharedPref reads
        // only strings. onResume writes the same value again, so the key is reset each time this
        // screen returns to the foreground.
        SaveToSharedPref("step_now","4");






        // Each lookup needs a view of that id and type in step4_billing_and_charging. A missing id
        // gives null, and the setOnClickListener call further down then throws
        // NullPointerException. A view of another type throws ClassCastException here.
        RelativeLayout dispute = (RelativeLayout) findViewById(R.id.dispute);
        RelativeLayout dispute_domestic = (RelativeLayout) findViewById(R.id.dispute_domestic);
        RelativeLayout dispute_roaming_voice = (RelativeLayout) findViewById(R.id.dispute_roaming_voice);
        RelativeLayout dispute_roaming_data = (RelativeLayout) findViewById(R.id.dispute_roaming_data);
        RelativeLayout credit_limit = (RelativeLayout) findViewById(R.id.credit_limit);
        RelativeLayout false_registration = (RelativeLayout) findViewById(R.id.false_registration);
        RelativeLayout fraud_registration = (RelativeLayout) findViewById(R.id.fraud_registration);
        RelativeLayout late_delivery = (RelativeLayout) findViewById(R.id.late_delivery);
        RelativeLayout poor_billing = (RelativeLayout) findViewById(R.id.poor_billing);
        RelativeLayout rebate = (RelativeLayout) findViewById(R.id.rebate);
        RelativeLayout unreasonable_chargers = (RelativeLayout) findViewById(R.id.unreasonable_charges);
        RelativeLayout itemized_bill = (RelativeLayout) findViewById(R.id.itemised_bill);
        RelativeLayout late_payment = (RelativeLayout) findViewById(R.id.late_payment);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);



        TextView txtcomplaint = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView txtcomplainttype = (TextView) findViewById(R.id.txt_complaint_type);
        TextView txtstep = (TextView) findViewById(R.id.txt_step);

        // Builds the step counter from the stored total. For example, a "step" value of "6" shows
        // "Step 4 of 6". An absent key falls back to "", which leaves "Step 4 of " with no total.
        txtstep.setText("Step 4 of " + GetFromSharedPref("step",""));
        // Both labels fall back to an empty string when the user has not yet saved an answer for
        // step 2.
        txtcomplaint.setText(GetFromSharedPref("step2a",""));
        txtcomplainttype.setText(GetFromSharedPref("step2",""));



        //Main logo link
        ImageView cfm_logo = (ImageView)findViewById(R.id.cfm);
        // The listener fields are initialised before onCreate runs, as part of object
        // construction, so they are never null at this point.
        cfm_logo.setOnClickListener(cfmLink);

        //Logo links
        ImageView instagram_logo = (ImageView)findViewById(R.id.instagram_icon2);
        instagram_logo.setOnClickListener(instagramLink);

        ImageView twitter_logo = (ImageView)findViewById(R.id.twitter_icon2);
        twitter_logo.setOnClickListener(twitterLink);

        ImageView facebook_logo = (ImageView)findViewById(R.id.facebook_icon2);
        facebook_logo.setOnClickListener(facebookLink);

        // Every issue tile follows the same three steps: start Others, save the label under
        // "step4", then send an event. startActivity only queues the launch, so the new activity
        // is created after this handler returns. By then commit has already written the label.
        dispute.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                // Overwrites any earlier "step4" value, so only the most recently tapped tile is
                // kept.
                SaveToSharedPref("step4","Billing Problem / Dispute");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Billing Problem / Dispute")
                        .build());

            }

        });

        // This and the following tiles differ only in their label. The text saved under "step4"
        // and the event action are the same string, so analytics reports match the stored answer.
        // Change both together.
        dispute_domestic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Billing Problem / Dispute - Domestic Data Usage");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Billing Problem / Dispute - Domestic Data Usage")
                        .build());

            }

        });

        dispute_roaming_voice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Billing Problem / Dispute - Roaming Voice Usage");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Billing Problem / Dispute - Roaming Voice Usage")
                        .build());

            }

        });

        dispute_roaming_data.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Billing Problem / Dispute - Roaming Data Usage");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Billing Problem / Dispute - Roaming Data Usage")
                        .build());

            }

        });

        // Same pattern with the label "Credit Limit"; duplicate taps just rewrite the same value
        // and send another event.
        credit_limit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Credit Limit");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Credit Limit")
                        .build());

            }

        });

        false_registration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","False Registration");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("False Registration")
                        .build());

            }

        });

        fraud_registration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Fraud Registration");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Fraud Registration")
                        .build());

            }

        });

        late_delivery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","No / Late Delivery of Bill");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("No / Late Delivery of Bill")
                        .build());

            }

        });

        poor_billing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Poor Billing System");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Poor Billing System")
                        .build());

            }

        });

        rebate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Rebate / Refund");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Rebate / Refund")
                        .build());

            }

        });

        unreasonable_chargers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Unreasonable Charges");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Unreasonable Charges")
                        .build());

            }

        });

        // The sub-option's label includes its parent issue, "Unreasonable Charges", so the stored
        // answer alone tells the two tiles apart.
        itemized_bill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Unreasonable Charges - Itemised Bill");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Unreasonable Charges - Itemised Bill")
                        .build());


            }

        });

        late_payment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Late Payment Charges / Reconnection Fee");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Late Payment Charges / Reconnection Fee")
                        .build());

            }

        });

        // The catch-all option still goes to Others like every other tile. The "Others" value
        // under "step4" is what tells it apart from the specific issues.
        others.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Others");
                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Mobile Phone")
                        .setAction("Others")
                        .build());

            }

        });


        //Back Button
        LinearLayout back_btn_image = (LinearLayout) findViewById(R.id.back);
        // The back control is a LinearLayout rather than a button, so the layout must declare
        // R.id.back with that type.
        back_btn_image.setOnClickListener(backClickListener);



    }

    /**
     * Writes one string into the private "MyData" file. The file name
     * must match the one in GetFromSharedPref, or the reads here will not see these writes.
     */
    public void SaveToSharedPref(String key, String value) {

        // getSharedPreferences returns the same file for the same name and creates it on first
        // write. MODE_PRIVATE limits access to this app.
        SharedPreferences sharedPrefs = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPrefs.edit();
        prefEditor.putString(key, value);
        // commit writes to disk on the calling thread before returning. Here that is the main
        // thread, so each tile tap does a blocking disk write before the event is sent.
        prefEditor.commit();
    }

    /**
     * Returns defaultValue when the key is absent. If the key holds a value of another type,
     * getString throws ClassCastException.
     */
    public String GetFromSharedPref(String key, String defaultValue) {

        SharedPreferences sharedPrefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // The getString call reads the in-memory copy that SharedPreferences keeps after its first
        // load, so repeated calls in onCreate do not each hit the disk.
        return sharedPrefs.getString(key, defaultValue);
    }





    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate on first launch, so the value is written twice
        // then. Later resumes, such as coming back from Others or Webview, restore "4" after
        // another screen may have changed it.
        SaveToSharedPref("step_now","4");
    }

    /** Listeners **/
    private View.OnClickListener cfmLink = new View.OnClickListener() {
        // The extra keys differ in case, "from" and "Url"; a Bundle lookup under any other
        // spelling returns null. The event is sent after startActivity, which only queues the
        // launch, so the event is not lost when the screen changes.
        public void onClick(View v) {
            Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.complaints-portal.example");
            startActivity(intent);
            // Build and send an Event.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Portal Webview")
                    .setAction("Link Portal Step 4 : Issue Details Billing and Charging Mobile Phone")
                    .build());
        }
    };

    /**
     * Same Webview launch as cfmLink, differing only in the URL and the event text. The category
     * names the destination site, so each external link reports under its own category.
     */
    private View.OnClickListener instagramLink = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Webview.class);
            intent.putExtra("from","url");
            intent.putExtra("Url", "http://www.instagram.com/sample_account/");
            startActivity(intent);
            // Build and send an Event.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Billing and Charging Mobile Phone")
                    .build());

        }
    };

    /**
     * Uses the mobile Twitter address so the page opens in a phone layout inside Webview.
     */
    private View.OnClickListener twitterLink = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Webview.class);
            intent.putExtra("from","url");
            intent.putExtra("Url", "https://mobile.twitter.com/Sample_Account");
            startActivity(intent);
            // Build and send an Event.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Billing and Charging Mobile Phone")
                    .build());
        }
    };

    /**
     * Like the other link listeners, it leaves this activity on the back stack, so returning from
     * Webview resumes this screen and runs onResume again.
     */
    private View.OnClickListener facebookLink = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(Step4_billingandcharging_mobilephone.this, Webview.class);
            intent.putExtra("from","url");
            intent.putExtra("Url", "https://m.facebook.com/sample.account");
            startActivity(intent);
            // Build and send an Event.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Billing and Charging Mobile Phone")
                    .build());
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // finish only schedules the activity's removal, so mTracker is still usable for the
            // event sent right after it. The previous screen on the back stack is shown again, and
            // nothing is removed from "MyData".
            finish();
            // Build and send an Event.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Billing and Charging")
                    .setAction("Back Button Step 4 : Issue Details Billing and Charging Mobile Phone")
                    .build());
        }
    };
}
