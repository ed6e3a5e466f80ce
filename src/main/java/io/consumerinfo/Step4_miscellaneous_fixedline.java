/*
 * Shows step 4 of the complaint flow for miscellaneous fixed-line issues as a yes/no question: Yes
 * opens MadeComplaint and No opens Others, both without extras, and each tap is reported to Google
 * Analytics as an event. It stores no answer and does not touch "step_now" or any other
 * preference, and it has no onResume. The back row finishes the screen, and four icons open
 * Webview at fixed addresses. The tracker is assigned in onCreate before any listener can fire.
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

public class Step4_miscellaneous_fixedline extends BaseActivity {

    /**
     * Assigned in onCreate; the click listeners, including the field listeners below, read it only
     * after that point.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; a later request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_miscellaneous_fixedline);

        //GA
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Remains on the tracker, so the click events below are also attributed to this screen.
        mTracker.setScreenName("Step 4 : Issue Details Miscellaneous Fixed Line Screen");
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
                // The answer is not written to preferences here; only the analytics event below
                // records it.
                Intent i = new Intent(Step4_miscellaneous_fixedline.this,MadeComplaint.class);
                startActivity(i);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Miscellaneous Fixed Line")
                        .setAction("Button Yes Step 4 : Issue Details Miscellaneous Fixed Line")
                        .build());
            }
        });


        //When layout clicked
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No "gotonumber" extra is put, unlike the wireless billing rows, so Others
                // receives the intent without it.
                Intent i = new Intent(Step4_miscellaneous_fixedline.this,Others.class);
                startActivity(i);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Miscellaneous Fixed Line")
                        .setAction("Button No Step 4 : Issue Details Miscellaneous Fixed Line")
                        .build());
            }
        });


        // Back is handled by close1, which exists from construction, so it is non-null here.
        LinearLayout close = (LinearLayout)findViewById(R.id.back);
        close.setOnClickListener(close1);

    }


    //Close Back Button
    private View.OnClickListener close1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // The activity is not destroyed immediately, so the event send that follows still
            // runs.
            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Miscellaneous Fixed Line")
                    .setAction("Back Button Step 4 : Issue Details Miscellaneous Fixed Line")
                    .build());
        }
    };


    //Website Link
    private View.OnClickListener link1 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            // Same shape for all four links: "from" is "url" and the address goes under "Url";
            // only the address and labels vary.
            Intent i = new Intent(Step4_miscellaneous_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.helpdesk.example");
            startActivity(i);

            // The shared category groups link taps by destination, while the action names this
            // screen.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Helpdesk Webview")
                    .setAction("Link Helpdesk Step 4 : Issue Details Miscellaneous Fixed Line")
                    .build());
        }
    };


    //Instagram Link
    private View.OnClickListener link2 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_miscellaneous_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_helpdesk/");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Miscellaneous Fixed Line")
                    .build());
        }
    };


    //twitter Link
    private View.OnClickListener link3 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_miscellaneous_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Example_Helpdesk");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Miscellaneous Fixed Line")
                    .build());
        }
    };


    //facebook Link
    private View.OnClickListener link4 = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            Intent i = new Intent(Step4_miscellaneous_fixedline.this,Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.helpdesk");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Miscellaneous Fixed Line")
                    .build());
        }
    };

}
