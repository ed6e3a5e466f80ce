/*
 * Runs the third step of a complaint flow for fixed-line service. It shows the provider text
 * passed in the launching intent's "sp" extra and a list of issue rows, and each row opens the
 * next screen. Every row click writes a "step" number and a "step3" label to the shared "MyData"
 * preferences and logs an analytics event. Rows that open a Step4 screen store step 5, and the
 * three rows that open Others store 4. onCreate and onResume both write "step_now" as 3. Four
 * icons open fixed pages in Webview, and the back row finishes the activity.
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

public class Step3_fixedline extends BaseActivity {

    /**
     * Analytics tracker taken from the application object. It stays null until onCreate assigns
     * it, so every listener in this class relies on being clicked only after onCreate has run.
     */
    private Tracker mTracker;
    /**
     * Opens the in-app Webview on a fixed address. The "from" extra is set to "url" and the
     * address goes under "Url"; extra keys are case-sensitive strings, so "Url" and "url" would be
     * different entries. The event is sent after startActivity, which only queues the launch, so
     * the event is still sent from this handler.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_fixedline.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.complaints.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ACME Webview")
                    .setAction("Link ACME Step 3 : Choose Issue Fixed Line")
                    .build());
        }
    };
    /**
     * Same pattern as link1, with a different external page. The event category names the page and
     * the action names this step, so analytics can tell which screen the link was tapped on.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_fixedline.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_org/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 3 : Choose Issue Fixed Line")
                    .build());
        }
    };
    /**
     * Same pattern as link1; only the address and the event labels differ.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_fixedline.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/ExampleOrg");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 3 : Choose Issue Fixed Line")
                    .build());
        }
    };
    /**
     * Same pattern as link1; only the address and the event labels differ.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step3_fixedline.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.org.page");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 3 : Choose Issue Fixed Line")
                    .build());
        }
    };

    /**
     * Back action for this screen, attached to the layout's "back" row at the end of onCreate.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() only marks the activity to be destroyed and does not stop this method, so
            // the event below is still sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 3 : Choose Issue Fixed Line")
                    .setAction("Back Button Step 3 : Choose Issue Fixed Line")
                    .build());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step3_fixedline);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast requires the application class to be AnalyticsApplication, otherwise it throws
        // ClassCastException. getDefaultTracker supplies the tracker that every listener here
        // uses.
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Step 3 : Choose Issue Fixed Line Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // Marks step 3 as the current step in the shared preferences. onResume writes the same
        // value again whenever the screen returns.
        SaveToSharedPref("step_now", "3");

        // Provider label from the launching intent. If the extra is absent this is null, and
        // setText then shows empty text.
        String complaint_sp = getIntent().getStringExtra("sp");

        TextView txt_complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        txt_complaint_sp.setText(complaint_sp);
        RelativeLayout billingandcharging = (RelativeLayout) findViewById(R.id.billingandcharging);
        RelativeLayout poorservice = (RelativeLayout) findViewById(R.id.poorservice);
        RelativeLayout misleadingpromotion = (RelativeLayout) findViewById(R.id.misleadingpromotion);
        RelativeLayout nocoverage = (RelativeLayout) findViewById(R.id.nocoverage);
        RelativeLayout disputeontc = (RelativeLayout) findViewById(R.id.disputeontc);
        RelativeLayout unfairpractice = (RelativeLayout) findViewById(R.id.unfairpractice);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);


        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView instagram_icon2 = (ImageView) findViewById(R.id.instagram_icon2);
        instagram_icon2.setOnClickListener(link2);
        ImageView twitter_icon2 = (ImageView) findViewById(R.id.twitter_icon2);
        twitter_icon2.setOnClickListener(link3);
        ImageView facebook_icon2 = (ImageView) findViewById(R.id.facebook_icon2);
        facebook_icon2.setOnClickListener(link4);

        // Rows that lead to a Step4 screen store step "5", and the Others rows further down store
        // "4", so the stored number differs by destination.
        billingandcharging.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent billingandcharging_fixedline = new Intent(Step3_fixedline.this, Step4_billingandcharging_fixedline.class);
                SaveToSharedPref("step", "5");
                startActivity(billingandcharging_fixedline);

                // startActivity only queues the launch, and commit() is synchronous. So this
                // "step3" label is written before the handler returns, which is before the next
                // screen's onCreate runs.
                SaveToSharedPref("step3", "Billing and Charging");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("Billing and Charging")
                        .build());
            }

        });

        poorservice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent poorservice_fixedline = new Intent(Step3_fixedline.this, Step4_poorservice_fixedline.class);
                SaveToSharedPref("step", "5");
                startActivity(poorservice_fixedline);

                SaveToSharedPref("step3", "Poor Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("Poor Service")
                        .build());
            }

        });

        misleadingpromotion.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent misleadingpromotion_fixedline = new Intent(Step3_fixedline.this, Step4_misleading_fixedline.class);
                SaveToSharedPref("step", "5");
                startActivity(misleadingpromotion_fixedline);

                SaveToSharedPref("step3", "Misleading Promotion");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("Misleading Promotion")
                        .build());
            }

        });

        nocoverage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent nocoverage_fixedline = new Intent(Step3_fixedline.this, Step4_nocoverage_fixedline.class);
                SaveToSharedPref("step", "5");
                startActivity(nocoverage_fixedline);

                SaveToSharedPref("step3", "No Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("No Coverage")
                        .build());
            }
        });

        // Dispute, unfair practice and others all open the same Others screen with no extras. Only
        // the stored "step3" label and the event action tell the three apart.
        disputeontc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent disputeontc_fixedline = new Intent(Step3_fixedline.this, Others.class);
                SaveToSharedPref("step", "4");
                startActivity(disputeontc_fixedline);

                SaveToSharedPref("step3", "Dispute On TC");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("Dispute On TC")
                        .build());
            }
        });

        unfairpractice.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                Intent unfairpractice_fixedline = new Intent(Step3_fixedline.this, Others.class);
                SaveToSharedPref("step", "4");
                startActivity(unfairpractice_fixedline);

                SaveToSharedPref("step3", "Unfair Practice");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("Unfair Practice")
                        .build());
            }
        });

        others.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent other_fixedline = new Intent(Step3_fixedline.this, Others.class);
                SaveToSharedPref("step", "4");
                startActivity(other_fixedline);

                SaveToSharedPref("step3", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Fixed Line")
                        .setAction("Others")
                        .build());
            }
        });

        LinearLayout bk = (LinearLayout) findViewById(R.id.back);
        bk.setOnClickListener(close1);
    }

    /**
     * Stores one string under key in the app-private "MyData" file and replaces any earlier value
     * for that key. commit() writes synchronously on the calling thread, here the UI thread, and
     * returns a boolean that is not checked.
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
        // Writes step 3 again each time the screen comes to the foreground, for example on return
        // from a Step4 screen. In that case onCreate does not run again, so this is what restores
        // the value.
        SaveToSharedPref("step_now", "3");
    }
}
