/*
 * Shows the step 2 list of wired service providers, saves progress to the private "MyData"
 * preferences and sends Google Analytics hits for the screen and each tap. onCreate sets up
 * mTracker first, because every click listener reads it when it fires. Tapping the provider tile
 * opens Step3_fibre with the provider and type as extras. The helpdesk and three social icons open
 * Webview at fixed addresses, and the back bar closes the screen.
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

public class Step2a_wired extends BaseActivity {

    private Tracker mTracker;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step2a_wired);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The screen name stays set on the tracker, so the event hits sent later from this screen
        // also carry it.
        mTracker.setScreenName("Step 2 A: Service Provider Wired Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Covers the first display; onResume writes the same value again on later returns.
        SaveToSharedPref("step_now", "2");

        RelativeLayout tm = (RelativeLayout) findViewById(R.id.tm);
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);

        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        twitter.setOnClickListener(link3);
        facebook.setOnClickListener(link4);
        // Both values are written on every creation, even if no provider is then chosen.
        // Step3_fibre later overwrites "step" with "6" or "5".
        SaveToSharedPref("serviceprovidername", "wired");
        SaveToSharedPref("step", "7");

        tm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step3_fibre shows "sp" as given and checks "type", so "wired" gives the Wired
                // Broadband heading.
                Intent next = new Intent(Step2a_wired.this, Step3_fibre.class);
                next.putExtra("sp", "TM");
                next.putExtra("type", "wired");
                startActivity(next);
                // Written after startActivity but still before Step3_fibre runs, because the new
                // activity is only created after this callback returns on the main thread.
                SaveToSharedPref("step2a", "TM");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 2 A : Service Provider Wired")
                        .setAction("TM")
                        .build());

            }
        });

        LinearLayout close = (LinearLayout) findViewById(R.id.back);


        close.setOnClickListener(close1);


    }

    /**
     * Built during field initialisation, before onCreate runs. It reads mTracker only when a click
     * arrives, and by then onCreate has set it.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish only schedules the close, so the event below is still sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 2 A : Service Provider Wired")
                    .setAction("Back Button Step 2 A : Service Provider Wired")
                    .build());
        }
    };


    /**
     * The four link listeners differ only in the address passed under "Url" and in their analytics
     * labels.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wired.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "http://www.helpdesk.example");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk Step 2 A : Service Provider Wired")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wired.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "http://www.instagram.com/example_account/");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 2 A : Service Provider Wired")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wired.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "https://mobile.twitter.com/example_account");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 2 A : Service Provider Wired")
                    .build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent next = new Intent(Step2a_wired.this, Webview.class);
            next.putExtra("from", "url");
            next.putExtra("Url", "https://m.facebook.com/example.account");
            startActivity(next);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 2 A : Service Provider Wired")
                    .build());
        }
    };

    /**
     * commit writes to disk before returning, so a screen started next reads the new value. A
     * repeated key replaces its old value.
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
        // Restores the marker when the user returns from a later step that wrote its own step_now.
        SaveToSharedPref("step_now", "2");

    }

}
