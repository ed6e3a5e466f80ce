/*
 * Runs step 4 of the complaint flow for poor service in its pay variant. Six option rows open the
 * Others screen with the boolean extra gotonumber set to true, store their label under step4 in
 * the MyData preferences, and log an analytics event. Setup, the header fields, the back row and
 * the four Webview icons work as in the mobile-phone screen, including the step_now write in both
 * onCreate and onResume.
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

public class Step4_poorservice_pay extends BaseActivity {
    /**
     * Set in onCreate before any listener is attached and read by every click handler below.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; once content is added, requesting a window feature
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_poorservice_pay);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 4 : Issue Details Poor Service Pay Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The value is committed synchronously, so it is in place before the option rows become
        // tappable.
        SaveToSharedPref("step_now", "4");

        // Only six rows are looked up here, and each id must exist in step4_poorservice_pay, since
        // a missing id makes findViewById return null and the listener call below throw.
        RelativeLayout install = (RelativeLayout) findViewById(R.id.installation);
        RelativeLayout poor_customer = (RelativeLayout) findViewById(R.id.poor_customer);
        RelativeLayout service_downtime = (RelativeLayout) findViewById(R.id.service_downtime);
        RelativeLayout service_termination = (RelativeLayout) findViewById(R.id.service_termination);
        RelativeLayout service_restoration = (RelativeLayout) findViewById(R.id.service_restoration);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);

        TextView txt_complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView txt_complaint_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView txt_step = (TextView) findViewById(R.id.txt_step);
        // With no "step" stored the header reads "Step 4 of "; with "6" stored it reads "Step 4 of
        // 6".
        txt_step.setText("Step 4 of " + GetFromSharedPref("step", ""));
        txt_complaint_sp.setText(GetFromSharedPref("step2a", ""));
        txt_complaint_type.setText(GetFromSharedPref("step2", ""));

        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView iv_instagram = (ImageView) findViewById(R.id.instagram_icon2);
        iv_instagram.setOnClickListener(link2);
        ImageView iv_twitter = (ImageView) findViewById(R.id.twitter_icon2);
        iv_twitter.setOnClickListener(link3);
        ImageView iv_facebook = (ImageView) findViewById(R.id.facebook_icon2);
        iv_facebook.setOnClickListener(link4);

        // Every row here repeats this handler and changes only the step4 label and event action.
        // The gotonumber extra is what sets these rows apart from the mobile-phone screen's rows,
        // which start Others with no extras.
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_pay.this, Others.class);
                // The boolean is attached before startActivity, because extras added to the Intent
                // after the call are not delivered.
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                // The commit finishes inside this handler on the main thread, before the queued
                // Others screen can start.
                SaveToSharedPref("step4", "Installation / Activation");
                // The action text matches the stored label; keep the two in step when renaming an
                // option.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Pay")
                        .setAction("Installation / Activation")
                        .build());
            }
        });
        poor_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Poor Customer Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Pay")
                        .setAction("Poor Customer Service")
                        .build());
            }
        });
        service_downtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Service Downtime");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Pay")
                        .setAction("Service Downtime")
                        .build());
            }
        });
        service_termination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Service Termination Failed");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Pay")
                        .setAction("Service Termination Failed")
                        .build());
            }
        });
        service_restoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Service Restoration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Pay")
                        .setAction("Service Restoration")
                        .build());
            }
        });
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_pay.this, Others.class);
                intent.putExtra("gotonumber", true);
                startActivity(intent);
                SaveToSharedPref("step4", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Pay")
                        .setAction("Others")
                        .build());
            }
        });

        // Wiring the back row last has no effect on behavior; all listeners are attached before
        // onCreate returns and before any tap is handled.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);
    }


    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() returns at once, so the back-button event below still reaches the tracker.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Poor Service Pay")
                    .setAction("Back Button Step 4 : Issue Details Poor Service Pay")
                    .build());
        }
    };

    /**
     * The "from" and "Url" keys are case-sensitive and must match what Webview looks up.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.consumer-portal.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Poor Service Pay")
                    .build());
        }
    };
    /**
     * link2 to link4 repeat link1 with a different page address, category and action text.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/consumer_portal/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Poor Service Pay")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/Consumer_Portal");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Poor Service Pay")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/consumer.portal");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Poor Service Pay")
                    .build());
        }
    };

    /**
     * Overwrites any earlier value under key in the private MyData file. The synchronous commit
     * blocks the main thread until the write finishes.
     */
    public void SaveToSharedPref(String key, String value){
        SharedPreferences sharedPref = getSharedPreferences("MyData",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * defaultValue is the fallback for a missing key. A value under key that is not a string throws
     * ClassCastException.
     */
    public String GetFromSharedPref(String key, String defaultValue){
        // Reads the same MyData file that SaveToSharedPref writes, so labels saved here or on the
        // mobile-phone screen come back under the same keys.
        SharedPreferences sharedPref = getSharedPreferences("MyData",Context.MODE_PRIVATE);
        return sharedPref.getString(key,defaultValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rewrites "4" each time the screen returns to the foreground, so step_now matches this
        // step again after the user comes back from Others or Webview.
        SaveToSharedPref("step_now", "4");
    }
}
