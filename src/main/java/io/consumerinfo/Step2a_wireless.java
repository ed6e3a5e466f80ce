/*
 * Shows the step 2 list of wireless service providers, with the same preference and analytics
 * handling as the wired screen. Each of the two provider tiles opens Step3_wireless with "type"
 * set to "wireless" and the provider in "sp". The same value is recorded under "step2a" and used
 * as the event action. The helpdesk and three social icons open Webview at fixed addresses, and
 * the back bar finishes the activity. mTracker is set in onCreate before any listener can fire,
 * and each of those listeners reads it.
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

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step2a_wireless extends BaseActivity {

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView; once content has been added, window feature requests
        // are rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step2a_wireless);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Kept on the tracker, so the later event hits from this screen carry this screen name
        // too.
        mTracker.setScreenName("Step 2 A : Service Provider Wireless Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Sets the marker for the first display; onResume repeats the write each time the screen
        // comes back to the front.
        SaveToSharedPref("step_now", "2");

        RelativeLayout ytl = (RelativeLayout) findViewById(R.id.ytl);
        RelativeLayout webe = (RelativeLayout) findViewById(R.id.webe);
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);

        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        twitter.setOnClickListener(link3);
        facebook.setOnClickListener(link4);
        // Written on every creation, before any choice is made. It overwrites the "wired" value if
        // the other branch was visited earlier. "step" is reset to "7" here as well.
        SaveToSharedPref("serviceprovidername", "wireless");
        SaveToSharedPref("step", "7");

        // Looked up here, but its listener is only attached after the provider tiles. The order
        // does not matter, because none of them can fire until onCreate returns.
        LinearLayout close = (LinearLayout) findViewById(R.id.back);


        webe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch goes to Step3_wireless, not Step3_fibre; only the "sp" extra and the
                // analytics action differ between the two tiles.
                Intent next = new Intent(Step2a_wireless.this, Step3_wireless.class);
                next.putExtra("type", "wireless");
                next.putExtra("sp", "Webe");
                startActivity(next);
                // Saved after startActivity, yet before the next screen is created, because its
                // lifecycle only runs once this callback returns.
                SaveToSharedPref("step2a", "Webe");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 2 A : Service Provider Wireless")
                        .setAction("Webe")
                        .build());

            }
        });

        ytl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent next = new Intent(Step2a_wireless.this, Step3_wireless.class);
                next.putExtra("type", "wireless");
                next.putExtra("sp", "YTL");
                startActivity(next);
                SaveToSharedPref("step2a", "YTL");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 2 A : Service Provider Wireless")
                        .setAction("YTL")
                        .build());

            }
        });

        close.setOnClickListener(close1);


    }

    /**
     * The listener fields are built before onCreate, but they use mTracker only when clicked,
     * after it has been assigned.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish does not destroy the activity at once, so sending the event afterwards still
            // works.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 2 A : Service Provider Wireless")
                    .setAction("Back Button Step 2 A : Service Provider Wireless")
                    .build());
        }
    };

    /**
     * Webview gets "from" set to "url" plus the address under "Url"; only the address and labels
     * change across the four link listeners.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wireless.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "http://www.helpdesk.example");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk Step 2 A : Service Provider Wireless")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wireless.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "http://www.instagram.com/example_account/");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 2 A : Service Provider Wireless")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wireless.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "https://mobile.twitter.com/example_account");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 2 A : Service Provider Wireless")
                    .build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wireless.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "https://m.facebook.com/example.account");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 2 A : Service Provider Wireless")
                    .build());
        }
    };

    /**
     * Each call opens "MyData" and commits a single key synchronously, so the value is on disk
     * before the next screen starts. Writing the same key again simply replaces it.
     */
    public void SaveToSharedPref(String key, String value) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Puts the marker back to "2" after returning from a later step that wrote its own value.
        SaveToSharedPref("step_now", "2");

    }

}
