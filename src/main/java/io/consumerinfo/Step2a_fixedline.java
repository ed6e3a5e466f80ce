/*
 * Runs the fixed-line provider selection screen. It has one named provider row that leads to
 * Step3_fixedline and an other-provider row that leads to Others2. Each choice is saved in the
 * private "MyData" preferences and logged as an analytics event. onCreate must assign the shared
 * Tracker before any listener runs, and it writes "serviceprovidername" and a starting "step" of
 * "6". onResume puts "step_now" back to "2" each time the screen returns to the front.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step2a_fixedline extends BaseActivity {

    /**
     * Set in onCreate and read by every listener. Clicks only arrive after onCreate, so the field
     * is never used before it is assigned.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature once content exists throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step2a_fixedline);

        //ANALYTICS SNIPPET --
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Depends on the running application object being an AnalyticsApplication; otherwise the
        // cast above throws ClassCastException.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 2 A : Service Provider Fixed Line Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //ANALYTICS SNIPPET --

        RelativeLayout tm = (RelativeLayout)findViewById(R.id.tm);
        RelativeLayout others = (RelativeLayout)findViewById(R.id.others);

        // Marks the flow position as step 2; onResume writes the same value again on every return.
        SaveToSharedPref("step_now", "2");

        //for links to social media and partner site
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        // "step" starts at "6" for this screen and is replaced only if the other-provider row is
        // tapped, which sets it to "4".
        SaveToSharedPref("serviceprovidername","fixedline");
        SaveToSharedPref("step","6");

        tm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only "sp" is passed, with no "type" extra, so Step3_fixedline receives just the
                // provider name. The launch is queued, so the synchronous step2a commit below
                // completes before the next screen starts.
                Intent intent = new Intent(Step2a_fixedline.this,Step3_fixedline.class);
                intent.putExtra("sp", "TM");
                startActivity(intent);
                SaveToSharedPref("step2a", "TM");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Fixed Line")
                                .setAction("TM")
                                .build()
                );
            }

        });

        others.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // "step" drops from "6" to "4" before launching. Besides the type label and
                // "Others", the intent sets both "skipnumber" and "fromcelullar" to true for
                // Others2. After a tap, MyData holds step=4, step2a=Others,
                // serviceprovidername=fixedline and step_now=2.
                Intent intent = new Intent(Step2a_fixedline.this,Others2.class);
                SaveToSharedPref("step", "4");

                intent.putExtra("type", "Fixed Line");
                intent.putExtra("sp", "Others");
                intent.putExtra("skipnumber", true);
                intent.putExtra("fromcelullar", true);
                startActivity(intent);

                SaveToSharedPref("step2a", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Fixed Line")
                                .setAction("Others")
                                .build()
                );
            }

        });

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

    }

    /**
     * Writes one string to the app-private "MyData" file with a synchronous commit whose result is
     * ignored. Every call is a separate write to storage.
     */
    public void SaveToSharedPref(String key, String value)
    {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    private OnClickListener close1 = new OnClickListener() {
        public void onClick(View v) {
            // finish() only schedules the close, so the back-button event below is still sent.
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Step 2 A : Service Provider Fixed Line")
                            .setAction("Back Button Step 2 A : Service Provider Fixed Line")
                            .build()
            );
        }
    };


    /* LINK */

    //for links to social media and partner site
    private OnClickListener link1 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Each of the four link listeners opens the in-app Webview with "from" set to "url"
            // and the target in "Url", then logs an event. They differ only in the address and the
            // labels.
            final Intent Webview_int = new Intent(Step2a_fixedline.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "http://www.sample-org.example");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Partner Webview")
                            .setAction("Link Partner Step 2 A : Service Provider Fixed Line")
                            .build()
            );
        }};

    private OnClickListener link2 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_fixedline.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Instagram Webview")
                            .setAction("Link Instagram Step 2 A : Service Provider Fixed Line")
                            .build()
            );
        }};

    private OnClickListener link3 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_fixedline.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Twitter Webview")
                            .setAction("Link Twitter Step 2 A : Service Provider Fixed Line")
                            .build()
            );
        }};

    private OnClickListener link4 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_fixedline.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "https://m.facebook.com/sample.org");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Facebook Webview")
                            .setAction("Link Facebook Step 2 A : Service Provider Fixed Line")
                            .build()
            );
        }};

    @Override
    protected void onResume() {
        super.onResume();

        // Restores "step_now" to "2" each time this screen returns to the front, replacing
        // whatever was written while it was hidden.
        SaveToSharedPref("step_now", "2");

    }

}
