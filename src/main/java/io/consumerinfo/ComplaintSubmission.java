/*
 * Shows the first complaint screen and records what the user taps through one shared analytics
 * tracker. onCreate sends a screen view, then wires listeners to the views in the layout. The
 * website text and the four icons open the in-app Webview with a fixed address in the Url extra.
 * Continue opens Disclaimer, and Back closes this screen. Every listener except the website text
 * sends one analytics event after it starts or finishes an activity.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class ComplaintSubmission extends BaseActivity {

    /**
     * Taken from the application object in onCreate. The listener fields read it when a click
     * arrives, not when they are built, and clicks can only arrive after onCreate has set it.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complaint_submission);

        // The cast only succeeds when the application object is an AnalyticsApplication; otherwise
        // onCreate throws ClassCastException before any listener is wired.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Complaint Submission Screen");
        // One screen-view hit per onCreate, so a screen recreated after a configuration change is
        // counted again.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        TextView website = (TextView) findViewById(R.id.txt_cfm_website);
        website.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // This is the only Webview launch on this screen that sends no analytics event.
                Intent intent = new Intent(ComplaintSubmission.this, Webview.class);
                // Each Webview launch here pairs from=url with the address under the key Url. The
                // receiving screen must read these keys with the same case-sensitive spelling.
                intent.putExtra("from", "url");
                intent.putExtra("Url", "http://www.complaints.example/mobile/");
                startActivity(intent);


            }
        });

         // The cast must match the view type in the layout; a mismatch throws ClassCastException
         // here.
         LinearLayout close = (LinearLayout) findViewById(R.id.back);
        // close1 and the link fields are initialised when the object is built, before onCreate
        // runs, so they are already non-null when they are assigned here.
        close.setOnClickListener(close1);


        ImageView link_1 = (ImageView) findViewById(R.id.cfm);
        link_1.setOnClickListener(link1);

        ImageView link_2 = (ImageView) findViewById(R.id.instagram_icon2);
        link_2.setOnClickListener(link2);
        ImageView link_3 = (ImageView) findViewById(R.id.twitter_icon2);
        link_3.setOnClickListener(link3);
        ImageView link_4 = (ImageView) findViewById(R.id.facebook_icon2);
        link_4.setOnClickListener(link4);

        Button button_continue = (Button) findViewById(R.id.continue_button);
        button_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This screen is not finished, so Back from Disclaimer returns here.
                Intent intent = new Intent(ComplaintSubmission.this, Disclaimer.class);
                startActivity(intent);

                // startActivity only queues the launch and does not interrupt this method, so the
                // event is still sent.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Complaint Submission")
                        .setAction("Button Continue ComplaintSubmission")
                        .build());

            }
        });

    }


    /**
     * finish only schedules this screen's removal, so the event below still runs before the method
     * returns.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Complaint Submission")
                    .setAction("Back Button ComplaintSubmission")
                    .build());
        }
    };

    /**
     * The four icon listeners differ only in address and event labels. Their action strings end in
     * MainActivity, and ComplaintSubmission2 sends the same strings, so the recorded events do not
     * show which of these screens the tap came from.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ComplaintSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.info-portal.example");
            startActivity(intent);



            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Home Webview")
                    .setAction("Link Home MainActivity")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ComplaintSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/sample_profile/");
            startActivity(intent);



            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram MainActivity")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ComplaintSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/sample_profile");
            startActivity(intent);



            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter MainActivity")
                    .build());
        }
    };

    /**
     * Same pattern as the other icons: open Webview first, then record the tap.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ComplaintSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/sample.profile");
            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook MainActivity")
                    .build());

        }
    };




}
