/*
 * Shows the fourth step of a complaint flow for fibre service, where the user picks one of eight
 * poor-service issue rows. Each row's click does three things: it opens the Others screen with
 * "gotonumber" set, stores the row's label under "step4" in the private "MyData" preferences, and
 * logs an analytics event. The header texts come from values that earlier steps left in the same
 * file under "step", "step2a" and "step2". Both onCreate and onResume write "step_now" as "4".
 * Four image listeners open a Webview screen on fixed pages, and the back row finishes the
 * activity.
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

public class Step4_poorservice_fibre extends BaseActivity {
    /**
     * Assigned in onCreate and read by every click listener. The listener fields below are built
     * at construction, before onCreate runs, but they only dereference mTracker when clicked, and
     * by then it is set.
     */
    private Tracker mTracker;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because the platform throws if a window feature
        // is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_poorservice_fibre);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // The screen name stays on the tracker. The screen view sent next and every later event
        // from this activity carry it until another screen sets a different name.
        mTracker.setScreenName("Step 4 : Issue Details Poor Service Fibre Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Marks the flow as being at step 4. onResume writes the same value again, so it is
        // restored whenever this screen comes back to the front.
        SaveToSharedPref("step_now", "4");

        RelativeLayout installation;
        RelativeLayout internet_connection;
        RelativeLayout poor_customer;
        RelativeLayout service_downtime;
        RelativeLayout service_termination;
        RelativeLayout speed_capping;
        RelativeLayout service_restoration;
        RelativeLayout others;
        LinearLayout back;
        TextView txt_step;
        TextView txt_complaint_sp;
        TextView txt_complaint_type;

        installation = (RelativeLayout) findViewById(R.id.installation);
        internet_connection = (RelativeLayout) findViewById(R.id.internet_connection);
        poor_customer = (RelativeLayout) findViewById(R.id.poor_customer);
        service_downtime = (RelativeLayout) findViewById(R.id.service_downtime);
        service_termination = (RelativeLayout) findViewById(R.id.service_termination);
        speed_capping = (RelativeLayout) findViewById(R.id.speed_capping);
        service_restoration = (RelativeLayout) findViewById(R.id.service_restoration);
        others = (RelativeLayout) findViewById(R.id.others);
        txt_complaint_sp = (TextView) findViewById(R.id.txt_complaint_sp);
        txt_complaint_type = (TextView) findViewById(R.id.txt_complaint_type);
        txt_step = (TextView) findViewById(R.id.txt_step);

        // The total is whatever an earlier step saved under "step". If that key was never written,
        // the text reads "Step 4 of " with nothing after it.
        txt_step.setText("Step 4 of " + GetFromSharedPref("step", ""));

        // Echoes the choices stored by earlier steps under "step2a" and "step2". Either label
        // shows empty text when its key is unset.
        txt_complaint_sp.setText(GetFromSharedPref("step2a", ""));
        txt_complaint_type.setText(GetFromSharedPref("step2", ""));

        // The four image listeners are shared fields declared further down, not new objects built
        // per view.
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);

        ImageView instagram_icon2 = (ImageView) findViewById(R.id.instagram_icon2);
        instagram_icon2.setOnClickListener(link2);

        ImageView twitter_icon2 = (ImageView) findViewById(R.id.twitter_icon2);
        twitter_icon2.setOnClickListener(link3);

        ImageView facebook_icon2 = (ImageView) findViewById(R.id.facebook_icon2);
        facebook_icon2.setOnClickListener(link4);

        // Each of the eight row handlers has the same shape with its own label: start Others, save
        // the label under "step4", then send an event whose action is that same string. A new row
        // should keep the saved text and the event action identical, as every existing block does.
        installation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                // Every row on this screen puts this boolean extra as true before launching
                // Others.
                i.putExtra("gotonumber", true);
                startActivity(i);
                // startActivity only queues the launch. The commit inside SaveToSharedPref is
                // synchronous, so it finishes before the new screen's onCreate can run on the main
                // thread. Anything the next screen reads from "MyData" therefore already holds
                // this choice.
                SaveToSharedPref("step4", "Installation / Activation");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Installation / Activation")
                        .build());

            }
        });

        internet_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Internet Connection / Speed");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Internet Connection / Speed")
                        .build());
            }
        });

        poor_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Poor Customer Service");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Poor Customer Service")
                        .build());

            }
        });

        service_downtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Service Downtime");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Service Downtime")
                        .build());

            }
        });

        service_termination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Service Termination Failed");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Service Termination Failed")
                        .build());

            }
        });

        speed_capping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Speed Capping");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Speed Capping")
                        .build());

            }
        });

        service_restoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Service Restoration");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Service Restoration")
                        .build());

            }
        });

        // The catch-all row saves the plain label "Others", which happens to match the class name
        // of the screen it opens.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Step4_poorservice_fibre.this, Others.class);
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step4", "Others");

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Poor Service Fibre")
                        .setAction("Others")
                        .build());

            }
        });

        // The back row only closes this screen and saves nothing. "step4" keeps whatever value an
        // earlier visit stored.
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

    }


    /**
     * Writes one string into the private "MyData" file through commit, which blocks until the
     * write is done. The success flag it returns is ignored here. Writing an existing key replaces
     * its old value.
     */
    public void SaveToSharedPref(String key, String value) {
        SharedPreferences sharedPreferences = Step4_poorservice_fibre.this.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The first parameter is the key. defaultValue is returned when the key is absent.
     */
    public String GetFromSharedPref(String key, String defaultValue) {
        // Every instance of this class opens the same "MyData" file, so the value written in one
        // callback is visible in the next read. A key holding a non-string value would make
        // getString throw ClassCastException.
        SharedPreferences sharedPreferences = Step4_poorservice_fibre.this.getSharedPreferences("MyData", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * finish() only schedules the activity to close, and the rest of this method still runs. The
     * back event is therefore sent even though the screen is already on its way out.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            finish();

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Poor Service Fibre")
                    .setAction("Back Button Step 4 : Issue Details Poor Service Fibre")
                    .build());

        }
    };

    /**
     * Opens the in-app Webview screen with "from" set to "url" and the address under "Url". Intent
     * extra keys are case-sensitive, so the capital U has to match the key the receiving screen
     * looks up.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.consumer-site.example");
            startActivity(i);

            // The category names the page that was opened. The action adds this screen's name, so
            // the same link tapped on different steps logs distinct actions.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Poor Service Fibre")
                    .build());

        }
    };

    /**
     * Same launch as link1, but for the page behind instagram_icon2, with its own event category.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_forum/");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Poor Service Fibre")
                    .build());
        }
    };

    /**
     * Same pattern for twitter_icon2: a fixed address passed under "Url" and a category naming
     * that page.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/Example_Forum");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Poor Service Fibre")
                    .build());

        }
    };

    /**
     * Same pattern for facebook_icon2. These four link listeners leave the preferences untouched.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i = new Intent(Step4_poorservice_fibre.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.forum");
            startActivity(i);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Poor Service Fibre")
                    .build());

        }
    };

    /**
     * Runs after onCreate on first show, and again each time the user comes back from Others or a
     * Webview screen. Each time, "step_now" is set back to "4".
     */
    @Override
    protected void onResume() {
        super.onResume();
        SaveToSharedPref("step_now", "4");
    }

}
