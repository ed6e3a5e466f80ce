/*
 * Collects a free-text issue description as one step of a multi-screen complaint flow, under a
 * summary header and a "Step n of m" label. onCreate fills the header from intent extras and from
 * values that earlier screens stored in the private "MyData" preferences, moves the shared step
 * counter, and attaches the listeners. The submit listener stores the text under step4a and picks
 * the next screen from the extras this screen received. The back listener closes the screen, the
 * four icon listeners open Webview, and each of these also sends an analytics event through the
 * Tracker that onCreate sets up.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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

public class Others extends BaseActivity {
    /**
     * Assigned in onCreate; every listener that uses it is attached only there, so it is set
     * before any click can reach it.
     */
    private Tracker mTracker;
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {
            // finish() only schedules the close, so this listener still goes on to send the event
            // below.
            finish();
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Others").setAction("Back Button Explain your Issue").build());
        }
    };
    private View.OnClickListener send = new View.OnClickListener() {
        public void onClick(View v) {
            EditText issue=(EditText)findViewById(R.id.issue_others);
            // Only the exact empty string is refused; text made of spaces passes and is saved as
            // typed.
            if (issue.getText().toString().equalsIgnoreCase("")){
                issue.setError("Fill in the box");
                Toast.makeText(Others.this,"Issue cannot be empty! Please fill in the box",Toast.LENGTH_SHORT).show();
            }else{
                // from_others is checked first, so it wins when it and gotonumber are both set;
                // Others2 sends from_others only on its non-cellular path.
                if (getIntent().getBooleanExtra("from_others",false)){
                    Log.d("FROM OTHERS","TRUE");
                    // Each of the three branches saves the text under step4a before starting the
                    // next screen, so that screen can read it from the same preference file.
                    SaveToSharedPref("step4a",issue.getText().toString());
                    Intent i=new Intent(Others.this,Account_Number.class);
                    i.putExtra("from_others",true);
                    i.putExtra("submit",true);
                    startActivity(i);
                } else if (getIntent().getBooleanExtra("gotonumber",false)){
                    Log.d("GOTO NUMBER","CALLED");
                    SaveToSharedPref("step4a",issue.getText().toString());
                    Intent i=new Intent(Others.this,Account_Number.class);
                    i.putExtra("submit",true);
                    i.putExtra("type",getIntent().getStringExtra("type"));
                    // The next screen gets the received from_cellular flag under the key "hide
                    // third"; an absent flag is passed on as false.
                    i.putExtra("hide third",getIntent().getBooleanExtra("from_cellular",false));
                    startActivity(i);
                }else{
                    Log.d("GOTO NUMBER","SKIPPED");
                    SaveToSharedPref("step4a",issue.getText().toString());
                    Intent i=new Intent(Others.this,ProfileDetails.class);
                    startActivity(i);
                }
            }
        }
    };
    /**
     * The four icon listeners differ only in the page passed to Webview under "Url" and in their
     * analytics labels; each sends "from" as "url".
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i = new Intent(Others.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.sample-org.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("CFM Webview").setAction("Link CFM Explain your Issue").build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i= new Intent(Others.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Instagram Webview").setAction("Link Instagram Explain your Issue").build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i= new Intent(Others.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Twitter Webview").setAction("Link Twitter Explain your Issue").build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent i = new Intent(Others.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/sample.org");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Facebook Webview").setAction("Link Facebook Explain your Issue").build());
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.others);

        // The cast requires the app's Application class to be AnalyticsApplication; the tracker is
        // fetched before any listener is attached.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Explain your Issue Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        TextView stepnow=(TextView)findViewById(R.id.txt_step);

        TextView complaint_type2=(TextView)findViewById(R.id.txt_complaint_type);
        TextView complaint_sp=(TextView)findViewById(R.id.txt_complaint_sp);
        TextView complaint_issue=(TextView)findViewById(R.id.txt_complaint_issue);

        // Both cellular branches do the same thing: the type comes from the intent, the provider
        // row reads "Others", and the issue row shows the text saved by Others2. from_others alone
        // shows that text as the provider and hides the issue row with its separator. With neither
        // flag set, all three rows come from step2, step2a and step3.
        if(getIntent().getBooleanExtra("from_others",false)){
            if (getIntent().getBooleanExtra("from_cellular",false)){
                String type=getIntent().getStringExtra("type");
                String serviceProvider=getIntent().getStringExtra("sp");
                complaint_type2.setText(type);
                complaint_sp.setText("Others");
                complaint_issue.setText(GetFromSharedPref("serviceproviderother",""));
                complaint_issue.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                complaint_type2.setText("Others");
                complaint_sp.setText(GetFromSharedPref("serviceproviderother",""));
                complaint_sp.setTypeface(Typeface.DEFAULT_BOLD);
                complaint_issue.setVisibility(View.GONE);
                findViewById(R.id.third_sep).setVisibility(View.GONE);
            }
        }else{
            if (getIntent().getBooleanExtra("from_cellular",false)){
                String type=getIntent().getStringExtra("type");
                String serviceProvider=getIntent().getStringExtra("sp");
                complaint_type2.setText(type);
                complaint_sp.setText("Others");
                complaint_issue.setText(GetFromSharedPref("serviceproviderother",""));
                complaint_issue.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                complaint_sp.setText(GetFromSharedPref("step2a",""));
                complaint_type2.setText(GetFromSharedPref("step2",""));
                complaint_issue.setText(GetFromSharedPref("step3",""));
            }

        }
        // A screen recreated from its saved state, e.g. after rotation, has counted itself already.
        if (savedInstanceState != null)
            SaveToSharedPref("step_now",String.valueOf(Integer.parseInt(GetFromSharedPref("step_now","0"))-1));
        // Example: with step_now "2" and step "4", the label reads "Step 3 of 4" and "3" is
        // stored. After a rotation the stored "3" first drops back to 2, so the label and the
        // stored value stay the same. Integer.parseInt throws NumberFormatException if step_now
        // holds non-digits.
        stepnow.setText("Step " + (Integer.parseInt(GetFromSharedPref("step_now","0"))+1) + " of " + GetFromSharedPref("step","0"));
        // With the line above, each new Others screen moves the counter up by one.
        SaveToSharedPref("step_now",String.valueOf(Integer.parseInt(GetFromSharedPref("step_now","0"))+1));

        // The icon and back views are looked up here and given their listeners below; submit goes
        // to the send listener, which validates the text before leaving.
        ImageView cfm=(ImageView)findViewById(R.id.cfm);
        ImageView instagram=(ImageView)findViewById(R.id.instagram_icon2);
        ImageView twitter=(ImageView)findViewById(R.id.twitter_icon2);
        ImageView facebook=(ImageView)findViewById(R.id.facebook_icon2);
        LinearLayout back = (LinearLayout)findViewById(R.id.back);

        RelativeLayout submit=(RelativeLayout)findViewById(R.id.submit);

        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        twitter.setOnClickListener(link3);
        facebook.setOnClickListener(link4);
        back.setOnClickListener(close1);
        submit.setOnClickListener(send);
    }

    /**
     * Both helpers use the "MyData" file, which Others2 also reads and writes, so keys such as
     * step_now are shared between the screens. commit writes synchronously, and its boolean result
     * is ignored.
     */
    public void SaveToSharedPref(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String GetFromSharedPref(String key, String defaultValue) {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // defaultValue is returned when the key was never saved.
        return prefs.getString(key, defaultValue);
    }

}
