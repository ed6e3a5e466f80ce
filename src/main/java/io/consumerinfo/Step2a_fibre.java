/*
 * Runs the fibre provider selection screen. On creation it records a screen view, writes the flow
 * position into the private "MyData" preferences and attaches a listener to every row and icon.
 * Four provider rows open Step3_fibre with the chosen name in the "sp" extra. The other-provider
 * row opens Others2 and lowers the stored "step" value instead. Every click handler saves through
 * SaveToSharedPref and sends an event through the one Tracker field, so onCreate must assign that
 * field before any handler can run.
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

public class Step2a_fibre extends BaseActivity {

    /**
     * Shared application tracker, assigned in onCreate and read by every listener below. Listeners
     * can only fire after onCreate has finished, so this is already set whenever a click handler
     * uses it.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView on the next line, because
        // requesting a window feature after content has been added throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step2a_fibre);

        //ANALYTICS SNIPPET --
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast works only while the application class in use is AnalyticsApplication; any
        // other application object makes this line throw ClassCastException.
        mTracker = application.getDefaultTracker();
        // The screen name is kept on the tracker, so this screen view and every event sent later
        // from this screen carry it until another screen sets its own name.
        mTracker.setScreenName("Step 2 A: Service Provider Fibre Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //ANALYTICS SNIPPET --


        RelativeLayout maxis = (RelativeLayout)findViewById(R.id.maxis);
        RelativeLayout symphonet = (RelativeLayout)findViewById(R.id.symphonet);
        RelativeLayout timedotcom = (RelativeLayout)findViewById(R.id.timedotcom);
        RelativeLayout tm = (RelativeLayout)findViewById(R.id.tm);
        RelativeLayout others = (RelativeLayout)findViewById(R.id.others);

        // Records that the flow is at step 2. onResume repeats this write so the value is restored
        // each time the screen comes back.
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

        // These two keys are rewritten on every creation. "step" starts at "7" and is replaced
        // only by the other-provider row below, which sets it to "5".
        SaveToSharedPref("serviceprovidername","fibre");
        SaveToSharedPref("step","7");

        tm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // startActivity only queues the launch, so the synchronous commit on the next
                // lines finishes before Step3_fibre is created on this main thread. The four
                // provider rows differ only in the "sp" value, the saved step2a value and the
                // event action.
                Intent intent = new Intent(Step2a_fibre.this,Step3_fibre.class);
                intent.putExtra("sp", "TM");
                intent.putExtra("type", "fibre");
                startActivity(intent);
                SaveToSharedPref("step2a", "TM");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 2 A : Service Provider Fibre")
                                .setAction("TM")
                                .build()
                );
            }

        });


        symphonet.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_fibre.this,Step3_fibre.class);
                intent.putExtra("sp", "Symphonet");
                intent.putExtra("type", "fibre");
                startActivity(intent);
                SaveToSharedPref("step2a", "Symphonet");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Fibre")
                                .setAction("Symphonet")
                                .build()
                );
            }

        });


        timedotcom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_fibre.this,Step3_fibre.class);
                intent.putExtra("sp", "TimeDotCom");
                intent.putExtra("type", "fibre");
                startActivity(intent);
                SaveToSharedPref("step2a", "TimeDotCom");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Fibre")
                                .setAction("TimeDotCom")
                                .build()
                );
            }

        });

        maxis.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step2a_fibre.this,Step3_fibre.class);
                intent.putExtra("sp", "Maxis");
                intent.putExtra("type", "fibre");
                startActivity(intent);
                SaveToSharedPref("step2a", "Maxis");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Fibre")
                                .setAction("Maxis")
                                .build()
                );
            }

        });


        others.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This path writes "step" as "5" before launching, replacing the "7" from
                // onCreate. It also labels the type "Fibre Broadband" rather than "fibre". After a
                // tap, MyData holds step=5, step2a=Others, serviceprovidername=fibre and
                // step_now=2.
                Intent intent = new Intent(Step2a_fibre.this,Others2.class);
                SaveToSharedPref("step", "5");


                intent.putExtra("type", "Fibre Broadband");
                intent.putExtra("sp", "Others");
                intent.putExtra("fromcelullar", true);
                startActivity(intent);

                SaveToSharedPref("step2a", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Step 2 A : Service Provider Fibre")
                                .setAction("Others")
                                .build()
                );

            }

        });


        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

    }

    /**
     * Opens an editor on the app-private "MyData" file, stores one string and commits it
     * synchronously on the calling thread, ignoring commit's boolean result. Each call is a
     * separate write, so onCreate alone writes three times.
     */
    public void SaveToSharedPref(String key, String value)
    {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Listener for the back row, created when the activity object is constructed. It reads
     * mTracker only when clicked, which is after onCreate has set it.
     */
    private OnClickListener close1 = new OnClickListener() {
        public void onClick(View v) {
            // finish() only schedules the close, so the event below is still sent after this call
            // returns.
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Step 2: Service Provider Fibre")
                            .setAction("Back Button Step 2 A : Service Provider Fibre")
                            .build()
            );
        }
    };

    /* LINK */

    //for links to social media and partner site
    private OnClickListener link1 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Each link listener builds an intent for the in-app Webview screen with "from" set to
            // "url" and the address in the "Url" extra. The listeners differ only in the address
            // and the event labels.
            final Intent Webview_int = new Intent(Step2a_fibre.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "http://www.sample-org.example");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Partner Webview")
                            .setAction("Link Partner Step 2 A : Service Provider Fibre")
                            .build()
            );
        }};

    /**
     * Same pattern as link1, with a different web address and event category.
     */
    private OnClickListener link2 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_fibre.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Instagram Webview")
                            .setAction("Link Instagram Step 2 A : Service Provider Fibre")
                            .build()
            );
        }};

    /**
     * Same pattern as link1, with a different web address and event category.
     */
    private OnClickListener link3 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_fibre.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Twitter Webview")
                            .setAction("Link Twitter Step 2 A : Service Provider Fibre")
                            .build()
            );
        }};

    /**
     * Same pattern as link1, with a different web address and event category.
     */
    private OnClickListener link4 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            final Intent Webview_int = new Intent(Step2a_fibre.this, Webview.class);
            Webview_int.putExtra("from", "url");
            Webview_int.putExtra("Url", "https://m.facebook.com/sample.org");
            startActivity(Webview_int);

            mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Facebook Webview")
                            .setAction("Link Facebook Step 2 A : Service Provider Fibre")
                            .build()
            );
        }};

    @Override
    protected void onResume() {
        // Runs after onCreate on first display and again on each return from a screen started
        // here.
        super.onResume();

        // Sets "step_now" back to "2" whenever this screen is in front, whatever was stored while
        // it was hidden.
        SaveToSharedPref("step_now", "2");

    }

}
