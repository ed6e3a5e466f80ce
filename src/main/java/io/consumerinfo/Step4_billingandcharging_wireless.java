/*
 * Shows step 4 of the complaint flow for wireless billing and charging issues. Each of ten
 * tappable rows stores a fixed issue label under the "step4" key in the "MyData" preferences,
 * reports that label to Google Analytics, and opens Others with a "gotonumber" flag. onCreate
 * reads earlier answers ("step", "step2", "step2a") from the same preferences file to fill the
 * header texts, and writes "step_now" as 4, which onResume repeats. The back row finishes the
 * screen, and four icons open Webview at fixed addresses. The tracker is assigned in onCreate and
 * shared by every listener, and listeners only run after that assignment.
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

public class Step4_billingandcharging_wireless extends BaseActivity {

    /**
     * Default tracker of the application, assigned in onCreate before any listener is attached, so
     * every click handler below can use it without a null check.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_billingandcharging_wireless);

        //GA
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The screen name stays set on the tracker, so the event hits sent later by the click
        // handlers also carry it.
        mTracker.setScreenName("Step 4 : Issue Details Billing and Charging Wireless Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Marks this as the current step in the shared preferences. onResume writes the same value
        // again, so on first launch it is committed twice.
        SaveToSharedPref("step_now", "4");

        //create variable of layout
        RelativeLayout billing_problem = (RelativeLayout) findViewById(R.id.billing_problem);
        RelativeLayout credit_limit = (RelativeLayout) findViewById(R.id.credit_limit);
        RelativeLayout false_registration = (RelativeLayout) findViewById(R.id.false_registration);
        RelativeLayout fraud_registration = (RelativeLayout) findViewById(R.id.fraud_registration);
        RelativeLayout late_delivery = (RelativeLayout) findViewById(R.id.late_delivery);
        RelativeLayout poor_billing = (RelativeLayout) findViewById(R.id.poor_billing);
        RelativeLayout rebate = (RelativeLayout) findViewById(R.id.rebate);
        RelativeLayout unreasonable_charges = (RelativeLayout) findViewById(R.id.unreasonable_charges);
        RelativeLayout late_payment = (RelativeLayout) findViewById(R.id.late_payment);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);

        TextView txt_complaint_sp = (TextView) this.findViewById(R.id.txt_complaint_sp);
        TextView txt_complaint_type = (TextView) this.findViewById(R.id.txt_complaint_type);

        TextView txt_step = (TextView) this.findViewById(R.id.txt_step);
        // The total comes from the "step" key. For example, a stored "6" gives "Step 4 of 6",
        // while a missing key falls back to "" and gives "Step 4 of " with nothing after it.
        txt_step.setText("Step 4 of " + GetFromSharedPref("step",""));

        // Echoes earlier answers: "step2a" fills txt_complaint_sp and "step2" fills
        // txt_complaint_type, and either shows blank if it has not been stored yet.
        txt_complaint_sp.setText(GetFromSharedPref("step2a",""));
        txt_complaint_type.setText(GetFromSharedPref("step2",""));

        // The four icon listeners are fields built when the object is constructed, before onCreate
        // runs, so they are already non-null when attached here.
        ImageView cfm = (ImageView)findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);

        ImageView instagram = (ImageView)findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);

        ImageView twitter = (ImageView)findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);

        ImageView facebook = (ImageView)findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        //When layout clicked
        billing_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // All ten rows follow this pattern and differ only in the label. startActivity
                // only queues the launch, and the next screen's onCreate runs on this main thread
                // after the handler returns, so the synchronous commit below has finished before
                // that screen can read "step4".
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                // Every row here passes true, whereas the No answers on the two fixed-line step 4
                // screens open Others without this extra.
                i.putExtra("gotonumber", true);
                startActivity(i);

                // Overwrites any earlier choice, so only the label of the last tapped row stays
                // under "step4".
                SaveToSharedPref("step4", "Billing Problem / Dispute");


                // The event action is the same text as the stored label, so analytics and the
                // preferences record the same choice.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Billing Problem / Dispute")
                        .build());
            }
        });


        //When layout clicked
        credit_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "Credit Limit");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Credit Limit")
                        .build());
            }
        });


        //When layout clicked
        false_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "False Registration");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("False Registration")
                        .build());
            }
        });


        //When layout clicked
        fraud_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "Fraud Registration");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Fraud Registration")
                        .build());
            }
        });


        //When layout clicked
        late_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "No / Late Delivery of Bill");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("No / Late Delivery of Bill")
                        .build());
            }
        });


        //When layout clicked
        poor_billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "Poor Billing System");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Poor Billing System")
                        .build());
            }
        });


        //When layout clicked
        rebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "Rebate / Refund");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Rebate / Refund")
                        .build());
            }
        });


        //When layout clicked
        unreasonable_charges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "Unreasonable Charges - Itemised Bill");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Unreasonable Charges - Itemised Bill")
                        .build());
            }
        });


        //When layout clicked
        late_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                SaveToSharedPref("step4", "Late Payment Charges / Reconnection Fee");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Late Payment Charges / Reconnection Fee")
                        .build());
            }
        });


        //When layout clicked
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Step4_billingandcharging_wireless.this,Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                // The catch-all row takes the same path as the specific ones, including the
                // "gotonumber" flag; only the stored text differs.
                SaveToSharedPref("step4", "Others");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging wireless")
                        .setAction("Others")
                        .build());
            }
        });


        // The back control is a LinearLayout rather than a RelativeLayout like the rows. The cast
        // must match the view type in the layout file, or it fails with a ClassCastException.
        LinearLayout close = (LinearLayout)findViewById(R.id.back);
        close.setOnClickListener(close1);

    }


    //Close Back Button
    private View.OnClickListener close1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // finish() only requests closing, and the activity and its tracker stay usable for the
            // rest of this handler, so the event below is still sent.
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Billing and Charging Wireless")
                    .setAction("Back Button Step 4 : Issue Details Billing and Charging Wireless")
                    .build());
        }
    };


    //Website Link
    private View.OnClickListener link1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            // Each of the four link listeners opens Webview with "from" set to "url" and the
            // address under "Url"; only the address and the analytics labels differ.
            Intent i = new Intent(Step4_billingandcharging_wireless.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.helpdesk.example");
            startActivity(i);

            // The category names the destination page while the action names this screen, so the
            // same category gathers link taps from each of these step 4 screens.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk Step 4 : Issue Details Billing and Charging wireless")
                    .build());
        }
    };


    //Instagram Link
    private View.OnClickListener link2 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_billingandcharging_wireless.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_helpdesk/");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Billing and Charging wireless")
                    .build());
        }
    };


    //twitter Link
    private View.OnClickListener link3 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_billingandcharging_wireless.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Example_Helpdesk");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Billing and Charging wireless")
                    .build());
        }
    };


    //facebook Link
    private View.OnClickListener link4 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_billingandcharging_wireless.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.helpdesk");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Billing and Charging wireless")
                    .build());
        }
    };



    //Save Data to SharedPreferences
    public void SaveToSharedPref(String key, String value) {
        // commit() blocks the calling thread, here the main thread, until
        // the file is written. Every key in this class goes to the same "MyData" file that
        // GetFromSharedPref reads.
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // putString replaces any value already stored under the same key, so repeated taps keep
        // only the newest label.
        editor.putString(key, value);
        editor.commit();
    }



    //Load Data from SharedPreferences
    public String GetFromSharedPref(String key, String defaultValue)
    {
        // Returns defaultValue when the key was never written. Every caller in this class passes
        // "", so a missing answer shows as empty text, and a non-string value stored under the key
        // would throw a ClassCastException.
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        return settings.getString(key,defaultValue);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, for example after Back from Others, so
        // "step_now" is 4 again whenever this screen is visible, whatever was stored while it was
        // covered.
        SaveToSharedPref("step_now","4");
    }
}
