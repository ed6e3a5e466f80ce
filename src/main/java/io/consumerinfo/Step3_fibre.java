/*
 * Shows step 3, the list of broadband issue types, for the provider and connection type chosen on
 * the previous screen. The heading comes from the "type" and "sp" extras. Each issue tile records
 * a "step" number and the issue label in the "MyData" preferences and then opens the next screen.
 * Four issues go to a dedicated step 4 screen with "step" = "6". The other four go to Others with
 * "step" = "5" and "gotonumber" = true. The helpdesk and social icons open Webview, the back bar
 * finishes, and every tap is reported to Google Analytics through mTracker.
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

public class Step3_fibre extends BaseActivity {

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step3_fibre);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 3 : Choose Issue Fibre Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The step 2 screens leave "2" here; this overwrites it while step 3 is showing, and
        // onResume repeats it.
        SaveToSharedPref("step_now", "3");

        // Both come from the launching intent. Step2a_wired sends "type" = "wired" and the
        // provider name in "sp".
        String type = getIntent().getStringExtra("type");
        String sp = getIntent().getStringExtra("sp");
        TextView tv_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView tv_sp = (TextView) findViewById(R.id.txt_complaint_sp);

        // "type" must be present: getStringExtra returns null for a missing extra, and calling
        // equals on it would throw. Any value other than "wired" falls to the else branch, so
        // "wired" shows Wired Broadband and, for example, "fibre" shows Fibre Broadband.
        if (type.equals("wired")) {
            tv_type.setText("Wired Broadband");
        } else {
            tv_type.setText("Fibre Broadband");
        }
        // Shown as received, with no mapping to a display name.
        tv_sp.setText(sp);

        RelativeLayout billing = (RelativeLayout) findViewById(R.id.billingandcharging);
        RelativeLayout poor = (RelativeLayout) findViewById(R.id.poorservice);
        RelativeLayout misleading = (RelativeLayout) findViewById(R.id.misleadingpromotion);
        RelativeLayout no = (RelativeLayout) findViewById(R.id.nocoverage);
        RelativeLayout tele = (RelativeLayout) findViewById(R.id.telecommunication);
        RelativeLayout dispute = (RelativeLayout) findViewById(R.id.disputeontc);
        RelativeLayout unfair = (RelativeLayout) findViewById(R.id.unfairpractice);
        RelativeLayout other = (RelativeLayout) findViewById(R.id.others);
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);

        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        twitter.setOnClickListener(link3);
        facebook.setOnClickListener(link4);


        // Uses the same back bar id as the step 2 screens and finishes back to the provider list.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

        billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Step3_fibre.this, Step4_billingandcharging_fibre.class);
                // Saved before startActivity so that the value is already committed when the step
                // 4 screen is created.
                SaveToSharedPref("step", "6");
                startActivity(next);
                // Although written after startActivity, this still lands before the step 4 screen
                // runs, because that screen is only created once this callback returns. A later
                // tap overwrites the earlier label.
                SaveToSharedPref("step3", "Billing and Charging");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Billing and Charging")
                        .build());

            }
        });

        poor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as billing: "step" becomes "6" and the next screen is specific to
                // this issue.
                Intent next = new Intent(Step3_fibre.this, Step4_poorservice_fibre.class);
                SaveToSharedPref("step", "6");
                startActivity(next);
                SaveToSharedPref("step3", "Poor Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Poor Service")
                        .build());
            }
        });

        misleading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Step3_fibre.this, Step4_misleading_fibre.class);
                SaveToSharedPref("step", "6");
                startActivity(next);
                SaveToSharedPref("step3", "Misleading Promotion");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Misleading Promotion")
                        .build());
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile's variable and analytics action say no coverage, but it opens the
                // poor-coverage step 4 screen.
                Intent next = new Intent(Step3_fibre.this, Step4_poorcoverage_fibre.class);
                SaveToSharedPref("step", "6");
                startActivity(next);
                SaveToSharedPref("step3", "No Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("No Coverage")
                        .build());


            }
        });

        tele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the next three tiles all open Others. Only the "step3" label and the
                // event action tell them apart on that screen.
                Intent next = new Intent(Step3_fibre.this, Others.class);
                // Uses "5", not "6", for the issues routed to Others; Others also receives
                // "gotonumber" = true.
                SaveToSharedPref("step", "5");
                next.putExtra("gotonumber", true);
                startActivity(next);
                SaveToSharedPref("step3", "Telecommunication");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Telecommunication Tower / Equipment")
                        .build());
            }
        });

        dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Step3_fibre.this, Others.class);
                SaveToSharedPref("step", "5");
                next.putExtra("gotonumber", true);
                startActivity(next);
                SaveToSharedPref("step3", "Dispute On TC");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Dispute On TC")
                        .build());
            }
        });

        unfair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Step3_fibre.this, Others.class);
                SaveToSharedPref("step", "5");
                next.putExtra("gotonumber", true);
                startActivity(next);
                SaveToSharedPref("step3", "Unfair Practice");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Unfair Practice")
                        .build());
            }
        });

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Step3_fibre.this, Others.class);
                SaveToSharedPref("step", "5");
                next.putExtra("gotonumber", true);
                startActivity(next);
                SaveToSharedPref("step3", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fibre")
                        .setAction("Others")
                        .build());
            }
        });

    }

    /**
     * Restores "3" when the user backs out of a step 4 screen or Others that changed the marker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SaveToSharedPref("step_now", "3");
    }

    /**
     * Built before onCreate, but it reads mTracker only on click, after onCreate has assigned it.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish only schedules the close, so the back-button event is still sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 3 : Choose Issue Fibre")
                    .setAction("Back Button Step 3 : Choose Issue Fibre")
                    .build());
        }
    };

    /**
     * The four link listeners differ only in the address under "Url" and in the event labels;
     * "from" is always "url".
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step3_fibre.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "http://www.helpdesk.example");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk Step 3 : Choose Issue Fibre")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step3_fibre.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "http://www.instagram.com/example_account/");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 3 : Choose Issue Fibre")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step3_fibre.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "https://mobile.twitter.com/example_account");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 3 : Choose Issue Fibre")
                    .build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step3_fibre.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "https://m.facebook.com/example.account");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 3 : Choose Issue Fibre")
                    .build());
        }
    };

    /**
     * Opens the private "MyData" file on each call and commits one string synchronously, so any
     * screen started afterwards sees it. A repeated key replaces the stored value.
     */
    public void SaveToSharedPref(String key, String value) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putString(key, value);
        editor.commit();
    }
}
