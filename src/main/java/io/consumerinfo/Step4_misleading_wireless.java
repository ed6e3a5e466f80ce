/*
 * Runs step four of the complaint flow for a misleading-wireless issue. On creation it logs a
 * screen view, records 4 under "step_now" in the private "MyData" preferences, and fills three
 * labels from the stored keys "step2a", "step2" and "step". Each of the two issue rows saves its
 * label under "step4", launches Others with "gotonumber" set to true, and sends an analytics
 * event. Four further listeners launch Webview with fixed addresses, and back closes the screen.
 * Every listener uses mTracker, which is set in onCreate before any click can arrive.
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

public class Step4_misleading_wireless extends BaseActivity {

    /**
     * Holds the application's default tracker. Clicks read it lazily, so the listener fields built
     * at construction time never see it unset.
     */
    private Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_misleading_wireless);

        // This cast only succeeds if the process's application object is an AnalyticsApplication;
        // otherwise it throws ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The screen name persists on the tracker, so the later event hits from this screen carry
        // it too.
        mTracker.setScreenName("Step 4 : Issue Details Misleading Wireless Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        SaveToSharedPref ("step_now","4");
        RelativeLayout misrepresentation = (RelativeLayout)findViewById(R.id.misrepresentation);
        RelativeLayout mark_promotion = (RelativeLayout)findViewById(R.id.misleading_promotion);
        TextView txt_complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
        TextView txt_complaint_type = (TextView)findViewById(R.id.txt_complaint_type);
        // An empty-string default means a missing answer leaves the label blank instead of passing
        // null.
        txt_complaint_sp.setText (GetFromSharedPref ("step2a",""));
        txt_complaint_type.setText (GetFromSharedPref ("step2",""));

        ((TextView)findViewById(R.id.txt_step)).setText ("Step 4 of " + GetFromSharedPref ("step",""));


        // Field initialisers ran in the constructor, so these listeners already exist when they
        // are attached.
        findViewById(R.id.cfm).setOnClickListener(link1);
        findViewById(R.id.instagram_icon2).setOnClickListener(link2);
        findViewById(R.id.twitter_icon2).setOnClickListener(link3);
        findViewById(R.id.facebook_icon2).setOnClickListener(link4);

        misrepresentation.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v)
            {
                // Both rows open Others with identical extras. Only the stored "step4" label and
                // the logged action set them apart.
                Intent i = new Intent (Step4_misleading_wireless.this , Others.class);
                i.putExtra("gotonumber",true);
                startActivity(i);
                // The preference is saved after startActivity returns, yet before Others is
                // created, because the launch is handled only after this click handler ends.
                SaveToSharedPref ("step4","Misrepresentation by dealer");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Misleading Wireless")
                        .setAction("Misrepresentation by dealer")
                        .build());
            }});
        mark_promotion.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v)
            {
                Intent i = new Intent (Step4_misleading_wireless.this , Others.class);
                i.putExtra("gotonumber",true);
                startActivity(i);
                SaveToSharedPref ("step4","Misleading Promotion / Advertisement");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Misleading Wireless")
                        .setAction("Misleading Promotion / Advertisement")
                        .build());
            }});

        findViewById(R.id.back).setOnClickListener(close1);
    }
    /**
     * Uses the same private "MyData" file as GetFromSharedPref. commit() blocks until the write
     * finishes, and its boolean result is discarded.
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
        // For example, a stored "step" of "5" makes onCreate show "Step 4 of 5", while an absent
        // key gives "Step 4 of ".
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate and on every return to the foreground, so "step_now"
        // reads 4 again after Others or Webview has been on top.
        SaveToSharedPref("step_now", "4");
    }

    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity is not destroyed by finish() right away, which lets the tracker call
            // below still execute.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Misleading Wireless")
                    .setAction("Back Button Step 4 : Issue Details Misleading Wireless")
                    .build());
        }
    };
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four link listeners put "from" as "url" and a fixed address under "Url". Only
            // the address and the event labels change between them.
            Intent i = new Intent (Step4_misleading_wireless.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","http://www.consumer-forum.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Misleading Wireless")
                    .build());
        }
    };
    /**
     * Same as link1 except for the Instagram address and the event labels.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent (Step4_misleading_wireless.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","http://www.instagram.com/example_forum/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Misleading Wireless")
                    .build());
        }
    };
    /**
     * Same as link1 except for the Twitter address and the event labels.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent (Step4_misleading_wireless.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","https://mobile.twitter.com/Example_Forum");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Misleading Wireless")
                    .build());
        }
    };
    /**
     * Same as link1 except for the Facebook address and the event labels.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent (Step4_misleading_wireless.this , Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","https://m.facebook.com/example.forum");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Misleading Wireless")
                    .build());
        }
    };
}
