/*
 * Shows one screen of a multi-step complaint form that lists ten billing and charging issue types.
 * It records "4" under "step_now" in the private "MyData" preferences. It also fills three text
 * views from the values stored there under "step", "step2a" and "step2". Tapping an issue row
 * opens the Others activity with "gotonumber" set to true, stores the row's label under "step4",
 * and sends an analytics event whose action is that same label. Four icons open the Webview
 * activity on fixed addresses, and the back row closes the screen; every tap also reports an event
 * through the shared Tracker.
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
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

/**
 * Takes its lifecycle from BaseActivity, keeps all of its state in the "MyData" preferences file,
 * and hands the next step over through that file plus one Intent extra.
 */
public class Step4_billingandcharging_pay extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is attached, so every click handler below that
     * reads it finds it set.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content; called afterward,
        // Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_billingandcharging_pay);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs the manifest's application class to be AnalyticsApplication; with any
        // other Application class, onCreate fails with a ClassCastException.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 4 : Issue Details Billing and Charging Pay Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // onResume writes the same value again, so a first launch stores "4" twice: once here,
        // then once when onResume runs right after onCreate.
        SaveToSharedPref("step_now", "4");
        RelativeLayout billingProblem = (RelativeLayout) findViewById(R.id.billing_problem);
        RelativeLayout creditLimit = (RelativeLayout) findViewById(R.id.credit_limit);
        RelativeLayout falseRegistration = (RelativeLayout) findViewById(R.id.false_registration);
        RelativeLayout fraudRegistration = (RelativeLayout) findViewById(R.id.fraud_registration);
        RelativeLayout lateDelivery = (RelativeLayout) findViewById(R.id.late_delivery);
        RelativeLayout poorBilling = (RelativeLayout) findViewById(R.id.poor_billing);
        RelativeLayout rebate = (RelativeLayout) findViewById(R.id.rebate);
        RelativeLayout unreasonableCharges = (RelativeLayout) findViewById(R.id.unreasonable_charges);
        RelativeLayout latePayment = (RelativeLayout) findViewById(R.id.late_payment);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);
        TextView stepText = (TextView) findViewById(R.id.txt_step);
        // With the default empty string, a "step" key that was never written shows as "Step 4 of "
        // with nothing after it; a stored "6" shows as "Step 4 of 6".
        stepText.setText("Step 4 of " + GetFromSharedPref("step", ""));
        TextView complaintSp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView complaintType = (TextView) findViewById(R.id.txt_complaint_type);
        // "step2a" feeds the txt_complaint_sp view and "step2" feeds txt_complaint_type; a key
        // that is absent leaves its view blank.
        complaintSp.setText(GetFromSharedPref("step2a", ""));
        complaintType.setText(GetFromSharedPref("step2", ""));
        ImageView portalIcon = (ImageView) findViewById(R.id.cfm);
        // The link and close listeners are instance fields, so they are built during construction,
        // before onCreate runs, and are not null here.
        portalIcon.setOnClickListener(link1);
        ImageView instagramIcon = (ImageView) findViewById(R.id.instagram_icon2);
        instagramIcon.setOnClickListener(link2);
        ImageView twitterIcon = (ImageView) findViewById(R.id.twitter_icon2);
        twitterIcon.setOnClickListener(link3);
        ImageView facebookIcon = (ImageView) findViewById(R.id.facebook_icon2);
        facebookIcon.setOnClickListener(link4);

        // All ten row handlers follow one pattern: launch Others, store the label, then send the
        // event. The store still lands before Others reads it, because commit writes synchronously
        // inside this handler. The new activity is created only after the handler returns on the
        // main thread.
        billingProblem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                // Every row passes true, so the extra does not tell the rows apart; Others can
                // only learn which row was chosen from the "step4" preference.
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                // Each tap overwrites any earlier "step4" value, so only the last row chosen is
                // kept. The same literal is reused as the analytics action, so a wording change
                // must be made in both places.
                SaveToSharedPref("step4", "Billing Problem / Dispute");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Billing Problem / Dispute")
                        .build());
            }
        });

        // Credit Limit takes the same launch, store and report path as the first row, with its own
        // label.
        creditLimit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Credit Limit");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Credit Limit")
                        .build());
            }
        });

        falseRegistration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "False Registration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("False Registration")
                        .build());
            }
        });

        fraudRegistration.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Fraud Registration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Fraud Registration")
                        .build());
            }
        });

        // The stored label "No / Late Delivery of Bill" differs from the field name lateDelivery;
        // code reading "step4" must match this literal, not the view id.
        lateDelivery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "No / Late Delivery of Bill");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("No / Late Delivery of Bill")
                        .build());
            }
        });

        poorBilling.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Poor Billing System");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Poor Billing System")
                        .build());
            }
        });

        rebate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Rebate / Refund");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Rebate / Refund")
                        .build());
            }
        });

        // The label here carries the " - Itemised Bill" suffix, which must match exactly wherever
        // "step4" is compared.
        unreasonableCharges.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Unreasonable Charges - Itemised Bill");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Unreasonable Charges - Itemised Bill")
                        .build());
            }
        });

        latePayment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Late Payment Charges / Reconnection Fee");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Late Payment Charges / Reconnection Fee")
                        .build());
            }
        });

        // Others is the catch-all row and uses the plain label "Others", which has the same name
        // as the activity it opens.
        others.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Step4_billingandcharging_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                        .setAction("Others")
                        .build());
            }
        });

        // The back control is a LinearLayout, not a button; tapping it runs close1.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);
    }

    /**
     * Each call opens the private "MyData" file, puts one string and commits it synchronously on
     * the calling thread. The boolean result of commit is ignored, so a failed write goes
     * unnoticed here.
     */
    public void SaveToSharedPref(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the stored string, or defaultValue when the key has never been written.
     */
    public String GetFromSharedPref(String key, String defaultValue) {
        // Reads the same "MyData" file that SaveToSharedPref writes. If the key holds a value that
        // is not a String, getString throws a ClassCastException instead of returning the default.
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    //link start
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four link handlers start Webview with "from" set to "url" and the target address
            // in the "Url" extra; they differ only in the address and the event labels.
            Intent i = new Intent(Step4_billingandcharging_pay.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.complaints-portal.example");
            startActivity(i);
            // The event is sent after startActivity, which only queues the launch, so the hit is
            // still recorded while this screen stays in front.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Portal Webview")
                    .setAction("Link Portal Step 4 : Issue Details Billing and Charging Pay")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same as link1, but bound to the instagram_icon2 view, with the Instagram category
            // and action.
            Intent i = new Intent(Step4_billingandcharging_pay.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_portal/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Billing and Charging Pay")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Bound to twitter_icon2; it differs from the other links only in the address and the
            // Twitter event labels.
            Intent i = new Intent(Step4_billingandcharging_pay.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/example_portal");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Billing and Charging Pay")
                    .build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Bound to facebook_icon2; it follows the same pattern with the Facebook address and
            // labels.
            Intent i = new Intent(Step4_billingandcharging_pay.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.portal");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Billing and Charging Pay")
                    .build());
        }
    };
    //link end

    //close start
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish only schedules the activity to close and does not end this method, so the
            // event below is still sent after it.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Billing and Charging Pay")
                    .setAction("Back Button Step 4 : Issue Details Billing and Charging Pay")
                    .build());
        }
    };
    //close end

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time this screen returns to the foreground, for example after the user backs
        // out of Others. It restores "step_now" to "4" in case another screen changed it while
        // this one was hidden.
        SaveToSharedPref("step_now", "4");
    }
}
