/*
 * Shows the disclaimer step between ComplaintSubmission and ComplaintSubmission2. Continue opens
 * ComplaintSubmission2 without finishing this screen, Back finishes it, and four icons open fixed
 * addresses in Webview. onCreate sends one screen view, and each tap sends one analytics event
 * through the shared mTracker field.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Disclaimer extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is attached, so every click handler finds it set.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request must come before setContentView; the platform rejects window features after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.disclaimer);

        // The application object must be an AnalyticsApplication, or this cast throws
        // ClassCastException during onCreate.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Disclaimer Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ImageView link_1 = (ImageView) findViewById(R.id.cfm);
        link_1.setOnClickListener(link1);

        ImageView link_2 = (ImageView) findViewById(R.id.instagram_icon2);
        link_2.setOnClickListener(link2);
        ImageView link_3 = (ImageView) findViewById(R.id.twitter_icon2);
        link_3.setOnClickListener(link3);
        ImageView link_4 = (ImageView) findViewById(R.id.facebook_icon2);
        link_4.setOnClickListener(link4);

         LinearLayout close = (LinearLayout) findViewById(R.id.back);
        close.setOnClickListener(close1);

        // Here the continue control is a RelativeLayout, not a Button as on ComplaintSubmission.
        // The cast must match the type in the disclaimer layout, or it throws ClassCastException.
        RelativeLayout button_continue = (RelativeLayout) findViewById(R.id.continue_button);
        button_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // This screen stays on the back stack, so Back from ComplaintSubmission2 returns
                // to the disclaimer.
                Intent intent = new Intent(Disclaimer.this, ComplaintSubmission2.class);
                startActivity(intent);

                // Sent after startActivity, which only queues the launch, so the event is always
                // recorded on a tap.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Disclaimer")
                        .setAction("Button Continue Disclaimer")
                        .build());

            }
        });

    }


    /**
     * finish does not end this method, so the event after it is still sent.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();


            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Disclaimer")
                    .setAction("Back Button Disclaimer")
                    .build());
        }
    };

    /**
     * The action labels on this screen end in Disclaimer, so these taps are recorded apart from
     * the same icons on the complaint screens.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Webview gets from=url and the address under Url, the same pair of extras used by
            // every Webview launch in this app's screens.
            Intent intent = new Intent(Disclaimer.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.info-portal.example");
            startActivity(intent);



            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Home Webview")
                    .setAction("Link Home Disclaimer")
                    .build());
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Disclaimer.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/sample_profile/");
            startActivity(intent);



            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Disclaimer")
                    .build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Disclaimer.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/sample_profile");
            startActivity(intent);



            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Disclaimer")
                    .build());
        }
    };

    /**
     * The last icon keeps the same order: start Webview, then record the tap.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Disclaimer.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/sample.profile");
            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Disclaimer")
                    .build());

        }
    };




}
