/*
 * Collects a free-text service provider name as step 2 or 3 of the complaint flow, then hands on
 * to Others. onCreate chooses the header and the step number from the "fromcelullar" extra, keeps
 * that number in STEP_NOW and in the shared step_now preference, and attaches the listeners. The
 * submit listener saves the text as serviceproviderother and starts Others with extras that decide
 * both Others's header and the screen after it. onResume writes STEP_NOW back to step_now, so the
 * counter is reset each time this screen comes to the front.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Others2 extends BaseActivity {
    /**
     * Set once in onCreate, to 3 on the cellular path and 2 otherwise; onResume copies it into the
     * step_now preference.
     */
    private int STEP_NOW;
    private Tracker mTracker;
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            finish();
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Others").setAction("Back Button Step 2 A : Service Provider Others").build());
        }
    };
    private View.OnClickListener send = new View.OnClickListener() {
        public void onClick(View v) {
            EditText issue=(EditText)findViewById(R.id.issue_others2);
            // As in Others, only an exactly empty string is refused.
            if (issue.getText().toString().equalsIgnoreCase("")){
                issue.setError("Fill in the box");
                Toast.makeText(Others2.this,"Issue cannot be empty! Please fill in the box",Toast.LENGTH_SHORT).show();
            }else{
                Intent i=new Intent(Others2.this,Others.class);
                // The incoming key is spelled "fromcelullar", while Others reads the outgoing key
                // "from_cellular"; each side depends on its own spelling.
                if(getIntent().getBooleanExtra("fromcelullar",false)){
                    i.putExtra("from_cellular",true);
                    i.putExtra("type",getIntent().getStringExtra("type"));
                    i.putExtra("sp", getIntent().getStringExtra("sp"));
                    // gotonumber is added unless skipnumber is set; without it, Others sends the
                    // user to ProfileDetails instead of Account_Number.
                    if (!getIntent().getBooleanExtra("skipnumber",false)){
                        i.putExtra("gotonumber",true);
                    }

                }else{
                    // With from_others, Others shows this text as the provider and passes
                    // from_others on to Account_Number.
                    i.putExtra("from_others",true);
                }
                // Saved before startActivity so that Others's onCreate, which reads
                // serviceproviderother for its header, finds the new text.
                SaveToSharedPref("serviceproviderother",issue.getText().toString());
                startActivity(i);
            }
        }
    };
    /**
     * The four icon listeners match those in Others except for the analytics action names.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i = new Intent(Others2.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.sample-org.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("CFM Webview").setAction("Link CFM Step 2 A : Service Provider Others").build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i= new Intent(Others2.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Instagram Webview").setAction("Link Instagram Step 2 A : Service Provider Others").build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i= new Intent(Others2.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Twitter Webview").setAction("Link Twitter Step 2 A : Service Provider Others").build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i = new Intent(Others2.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/sample.org");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Facebook Webview").setAction("Link Facebook Step 2 A : Service Provider Others").build());
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.others2);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 2 A : Service Provider Others Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        TextView stepnow=(TextView)findViewById(R.id.txt_step);
        TextView separator=(TextView)findViewById(R.id.txt_separator);
        TextView service_provider=(TextView)findViewById(R.id.txt_complaint_sp);
        TextView complaint_type2=(TextView)findViewById(R.id.txt_complaint_type);

        // The cellular path pins the counter to 3 whatever was stored before. The label shows
        // this screen's own step, also when the screen is recreated.
        if (getIntent().getBooleanExtra("fromcelullar",false)) {

            String type=getIntent().getStringExtra("type");
            STEP_NOW=3;
            service_provider.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            complaint_type2.setText(type);
            complaint_type2.setTypeface(Typeface.DEFAULT);
            service_provider.setText("Others");
            // step is read with default "0", so the label reads "Step 3 of 0" if no earlier screen
            // stored a total.
            stepnow.setText("Step " + STEP_NOW + " of " + GetFromSharedPref("step","0"));
            // With "3" stored, Others then shows "Step 4" on this path.
            SaveToSharedPref("step_now","3");
        }else{
            STEP_NOW=2;
            service_provider.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            stepnow.setText("Step " + STEP_NOW + " of " + GetFromSharedPref("step","0"));
            // Example: a stored "1" becomes "2" here. onResume runs right after onCreate and
            // writes STEP_NOW, so the stored value ends as "2" either way, and Others then shows
            // "Step 3".
            SaveToSharedPref("step_now",String.valueOf(Integer.parseInt(GetFromSharedPref("step_now","0"))+1));

        }

        RelativeLayout submit=(RelativeLayout)findViewById(R.id.submit);
        ImageView cfm=(ImageView)findViewById(R.id.cfm);
        ImageView instagram=(ImageView)findViewById(R.id.instagram_icon2);
        ImageView twitter=(ImageView)findViewById(R.id.twitter_icon2);
        ImageView facebook=(ImageView)findViewById(R.id.facebook_icon2);
        LinearLayout back = (LinearLayout)findViewById(R.id.back);

        submit.setOnClickListener(send);
        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        twitter.setOnClickListener(link3);
        facebook.setOnClickListener(link4);
        back.setOnClickListener(close1);
        // Written on every creation and on both paths, whatever the user later types.
        SaveToSharedPref("serviceprovidername","other");
    }

    public void SaveToSharedPref(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String GetFromSharedPref(String key, String defaultValue) {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * onResume also runs when Others closes and this screen comes back. step_now then drops from
     * the value Others stored back to STEP_NOW, so reopening Others shows the same step number
     * again.
     */
    protected void onResume(){
        super.onResume();
        // Restore the step counter when coming back to this screen
        SaveToSharedPref("step_now", ""+STEP_NOW);
    }
}
