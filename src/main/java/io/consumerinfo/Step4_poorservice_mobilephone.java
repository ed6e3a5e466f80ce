/*
 * Runs step 4 of a complaint flow for poor mobile-phone service. Ten option rows each open the
 * Others screen, store their label under step4 in the MyData preferences, and log an analytics
 * event. onCreate inflates the layout and sends a screen view. It then sets step_now to 4 and
 * fills the header from the step, step2a and step2 values in the same preferences. Four icons open
 * Webview on a fixed page, the back row finishes the screen, and onResume writes step_now again
 * each time the screen returns to the foreground.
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

public class Step4_poorservice_mobilephone extends BaseActivity {
    /**
     * Assigned in onCreate and used by every click listener; clicks can only arrive after onCreate
     * has set the content view, so the field is already set whenever a listener reads it.
     */
    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; moving this below
        // the next line makes Android throw at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_poor_service);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The tracker attaches its current screen name to the hits it sends, so the name is set
        // before the screen-view hit is built and sent.
        mTracker.setScreenName("Step 4 : Issue Details Poor Service Mobile Phone Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Written with a synchronous commit, so step_now already holds "4" before any option row
        // can be tapped.
        SaveToSharedPref("step_now", "4");
        // findViewById returns null for an id missing from step4_poor_service, and the
        // setOnClickListener call would then throw NullPointerException; every id looked up below
        // must exist in that layout.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);
        RelativeLayout dropcall = (RelativeLayout) findViewById(R.id.dropcall);
        RelativeLayout installation = (RelativeLayout) findViewById(R.id.installation);
        RelativeLayout internet_connection = (RelativeLayout) findViewById(R.id.internet_connection);
        RelativeLayout mobilenumber = (RelativeLayout) findViewById(R.id.mobilenumber);
        RelativeLayout poor_customer = (RelativeLayout) findViewById(R.id.poor_customer);
        RelativeLayout service_downtime = (RelativeLayout) findViewById(R.id.service_downtime);
        RelativeLayout service_termination = (RelativeLayout) findViewById(R.id.service_termination);
        RelativeLayout speed_capping = (RelativeLayout) findViewById(R.id.speed_capping);
        RelativeLayout service_restoration = (RelativeLayout) findViewById(R.id.service_restoration);
        RelativeLayout others = (RelativeLayout) findViewById(R.id.others);
        TextView txt_complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        TextView txt_complaint_type = (TextView) findViewById(R.id.txt_complaint_type);
        TextView txt_step = (TextView) findViewById(R.id.txt_step);
        // The empty default means a missing "step" value shows "Step 4 of " with nothing after it;
        // a stored "5" shows "Step 4 of 5".
        txt_step.setText("Step 4 of " + GetFromSharedPref("step", ""));
        // Both labels read the same MyData file that SaveToSharedPref writes, and both fall back
        // to an empty string when the key is absent.
        txt_complaint_sp.setText(GetFromSharedPref("step2a", ""));
        txt_complaint_type.setText(GetFromSharedPref("step2", ""));

        // link1 to link4 are instance fields initialized when the activity object is constructed,
        // so they are non-null here even though they are declared after onCreate.
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView iv_instagram = (ImageView) findViewById(R.id.instagram_icon2);
        iv_instagram.setOnClickListener(link2);
        ImageView iv_twitter = (ImageView) findViewById(R.id.twitter_icon2);
        iv_twitter.setOnClickListener(link3);
        ImageView iv_facebook = (ImageView) findViewById(R.id.facebook_icon2);
        iv_facebook.setOnClickListener(link4);

        // All ten rows follow this pattern and differ only in the label saved under step4 and the
        // event action. startActivity only queues the new screen. The commit that follows
        // completes inside this handler on the main thread, before the Others screen's onCreate
        // can run there.
        dropcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Drop Call");

                // The event action repeats the stored step4 label, so renaming an option means
                // changing both strings to keep the analytics in line with the saved value.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Drop Call")
                        .build());
            }
        });
        installation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Installation / Activation");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Installation / Activation")
                        .build());
            }
        });
        internet_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Internet Connection / Speed");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Internet Connection / Speed")
                        .build());
            }
        });
        mobilenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Mobile Number Portability");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Mobile Number Portability")
                        .build());
            }
        });
        poor_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Poor Customer Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Poor Customer Service")
                        .build());
            }
        });
        service_downtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Service Downtime");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Service Downtime")
                        .build());
            }
        });
        service_termination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Service Termination Failed");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Service Termination Failed")
                        .build());
            }
        });
        speed_capping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Speed Capping");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Speed Capping")
                        .build());

            }
        });
        service_restoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Service Restoration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Service Restoration")
                        .build());
            }
        });
        // A tap replaces any earlier step4 value, so only the most recently tapped row's label
        // remains stored.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Step4_poorservice_mobilephone.this, Others.class);
                startActivity(intent);
                SaveToSharedPref("step4", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                        .setAction("Others")
                        .build());
            }
        });
    }


    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() only asks the system to close the activity and returns at once, so the
            // event below is still sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Poor Service Mobile Phone")
                    .setAction("Back Button Step 4 : Issue Details Poor Service Mobile Phone")
                    .build());
        }
    };

    /**
     * Intent extra keys are case-sensitive strings; "from" and "Url" must match exactly what the
     * receiving screen reads.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_mobilephone.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.consumer-portal.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Poor Service Mobile Phone")
                    .build());
        }
    };
    /**
     * link2 to link4 repeat link1 and change only the page address, the event category and the
     * action text.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_mobilephone.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/consumer_portal/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Poor Service Mobile Phone")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_mobilephone.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/Consumer_Portal");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Poor Service Mobile Phone")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step4_poorservice_mobilephone.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/consumer.portal");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Poor Service Mobile Phone")
                    .build());
        }
    };

    /**
     * Each call reopens the private MyData file and overwrites any existing value under key.
     * commit() writes synchronously on the calling thread, here always the main thread.
     */
    public void SaveToSharedPref(String key, String value){
        SharedPreferences sharedPref = getSharedPreferences("MyData",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * defaultValue is the value returned when key is absent. getString throws ClassCastException if key
     * holds a value that is not a string.
     */
    public String GetFromSharedPref(String key, String defaultValue){
        // Uses the same file name as SaveToSharedPref, so a value saved on any screen under a key
        // is what this returns for that key.
        SharedPreferences sharedPref = getSharedPreferences("MyData",Context.MODE_PRIVATE);
        return sharedPref.getString(key,defaultValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so on first launch this is a second write of the same
        // value. Its effect is to set step_now back to "4" whenever the user returns here from a
        // screen opened by this one.
        SaveToSharedPref("step_now", "4");
    }
}
