/*
 * Shows the fourth step of a complaint flow for misleading fibre issues and records which of two
 * issue details the user picks. onCreate sets step_now to 4 in the MyData preferences, fills the
 * header from earlier answers stored under step, step2a and step2, and attaches the click
 * handlers. Picking a detail opens Others with gotonumber set to true and saves the label under
 * step4, while the four icons open Webview on fixed pages. Each handler sends an analytics event
 * through the Tracker set in onCreate.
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

public class Step4_misleading_fibre extends BaseActivity {

    /**
     * Set in onCreate before any listener is attached, so it is already assigned whenever a click
     * handler reads it.
     */
    private Tracker mTracker;

    /**
     * finish() only schedules the close and does not end this method, so the back-button event
     * below is still sent.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Misleading Fibre")
                    .setAction("Back Button Step 4 : Issue Details Misleading Fibre")
                    .build());
        }
    };

    /**
     * The four link listeners differ only in the address and the analytics labels; each passes
     * from=url and the address under the case-sensitive Url key to Webview.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(Step4_misleading_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.helpdesk.example");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk MainActivity")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(Step4_misleading_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/helpdesk_example/");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram MainActivity")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(Step4_misleading_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Helpdesk_Example");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter MainActivity")
                    .build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(Step4_misleading_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/helpdesk.example");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook MainActivity")
                    .build());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can no longer be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_misleading_fibre);

        //For Analytics
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // getApplication is cast to AnalyticsApplication, so this throws ClassCastException unless
        // the app runs with that Application class.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 4 : Issue Details Misleading Fibre Screen");
        // A screen view is sent only here, so it is recorded once per creation and not each time
        // the screen comes back to the front.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //Save to shared preference to capture the last screen user's visit
        SaveToSharedPref("step_now", "4");

        //finding compatible view
        RelativeLayout misrepresentation = (RelativeLayout) findViewById(R.id.misrepresentation);
        RelativeLayout misleading_promotion = (RelativeLayout) findViewById(R.id.misleading_promotion);

        TextView complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView complaint_type = (TextView) findViewById(R.id.txt_complaint_type);

        TextView step = (TextView) findViewById(R.id.txt_step);

        //set the value
        step.setText("Step 4 of " + GetFromSharedPref("step",""));
        complaint_sp.setText(GetFromSharedPref("step2a",""));
        complaint_type.setText(GetFromSharedPref("step2",""));

        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);

        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        twitter.setOnClickListener(link3);
        facebook.setOnClickListener(link4);

        misrepresentation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Step4_misleading_fibre.this, Others.class);
                // Stored as a boolean extra, so the receiver must read it under exactly this key
                // as a boolean.
                i.putExtra("gotonumber", true);
                startActivity(i);

                // commit() writes synchronously, and the started activity is created only after
                // this handler returns on the main thread, so step4 is saved before Others starts.
                SaveToSharedPref("step4","Misrepresentation by dealer");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Misleading Fibre")
                        .setAction("Misrepresentation by dealer")
                        .build());
            }
        });

        misleading_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Step4_misleading_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);

                // Picking again overwrites step4, so only the latest choice is kept.
                SaveToSharedPref("step4","Misleading Promotion / Advertisement");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Misleading Fibre")
                        .setAction("Misleading Promotion / Advertisement")
                        .build());
            }
        });

        LinearLayout back_button = (LinearLayout) findViewById(R.id.back);
        back_button.setOnClickListener(close1);
    }

    public void SaveToSharedPref(String key, String value) {
        // Uses the same private MyData file that GetFromSharedPref reads, so a value written here
        // can be read back at once.
        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putString(key,value);
        // commit() blocks the calling thread, which is the UI thread for every caller here, until
        // the write finishes.
        Ed.commit();
    }

    /**
     * Returns defaultValue when key is absent; getString throws ClassCastException if key holds a
     * non-String.
     */
    public String GetFromSharedPref(String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences("MyData", MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    @Override
    protected void onResume() {
        // onCreate does not run again when the user comes back from Others or Webview, so step_now
        // is set to 4 again here.
        super.onResume();

        //Save to shared preference to capture the last screen user's visit
        SaveToSharedPref("step_now","4");
    }
}
