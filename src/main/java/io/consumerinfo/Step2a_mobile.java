/*
 * Runs the wireless provider selection screen, which lists five providers. Tapping any row opens
 * Step3_mobile with "type" set to "mobile" and the provider in "sp", saves the pick under "step2a"
 * in the private "MyData" preferences and logs an analytics event. There is no other-provider row,
 * so nothing on this screen changes the "step" value of "7" written in onCreate. The Tracker field
 * is assigned in onCreate before any listener is attached. onResume rewrites "step_now" as "2"
 * each time the screen comes back to the front.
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

public class Step2a_mobile extends BaseActivity {

    /**
     * Assigned in onCreate and used by every listener. Listeners only fire after onCreate has
     * returned, so it is set by then.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since requesting a window feature after content is added
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step2a_mobilebroadband);

        //ANALYTICS SNIPPET --
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Works only while the application object is an AnalyticsApplication; otherwise the cast
        // on the line above throws ClassCastException.
        mTracker = application.getDefaultTracker();
        // This preference write and the tracker calls are independent, so running it between them
        // does not affect the screen view.
        SaveToSharedPref("step_now", "2");
        // The name stays on the shared tracker, so this screen view and the later events from this
        // screen all carry it.
        mTracker.setScreenName("Step 2 A : Service Provider Wireless Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //ANALYTICS SNIPPET --


        RelativeLayout maxis = (RelativeLayout)findViewById(R.id.maxis);
        RelativeLayout celcom = (RelativeLayout)findViewById(R.id.celcom);
        RelativeLayout digi = (RelativeLayout)findViewById(R.id.digi);
        RelativeLayout umobile = (RelativeLayout)findViewById(R.id.umobile);
        RelativeLayout tm = (RelativeLayout)findViewById(R.id.tm);

        //for links to social media and partner site
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        // Both keys are rewritten on every creation. "step" stays "7" for the whole visit because
        // no listener here changes it.
        SaveToSharedPref("serviceprovidername","mobile broadband");
        SaveToSharedPref("step","7");


        maxis.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // startActivity only queues the launch, so the synchronous step2a commit below
                // finishes before Step3_mobile is created on this main thread.
                Intent intent = new Intent(Step2a_mobile.this,Step3_mobile.class);
                intent.putExtra("type", "mobile");
                intent.putExtra("sp", "Maxis");
                startActivity(intent);
                SaveToSharedPref("step2a", "Maxis");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Wireless")
                                .setAction("Maxis")
                                .build()
                );
            }

        });


        // This row and the three after it repeat the first row's intent, save and event steps.
        // Only the "sp" value, the saved step2a value, the event action and the event category
        // differ.
        celcom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_mobile.this,Step3_mobile.class);
                intent.putExtra("type", "mobile");
                intent.putExtra("sp", "Celcom");
                startActivity(intent);
                SaveToSharedPref("step2a", "Celcom");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Mobile Provider")
                                .setAction("Celcom")
                                .build()
                );
            }

        });


        digi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_mobile.this,Step3_mobile.class);
                intent.putExtra("type", "mobile");
                intent.putExtra("sp", "Digi");
                startActivity(intent);
                SaveToSharedPref("step2a", "Digi");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Mobile Provider")
                                .setAction("Digi")
                                .build()
                );
            }

        });


        tm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_mobile.this,Step3_mobile.class);
                intent.putExtra("type", "mobile");
                intent.putExtra("sp", "TM");
                startActivity(intent);
                SaveToSharedPref("step2a", "TM");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Mobile Provider")
                                .setAction("TM")
                                .build()
                );
            }

        });

        umobile.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_mobile.this,Step3_mobile.class);
                intent.putExtra("type", "mobile");
                intent.putExtra("sp", "Umobile");
                startActivity(intent);
                SaveToSharedPref("step2a", "Umobile");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Mobile Provider")
                                .setAction("Umobile")
                                .build()
                );
            }

        });

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

    }

    /**
     * Opens an editor on the app-private "MyData" file, stores one string and commits
     * synchronously, ignoring the result. onCreate calls it three times, so it writes three times.
     */
    public void SaveToSharedPref(String key, String value)
    {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Built during construction of the activity, but it reads mTracker only on a click, which
     * happens after onCreate has set it.
     */
    private OnClickListener close1 = new OnClickListener() {
        public void onClick(View v) {
            // finish() only schedules the close, so the event below is still recorded.
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Step 2 A : Service Provider Mobile Provider")
                            .setAction("Back Button Step 2 A : Service Provider Wireless")
                            .build()
            );
        }
    };


    /* LINK */
    //for links to social media and partner site
    private OnClickListener link1 = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // All four link listeners open the in-app Webview with "from" set to "url" and the
            // address in "Url", then send an event. They differ only in the address and the
            // labels.
            final Intent Webview_int = new Intent(Step2a_mobile.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "http://www.sample-org.example");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Partner Webview")
                            .setAction("Link Partner Step 2 A : Service Provider Mobile Provider")
                            .build()
            );
        }

    };

    private OnClickListener link2 = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_mobile.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Instagram Webview")
                            .setAction("Link Instagram Step 2 A : Service Provider Mobile Provider")
                            .build()
            );
        }

    };

    private OnClickListener link3 = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_mobile.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Twitter Webview")
                            .setAction("Link Twitter Step 2 A : Service Provider Mobile Provider")
                            .build()
            );
        }

    };

    private OnClickListener link4 = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_mobile.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "https://m.facebook.com/sample.org");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Facebook Webview")
                            .setAction("Link Facebook Step 2 A : Service Provider Mobile Provider")
                            .build()
            );
        }

    };

    @Override
    protected void onResume() {
        // Runs after onCreate on first display and again whenever the user comes back from a
        // screen started here.
        super.onResume();

        // Sets "step_now" back to "2" so the stored position matches this screen while it is in
        // front.
        SaveToSharedPref("step_now", "2");

    }

}
