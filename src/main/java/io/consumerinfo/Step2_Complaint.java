/*
 * Second complaint screen, where the user picks one of nine service categories. Each category
 * button stores a label under "step2" in the "MyData" preferences that Step1_Complaint also
 * writes, sends an analytics event with the same label and opens a category-specific screen. The
 * Others button instead opens Others2 and also writes "step" and "step2a". "step_now" is set to
 * "1" both at creation and on every resume, so the marker is restored whenever this screen comes
 * back to the foreground. The logo, social links and back control behave as on the first step and
 * differ only in their analytics labels.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step2_Complaint extends BaseActivity {

    /**
     * Analytics tracker taken from the application, shared by onCreate and every listener.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        setContentView(R.layout.step2_complaint); // import layout

        // Obtain the shared Tracker instance in Analytics
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // set screen name in analytics
        mTracker.setScreenName("Step 2: Service Type Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build()); // send data to Analytics

        // Save to shared pref
        SaveToSharedPref("step_now", "1");


        //Mobile Phone Button
        RelativeLayout mobiletel_button = (RelativeLayout) findViewById(R.id.mobilephone_button);
        //Fixed Line Button
        RelativeLayout fixedline_button = (RelativeLayout) findViewById(R.id.fixedline_button);
        //Wireless Broadband Button
        RelativeLayout wireless_button = (RelativeLayout) findViewById(R.id.wireless_button);
        //Mobile Broadband Button
        RelativeLayout mobile_button = (RelativeLayout) findViewById(R.id.mobile_button);
        //Fibre Broadband Button
        RelativeLayout fibre_button = (RelativeLayout) findViewById(R.id.fibre_button);
        //Wired Broadband Button
        RelativeLayout wired_button = (RelativeLayout) findViewById(R.id.wired_button);
        //Pay TV Button
        RelativeLayout pay_button = (RelativeLayout) findViewById(R.id.pay_button);
        //TV Button
        RelativeLayout tv_button = (RelativeLayout) findViewById(R.id.tv_button);
        //Other Button
        RelativeLayout ohter_button = (RelativeLayout) findViewById(R.id.ohter_button);


        //Logo
        ImageView logo_cfm = (ImageView) findViewById(R.id.cfm);
        // The listener fields are assigned by field initialisers before onCreate runs, so they are
        // ready to attach here.
        logo_cfm.setOnClickListener(link1);

        //Link to Instagram
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);

        //Link to Twitter
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);

        //Link to Facebook
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        // BACK
        LinearLayout close = (LinearLayout) findViewById(R.id.back);
        close.setOnClickListener(close1);


        // Each category listener follows the same order: start the next screen, store the label
        // under "step2", then send an event whose action is that same label. The write still
        // finishes inside this handler, because commit is synchronous and the new screen is only
        // created on the main thread after the handler returns.
        mobiletel_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_mobilephone.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Cellular Services");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Cellular Services").build());


            }
        });

        fixedline_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_fixedline.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Fixed Line");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Fixed Line").build());


            }
        });

        wireless_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_wireless.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Wireless Broadband");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Wireless Broadband").build());


            }
        });

        mobile_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This button opens Step2a_mobile, which is a different class from the
                // Step2a_mobilephone opened by the cellular button.
                Intent intent = new Intent(Step2_Complaint.this, Step2a_mobile.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Mobile Broadband");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Mobile Broadband").build());


            }
        });

        fibre_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_fibre.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Fibre Broadband");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Fibre Broadband").build());


            }
        });

        wired_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_wired.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Wired Broadband");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Wired Broadband").build());


            }
        });

        pay_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_pay.class);
                startActivity(intent);
                SaveToSharedPref("step2", "Pay TV");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Pay TV").build());


            }
        });

        tv_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Step2_Complaint.this, Step2a_tv.class);
                startActivity(intent);
                // The stored label is "Free to Air TV" although the view is tv_button, so readers
                // of "step2" receive this exact text.
                SaveToSharedPref("step2", "Free to Air TV");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Free to Air TV").build());


            }
        });

        ohter_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Unlike the other buttons, this one writes three keys: "step" as "4", and both
                // "step2" and "step2a" as "others".
                Intent intent = new Intent(Step2_Complaint.this, Others2.class);
                startActivity(intent);
                // Key "step" is separate from "step_now", which this screen sets to "1", so both
                // can be present in the file at once.
                SaveToSharedPref("step", "4");
                // The lowercase "others" differs from the "Others" action sent to analytics, so
                // comparisons on the stored value must use the lowercase form.
                SaveToSharedPref("step2", "others");
                SaveToSharedPref("step2a", "others");
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                        .setAction("Others").build());
            }
        });
    }

    // BACK
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() only schedules the close, so the analytics event is still sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 2: Service type")
                    .setAction("Back Button Step 2: Service type").build());
        }
    };


    // Save To SharedPref
    public void SaveToSharedPref(String key, String value) {

        // Same helper and same file name as in Step1_Complaint, so both screens share one store. A
        // key written again, such as "step2" on a second visit, keeps only the last value.
        SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();

    }


    // Link website
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts Webview with the same "from" and "Url" extras used on the first step; only
            // the analytics action names this screen.
            Intent i = new Intent(Step2_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.complaints-portal.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Portal Webview").setAction("Link Portal Step 2: Service type").build());
        }
    };

    // Link Instagram
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step2_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_portal/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Instagram Webview").setAction("Link Instagram Step 2: Service type").build());
        }
    };

    // Link Twitter
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step2_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/example_portal");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Twitter Webview").setAction("Link Twitter Step 2: Service type").build());
        }
    };

    // Link Facebook
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step2_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.portal");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Facebook Webview").setAction("Link Facebook Step 2: Service type").build());
        }
    };


    /**
     * onResume runs after onCreate on the first start and again each time this screen returns to
     * the foreground, for example after Back from a category screen. So "step_now" is reset to "1"
     * even if a later screen changed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SaveToSharedPref("step_now", "1");
    }


}
