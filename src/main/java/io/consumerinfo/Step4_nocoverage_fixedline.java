/*
 * Runs step four of the complaint flow for a no-coverage fixed-line issue. onCreate logs a screen
 * view, stores 4 under "step_now" in the private "MyData" preferences, and shows the earlier
 * answers kept under "step", "step2a" and "step2". The single issue row saves "Fixed Line" under
 * "step4", opens Others with no extras, and logs an event. Four link listeners open Webview with
 * fixed addresses, and back ends the screen. The listeners share the mTracker field that onCreate
 * fills.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step4_nocoverage_fixedline extends BaseActivity {
    /**
     * Filled in onCreate and read by every listener only when a click happens, which is always
     * after onCreate.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView; requesting a window feature after content exists makes
        // the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_nocoverage_fixedline);
        // ClassCastException follows if the application object is not an AnalyticsApplication.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The tracker remembers this name for later hits, so the events below are tagged with it.
        mTracker.setScreenName("Step 4 : Issue Details No Coverage Fixed Line Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        SaveToSharedPref ("step_now","4");
        RelativeLayout fixedline = (RelativeLayout)findViewById(R.id.fixedline);
        TextView txt_complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
        TextView txt_complaint_type = (TextView)findViewById(R.id.txt_complaint_type);

        ((TextView)findViewById(R.id.txt_step)).setText ("Step 4 of "+ GetFromSharedPref ("step",""));
        // Keys that were never saved come back as "", leaving the label blank rather than null.
        txt_complaint_sp.setText (GetFromSharedPref ("step2a",""));
        txt_complaint_type.setText (GetFromSharedPref ("step2",""));

        // The listener fields were built during construction, ahead of onCreate, so they are
        // already non-null here.
        findViewById(R.id.cfm).setOnClickListener(link1);
        findViewById(R.id.instagram_icon2).setOnClickListener(link2);
        findViewById(R.id.twitter_icon2).setOnClickListener(link3);
        findViewById(R.id.facebook_icon2).setOnClickListener(link4);

        fixedline.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v)
            {
                // Unlike rows that pass "gotonumber", this intent carries no extras.
                Intent i = new Intent (Step4_nocoverage_fixedline.this , Others.class);
                startActivity(i);
                // Stored after startActivity, but before Others is created, since the launch is
                // only processed once this handler returns.
                SaveToSharedPref ("step4","Fixed Line");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details No Coverage Fixed Line")
                        .setAction("Fixed Line")
                        .build());
            }});


        findViewById(R.id.back).setOnClickListener(close1);
    }

    /**
     * Shares the "MyData" file with GetFromSharedPref. commit() writes synchronously, and the
     * result it returns is not looked at.
     */
    public void SaveToSharedPref (String key,String value)
    {
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Returns defaultValue when the key has never been stored.
     */
    public String GetFromSharedPref (String key,String  defaultValue)
    {
        // Example: a stored "step" of "3" yields "Step 4 of 3" in onCreate; if the key is missing,
        // the text ends after "of ".
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every later resume, so "step_now" is back at 4 once Others or
        // Webview closes.
        SaveToSharedPref("step_now", "4");
    }

    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() only marks the activity to close, so the event is still sent afterwards.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details No Coverage Fixed Line")
                    .setAction("Back Button Step 4 : Issue Details No Coverage Fixed Line")
                    .build());
        }
    };

    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every link listener sends "from" as "url" together with a fixed "Url". They differ
            // only in that address and in the event labels.
            Intent i = new Intent (Step4_nocoverage_fixedline.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","http://www.consumer-forum.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details No Coverage Fixed Line")
                    .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent (Step4_nocoverage_fixedline.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","http://www.instagram.com/example_forum/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details No Coverage Fixed Line")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent (Step4_nocoverage_fixedline.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","https://mobile.twitter.com/Example_Forum");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details No Coverage Fixed Line")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent (Step4_nocoverage_fixedline.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","https://m.facebook.com/example.forum");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details No Coverage Fixed Line")
                    .build());
        }
    };
}
