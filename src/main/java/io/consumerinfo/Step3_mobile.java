/*
 * Runs the third step of the complaint flow for wireless or mobile broadband. It labels the screen
 * from the launching intent's "type" and "sp" extras and offers nine issue rows. Each row click
 * stores a "step" number and a "step3" label in the shared "MyData" preferences, opens the next
 * screen, and then logs an analytics event. Rows that go to a Step4 screen store 6. The four rows
 * that go to Others store 5 and add a "gotonumber" extra set to true. "step_now" is written as 3
 * on create and on every resume.
 */
package io.consumerinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step3_mobile extends BaseActivity {

    /**
     * Analytics tracker, null until onCreate assigns it. Each listener below calls send on it, so
     * clicks are only expected after onCreate.
     */
    private Tracker mTracker;

    /**
     * Opens Webview on a fixed address, using the same "from" and "Url" extras as the fixed-line
     * screen. Only the action label differs ("Wireless" instead of "Fixed Line"), so analytics can
     * separate the two screens.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_mobile.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.complaints.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ACME Webview")
                    .setAction("Link ACME Step 3 : Choose Issue Wireless")
                    .build());
        }
    };
    /**
     * Same pattern as link1; only the address and the event labels differ.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_mobile.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_org/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 3 : Choose Issue Wireless")
                    .build());
        }
    };
    /**
     * Same pattern as link1; only the address and the event labels differ.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_mobile.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/ExampleOrg");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 3 : Choose Issue Wireless")
                    .build());
        }
    };
    /**
     * Same pattern as link1; only the address and the event labels differ.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_mobile.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.org.page");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 3 : Choose Issue Wireless")
                    .build());
        }
    };

    /**
     * Back action, attached to the "back" row at the end of onCreate.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // finish() schedules destruction but lets this method continue, so the back-button
            // event still gets sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 3 : Choose Issue Wireless")
                    .setAction("Back Button Step 3 : Choose Issue Wireless")
                    .build());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must be called before setContentView. The platform refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step3_wireless);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Throws ClassCastException unless the application class is AnalyticsApplication.
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Step 3 : Choose Issue Wireless");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Marks step 3 as current. onResume repeats this so the value is restored when the screen
        // comes back.
        SaveToSharedPref("step_now", "3");


        RelativeLayout billingandcharging = (RelativeLayout) findViewById(R.id.billingandcharging);
        RelativeLayout poorcoverage = (RelativeLayout) findViewById(R.id.poorcoverage);
        RelativeLayout poorservice = (RelativeLayout) findViewById(R.id.poorservice);
        RelativeLayout misleadingpromotion = (RelativeLayout) findViewById(R.id.misleadingpromotion);
        RelativeLayout nocoverage = (RelativeLayout) findViewById(R.id.nocoverage);
        RelativeLayout telecommunication = (RelativeLayout) findViewById(R.id.telecommunication);
        RelativeLayout disputeontc = (RelativeLayout) findViewById(R.id.disputeontc);
        RelativeLayout unfairpractice = (RelativeLayout) findViewById(R.id.unfairpractice);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);

        // Both extras come from the launching intent. "type" must be present because equals is
        // called on it, while a missing "sp" only leaves its label empty.
        String complaint_type = getIntent().getStringExtra("type");
        String complaint_sp = getIntent().getStringExtra("sp");

        TextView txt_complaint_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView txt_complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);

        // Only the exact lowercase string "wireless" selects the "Wireless Broadband" label. Any
        // other value, such as "Wireless" or "mobile", shows "Mobile Broadband".
        if(complaint_type.equals("wireless")){
            txt_complaint_type.setText("Wireless Broadband");
        }else{
            txt_complaint_type.setText("Mobile Broadband");
        }

        txt_complaint_sp.setText(complaint_sp);

        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView instagram_icon2 = (ImageView) findViewById(R.id.instagram_icon2);
        instagram_icon2.setOnClickListener(link2);
        ImageView twitter_icon2 = (ImageView) findViewById(R.id.twitter_icon2);
        twitter_icon2.setOnClickListener(link3);
        ImageView facebook_icon2 = (ImageView) findViewById(R.id.facebook_icon2);
        facebook_icon2.setOnClickListener(link4);

        // Step4 destinations store step "6" here, against "5" on the fixed-line screen. The Others
        // rows below store "5", so the number differs by both product and destination.
        billingandcharging.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent billingandcharging_wireless = new Intent(Step3_mobile.this, Step4_billingandcharging_wireless.class);
                SaveToSharedPref("step", "6");
                startActivity(billingandcharging_wireless);

                // Written after startActivity, but the launch is only queued and commit() is
                // synchronous. So the label is already stored when the next screen's onCreate
                // runs.
                SaveToSharedPref("step3", "Billing and Charging");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Billing and Charging")
                        .build());
            }

        });

        // This row exists only on this screen; the fixed-line list has no poor-coverage entry.
        // Like the other Step4 rows, it stores step "6".
        poorcoverage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent poorcoverage_wireless = new Intent(Step3_mobile.this, Step4_poorcoverage_wireless.class);
                SaveToSharedPref("step", "6");
                startActivity(poorcoverage_wireless);

                SaveToSharedPref("step3", "Poor Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Poor Coverage")
                        .build());
            }

        });


        poorservice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent poorservice_wireless = new Intent(Step3_mobile.this, Step4_poorservice_wireless.class);
                SaveToSharedPref("step", "6");
                startActivity(poorservice_wireless);

                SaveToSharedPref("step3", "Poor Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Poor Service")
                        .build());
            }

        });

        misleadingpromotion.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent misleadingpromotion_wireless = new Intent(Step3_mobile.this, Step4_misleading_wireless.class);
                SaveToSharedPref("step", "6");
                startActivity(misleadingpromotion_wireless);

                SaveToSharedPref("step3", "Misleading Promotion");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Misleading Promotion")
                        .build());
            }

        });


        nocoverage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent nocoverage_wireless = new Intent(Step3_mobile.this, Step4_nocoverage_wireless.class);
                SaveToSharedPref("step", "6");
                startActivity(nocoverage_wireless);

                SaveToSharedPref("step3", "No Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("No Coverage")
                        .build());
            }

        });

        // The rows that open Others (telecommunication, dispute, unfair practice and others) all
        // add "gotonumber" as true. The extra is put on the intent before startActivity so it goes
        // with the launch; the fixed-line screen opens Others without it.
        telecommunication.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent telecommunication_wireless = new Intent(Step3_mobile.this, Others.class);
                SaveToSharedPref("step", "5");
                telecommunication_wireless.putExtra("gotonumber", true);
                startActivity(telecommunication_wireless);

                // The stored label here is "Telecommunication", while the analytics action is
                // "Telecommunication Tower / Equipment". For every other row the two strings are
                // identical.
                SaveToSharedPref("step3", "Telecommunication");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Telecommunication Tower / Equipment")
                        .build());
            }
        });

        // Differs from the telecommunication row only in the stored label and the event action.
        // The destination, step "5" and the extra are the same.
        disputeontc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent disputeontc_wireless = new Intent(Step3_mobile.this, Others.class);
                SaveToSharedPref("step", "5");
                disputeontc_wireless.putExtra("gotonumber", true);
                startActivity(disputeontc_wireless);

                SaveToSharedPref("step3", "Dispute On TC");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Dispute On TC")
                        .build());
            }
        });

        unfairpractice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent unfairpractice_wireless = new Intent(Step3_mobile.this, Others.class);
                SaveToSharedPref("step", "5");
                unfairpractice_wireless.putExtra("gotonumber", true);
                startActivity(unfairpractice_wireless);

                SaveToSharedPref("step3", "Unfair Practice");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Unfair Practice")
                        .build());
            }
        });

        others.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent other_wireless = new Intent(Step3_mobile.this, Others.class);
                SaveToSharedPref("step", "5");
                other_wireless.putExtra("gotonumber", true);
                startActivity(other_wireless);

                SaveToSharedPref("step3", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Wireless")
                        .setAction("Others")
                        .build());
            }
        });

        LinearLayout bk = (LinearLayout) findViewById(R.id.back);
        bk.setOnClickListener(close1);
    }


    /**
     * Writes one string under key in the app-private "MyData" file, replacing any earlier value.
     * The fixed-line screen writes the same file and keys, so whichever screen ran last decides
     * the stored "step" and "step3". commit() runs synchronously on the UI thread.
     */
    public void SaveToSharedPref(String key, String value) {

        SharedPreferences preferences = this.getSharedPreferences("MyData", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores step 3 each time the activity returns to the foreground. onCreate is not run
        // again when the user comes back from a later screen.
        SaveToSharedPref("step_now", "3");
    }
}
