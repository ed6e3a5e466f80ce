/*
 * Shows the fourth step of a complaint flow for fixed-line service, where the user picks one of
 * seven poor-service issue rows. A row click starts the Others screen, stores the row's label
 * under "step4" in the private "MyData" preferences, and sends an analytics event with the same
 * label. The header reads "step", "step2a" and "step2", which earlier screens wrote to that file.
 * "step_now" is set to "4" in both onCreate and onResume. Four image listeners open a Webview
 * screen on fixed pages, and the back row finishes the activity.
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

public class Step4_poorservice_fixedline extends BaseActivity   {
    /**
     * Set in onCreate before any listener can fire. The field listeners hold no tracker reference
     * of their own and read this field at click time.
     */
    private Tracker mTracker;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since a window feature asked for after content is added
        // causes the platform to throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_poorservice_fixedline);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // This name is kept on the tracker, so the screen view below and later events from this
        // screen are all attributed to it.
        mTracker.setScreenName("Step 4 : Issue Details Poor Service Fixed Line Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Records step 4 as current. onResume repeats this write, so the value holds after the
        // user returns from a later screen.
        SaveToSharedPref("step_now", "4");

        RelativeLayout dropcall;
        RelativeLayout installation;
        RelativeLayout poor_customer ;
        RelativeLayout service_downtime ;
        RelativeLayout service_termination ;
        RelativeLayout service_restoration;
        RelativeLayout others ;
        LinearLayout back;
        TextView txt_step ;
        TextView txt_complaint_sp;
        TextView txt_complaint_type;

        dropcall = (RelativeLayout)findViewById(R.id.dropcall);
        installation = (RelativeLayout)findViewById(R.id.installation);
        poor_customer = (RelativeLayout)findViewById(R.id.poor_customer);
        service_downtime = (RelativeLayout)findViewById(R.id.service_downtime);
        service_termination = (RelativeLayout)findViewById(R.id.service_termination);
        service_restoration = (RelativeLayout)findViewById(R.id.service_restoration);
        others= (RelativeLayout)findViewById(R.id.others);
        txt_complaint_sp = (TextView)findViewById(R.id.txt_complaint_sp);
        txt_complaint_type = (TextView)findViewById(R.id.txt_complaint_type);
        txt_step = (TextView)findViewById(R.id.txt_step);

        // Appends the stored "step" value. An unset key gives "Step 4 of " followed by nothing.
        txt_step.setText("Step 4 of "+GetFromSharedPref("step",""));

        // Shows the labels saved by earlier steps, or empty text when they were never set.
        txt_complaint_sp.setText(GetFromSharedPref("step2a",""));
        txt_complaint_type.setText(GetFromSharedPref("step2",""));

        ImageView cfm = (ImageView)findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);

        ImageView instagram_icon2 = (ImageView)findViewById(R.id.instagram_icon2);
        instagram_icon2.setOnClickListener(link2);

        ImageView twitter_icon2 = (ImageView)findViewById(R.id.twitter_icon2);
        twitter_icon2.setOnClickListener(link3);

        ImageView facebook_icon2 = (ImageView)findViewById(R.id.facebook_icon2);
        facebook_icon2.setOnClickListener(link4);

        // Seven row handlers follow, each in the same order: start Others, save its label under
        // "step4", then log that label as the event action. These intents carry no "gotonumber"
        // extra, unlike the fibre screen's rows, so Others finds that key absent when launched
        // from here.
        dropcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                // The launch is only queued by startActivity. This synchronous commit lands first,
                // so the next screen's onCreate sees the new "step4".
                SaveToSharedPref("step4", "Drop Call");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Drop Call")
                        .build());

            }
        });

        installation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                SaveToSharedPref("step4", "Installation / Activation");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Installation / Activation")
                        .build());

            }
        });

        poor_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                SaveToSharedPref("step4", "Poor Customer Service");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Poor Customer Service")
                        .build());

            }
        });

        service_downtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                SaveToSharedPref("step4", "Service Downtime");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Service Downtime")
                        .build());

            }
        });

        service_termination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                SaveToSharedPref("step4", "Service Termination Failed");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Service Termination Failed")
                        .build());

            }
        });

        service_restoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                SaveToSharedPref("step4", "Service Restoration");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Service Restoration")
                        .build());

            }
        });

        // The last row stores "Others" as its label. That string is also the event action.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fixedline.this, Others.class);
                startActivity(i);
                SaveToSharedPref("step4", "Others");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                        .setAction("Others")
                        .build());

            }
        });

        // Back simply finishes this activity and leaves "step4" as it was.
        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(close1);

    }


    /**
     * Stores a single string in the private "MyData" file. commit writes synchronously, and its
     * boolean result is not checked. A repeated key overwrites the earlier value.
     */
    public void SaveToSharedPref(String key,String value){
        SharedPreferences sharedPreferences = Step4_poorservice_fixedline.this.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * The first parameter is the key. defaultValue comes back when that key was never written.
     */
    public String GetFromSharedPref(String key,String defaultValue){
        // Opens the same "MyData" file every writer here uses. getString throws ClassCastException
        // if the key holds a non-string value.
        SharedPreferences sharedPreferences=Step4_poorservice_fixedline.this.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,defaultValue);
    }

    /**
     * Code after finish() still executes, so the back event goes out while the activity is
     * closing.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Poor Service Fixed Line")
                    .setAction("Back Button Step 4 : Issue Details Poor Service Fixed Line")
                    .build());

        }
    };

    /**
     * Launches Webview with "from" = "url" and the target under the case-sensitive key "Url". The
     * event action names this screen, so taps on different steps can be told apart.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fixedline.this, Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","http://www.consumer-site.example");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Poor Service Fixed Line")
                    .build());

        }
    };

    /**
     * Same launch as link1, for the page behind instagram_icon2.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fixedline.this, Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","http://www.instagram.com/example_forum/");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Poor Service Fixed Line")
                    .build());
        }
    };

    /**
     * Same pattern for twitter_icon2, with its own category.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fixedline.this, Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","https://mobile.twitter.com/Example_Forum");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Poor Service Fixed Line")
                    .build());

        }
    };

    /**
     * Same pattern for facebook_icon2. No preference is written by any of these links.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fixedline.this, Webview.class);
            i.putExtra("from","url");
            i.putExtra("Url","https://m.facebook.com/example.forum");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Poor Service Fixed Line")
                    .build());

        }
    };

    /**
     * Called after onCreate and again on every return to this screen, so "step_now" is reset to
     * "4" each time it becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SaveToSharedPref("step_now", "4");
    }

}
