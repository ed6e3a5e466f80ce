/*
 * Shows step 4 of the complaint flow for fixed-line Dispute On TC issues as a yes/no question: Yes
 * opens MadeComplaint and No opens Others, neither with extras, and each tap is sent to Google
 * Analytics as an event. Unlike the wireless billing screen, it writes nothing to shared
 * preferences and has no onResume, so "step_now" keeps whatever an earlier screen stored. The back
 * row finishes the screen, and four icons open Webview at fixed addresses. The tracker is assigned
 * in onCreate before any listener is attached.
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

public class Step4_disputeontc_fixedline extends BaseActivity {

    /**
     * Set once in onCreate; the listener fields read it only when clicked, which is after the
     * assignment.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_disputeontc_fixedline);

        //GA
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Stays set on the tracker, so later event hits from this screen carry the same screen
        // name.
        mTracker.setScreenName("Step 4 : Issue Details Dispute On TC Fixed Line Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //create variable of layout
        RelativeLayout yes = (RelativeLayout) findViewById(R.id.yes);
        RelativeLayout no = (RelativeLayout) findViewById(R.id.no);

        ImageView cfm = (ImageView)findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);

        ImageView instagram = (ImageView)findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);

        ImageView twitter = (ImageView)findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);

        ImageView facebook = (ImageView)findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        //When layout clicked
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No extras are put and nothing about this answer is saved locally; the choice is
                // only reported as an event.
                Intent i = new Intent(Step4_disputeontc_fixedline.this,MadeComplaint.class);
                startActivity(i);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Dispute On TC Fixed Line")
                        .setAction("Button Yes Step 4 : Issue Details Dispute On TC Fixed Line")
                        .build());
            }
        });


        //When layout clicked
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens Others without the "gotonumber" flag that the wireless billing rows pass,
                // so Others finds that extra absent.
                Intent i = new Intent(Step4_disputeontc_fixedline.this,Others.class);
                startActivity(i);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Dispute On TC Fixed Line")
                        .setAction("Button No Step 4 : Issue Details Dispute On TC Fixed Line")
                        .build());
            }
        });


        // The back row finishes this screen through close1, the listener field built at
        // construction.
        LinearLayout close = (LinearLayout)findViewById(R.id.back);
        close.setOnClickListener(close1);

    }


    //Close Back Button
    private View.OnClickListener close1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // finish() does not end the activity at once, so the tracker call after it still runs.
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Dispute On TC Fixed Line")
                    .setAction("Back Button Step 4 : Issue Details Dispute On TC Fixed Line")
                    .build());
        }
    };


    //Website Link
    private View.OnClickListener link1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            // All four link listeners share this shape: Webview gets "from" set to "url" and the
            // target address under "Url", and only the address and labels change.
            Intent i = new Intent(Step4_disputeontc_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.helpdesk.example");
            startActivity(i);

            // The category names the page, while the action ties the tap to this screen.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk Step 4 : Issue Details Dispute On TC Fixed Line")
                    .build());
        }
    };


    //Instagram Link
    private View.OnClickListener link2 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_disputeontc_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_helpdesk/");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Dispute On TC Fixed Line")
                    .build());
        }
    };


    //twitter Link
    private View.OnClickListener link3 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_disputeontc_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Example_Helpdesk");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Dispute On TC Fixed Line")
                    .build());
        }
    };


    //facebook Link
    private View.OnClickListener link4 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_disputeontc_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.helpdesk");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Dispute On TC Fixed Line")
                    .build());
        }
    };

}
