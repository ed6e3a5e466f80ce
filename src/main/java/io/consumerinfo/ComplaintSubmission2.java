/*
 * Offers a choice between filing the complaint on the web and continuing inside the app;
 * Disclaimer's Continue button opens this screen. Yes opens the complaint site in Webview, No
 * opens Step1_Complaint, Back finishes this screen, and four icons open fixed addresses in
 * Webview. onCreate sends one screen view. Each listener reads the shared mTracker field at click
 * time and sends one event after it starts or finishes an activity.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class ComplaintSubmission2 extends BaseActivity {

    /**
     * Set in onCreate before the layout can be clicked. Every listener on this screen uses it, so
     * it must be assigned before any view gets a listener.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must precede setContentView, or the platform rejects the window feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complaint_submission2);

        // The cast fails with ClassCastException unless the application object is an
        // AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Complaint Submission 2 Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

         // The layout must contain a LinearLayout with id back, or the cast or the listener call
         // fails here.
         LinearLayout close = (LinearLayout) findViewById(R.id.back);
        close.setOnClickListener(close1);


        ImageView link_1 = (ImageView) findViewById(R.id.cfm);
        link_1.setOnClickListener(link1);

        ImageView link_2 = (ImageView) findViewById(R.id.instagram_icon2);
        link_2.setOnClickListener(link2);
        ImageView link_3 = (ImageView) findViewById(R.id.twitter_icon2);
        link_3.setOnClickListener(link3);
        ImageView link_4 = (ImageView) findViewById(R.id.facebook_icon2);
        link_4.setOnClickListener(link4);

        // The button with id button_yes gets the web field listener, while button_no gets an
        // inline listener below. Swapping the ids in the layout swaps the two paths.
        Button button_web = (Button) findViewById(R.id.button_yes);
        button_web.setOnClickListener(web);


        Button button_no = (Button) findViewById(R.id.button_no);
        // No does not finish this screen, so Back from Step1_Complaint returns here and the user
        // can pick again.
        button_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ComplaintSubmission2.this, Step1_Complaint.class);
                startActivity(intent);

                // The action string says Continue although it records the No button. Anything that
                // groups events by this string must use this exact text.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Complaint Submission 2")
                        .setAction("Button Continue ComplaintSubmission2")
                        .build());

            }
        });

    }


    /**
     * finish only marks the screen for removal, so the analytics event after it is still sent.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Complaint Submission 2")
                    .setAction("Back Button ComplaintSubmission2")
                    .build());
        }
    };

    /**
     * Yes path: opens the complaint site root. The first complaint screen's website text opens the
     * mobile path on the same host instead.
     */
    private View.OnClickListener web = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Webview receives from=url and the address under Url, the same pair of extras every
            // Webview launch in this screen sends.
            Intent intent = new Intent(ComplaintSubmission2.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.complaints.example/");
            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Complaint Site Webview")
                    .setAction("Link Complaint Site")
                    .build());
        }
    };

    /**
     * The icon listeners repeat those on ComplaintSubmission, including their MainActivity action
     * strings. Events from the two screens are therefore recorded with identical labels.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ComplaintSubmission2.this, Webview.class);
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
            Intent intent = new Intent(ComplaintSubmission2.this, Webview.class);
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
            Intent intent = new Intent(ComplaintSubmission2.this, Webview.class);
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
     * The last icon follows the same order: start Webview, then send the event.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ComplaintSubmission2.this, Webview.class);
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
