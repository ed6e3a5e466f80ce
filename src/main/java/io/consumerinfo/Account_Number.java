/*
 * Collects an account number as one step of a multi-step complaint flow, reading earlier choices
 * and step counters from the MyData preference file and writing the entered number back to it.
 * onCreate fills a summary of the complaint type, provider and issue according to which intent
 * extras started the screen, shows and advances the step counter, and wires the links. Submit
 * requires a non-empty field, then opens either ProfileDetails or Others depending on the submit
 * extra. It stores the number under accountno for later screens.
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
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Account_Number extends BaseActivity {
    final Context context = this;
    private Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_number);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker=application.getDefaultTracker();
        mTracker.setScreenName("Account Number Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        TextView complaint_type = ((TextView) findViewById(R.id.txt_complaint_type));
        TextView complaint_sp = ((TextView) findViewById(R.id.txt_complaint_sp));
        TextView complaint_issue = ((TextView) findViewById(R.id.txt_complaint_issue));

        // from_others is checked first, so when both extras are true the "hide third" branch never
        // runs; both special branches hide the issue line and its separator.
        if(getIntent().getBooleanExtra("from_others",false)){
            complaint_type.setText("Others");
            complaint_sp.setText(GetFromSharedPref("serviceproviderother",""));
            complaint_issue.setVisibility(View.GONE);
            findViewById(R.id.third_sep).setVisibility(View.GONE);

        }
        else if(getIntent().getBooleanExtra("hide third",false)){
            complaint_type.setText(GetFromSharedPref("step2",""));
            complaint_sp.setText("Others");
            complaint_issue.setText(GetFromSharedPref("serviceproviderother",""));
            complaint_issue.setVisibility(View.GONE);
            findViewById(R.id.third_sep).setVisibility(View.GONE);

        }
        else{

            // In the default path, all three summary lines come from the step2, step2a and step3
            // preference keys, and each is empty when its key is absent.
            complaint_sp.setText(GetFromSharedPref("step2a",""));
            complaint_type.setText(GetFromSharedPref("step2",""));
            complaint_issue.setText(GetFromSharedPref("step3",""));

        }
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

        RelativeLayout submit = (RelativeLayout) findViewById(R.id.submit);

        // Show the current step and advance the stored step counter
        TextView tv_step = (TextView) findViewById(R.id.txt_step);
        // step_now counts completed steps, so the number shown is one more; with step_now 2 and
        // step 5 this reads Step 3 of 5. A stored step_now that is not an integer makes parseInt
        // throw here.
        tv_step.setText("Step "+(Integer.parseInt(GetFromSharedPref("step_now","0"))+1)+" of "+GetFromSharedPref("step","0"));
        // Writes the incremented count so the next screen in the flow shows the following step;
        // this runs each time onCreate runs.
        SaveToSharedPref("step_now",String.valueOf(Integer.parseInt(GetFromSharedPref("step_now","0"))+1));

        ImageView cfm = (ImageView) findViewById(R.id.cfm);

        cfm.setOnClickListener(link1);

        ImageView ig = (ImageView) findViewById(R.id.instagram_icon2);
        ig.setOnClickListener(link2);

        ImageView twit = (ImageView) findViewById(R.id.twitter_icon2);
        twit.setOnClickListener(link3);

        ImageView fb = (ImageView) findViewById(R.id.facebook_icon2);
        fb.setOnClickListener(link4);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time. equalsIgnoreCase against an empty string is
                // just an emptiness test, so a value of only spaces is accepted.
                TextView accountno = (TextView) findViewById(R.id.accountno);
                if(!accountno.getText().toString().equalsIgnoreCase("")){

                    // The submit extra chooses the next screen: true goes to ProfileDetails,
                    // otherwise to Others.
                    if(getIntent().getBooleanExtra("submit",false)){
                        Intent k = new Intent(Account_Number.this, ProfileDetails.class);
                        startActivity(k);
                        // startActivity only schedules the launch, so this synchronous save
                        // finishes before the next screen's onCreate can read accountno.
                        SaveToSharedPref("accountno",accountno.getText().toString());
                    }else {
                        Intent k = new Intent(Account_Number.this, Others.class);
                        startActivity(k);
                        SaveToSharedPref("accountno", accountno.getText().toString());
                    }
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Account Number Screen")
                            .setAction("Button Submit AccountNumber")
                            .build());
                }else{
                    // When the field is empty, nothing is launched, saved or tracked.
                    accountno.setError("Fill in this field first");
                }

            }
        });

    }
    /**
     * Stores a string in the MyData preference file, the same file the other flow screens read;
     * commit writes synchronously and its success result is ignored.
     */
    public void SaveToSharedPref(String key, String value){
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Reads a string from MyData, returning defaultValue when the key is absent.
     */
    public String GetFromSharedPref(String key, String defaultValue){
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Account Number Screen")
                    .setAction("Back Button AccountNumber")
                    .build());

        }

    };
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {
            // Unlike the AboutUs handlers, these link handlers pass no title extra, only from and
            // Url.
            Intent k = new Intent(Account_Number.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","http://www.example-site.example");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM AccountNumber")
                    .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Account_Number.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","http://www.instagram.com/example_account/");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram AccountNumber")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Account_Number.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","https://mobile.twitter.com/Example_Account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter AccountNumber")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Account_Number.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","https://m.facebook.com/example.account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook AccountNumber")
                    .build());
        }
    };

}
