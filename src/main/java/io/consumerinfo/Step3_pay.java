/*
 * Shows the step-three choice of issue for a TV complaint. The heading reads Pay TV or Free to Air
 * TV depending on the launching intent's "type" extra, and the provider name comes from its "sp"
 * extra. Tapping an issue row saves progress keys in the "MyData" preferences through
 * SaveToSharedPref, starts the next screen and sends an analytics event. Rows without a dedicated
 * screen go to Others and carry an extra boolean flag. The portal and social icons open Webview
 * with a fixed address, the back row finishes the activity, and onResume marks step three as
 * current again.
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
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step3_pay extends BaseActivity {
    /**
     * Assigned in onCreate before any listener is attached, and used by every listener and by
     * close1 to send events.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android refuses window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.step3_pay);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs the manifest to declare AnalyticsApplication as the Application class;
        // otherwise it throws ClassCastException.
        mTracker =  application.getDefaultTracker();

        // The screen name is kept on the tracker, so it goes with the screen view sent next and
        // with this screen's later event hits.
        mTracker.setScreenName("Step 3 : Choose Issue Pay TV / TV Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Records step three as the current screen on creation; onResume repeats the write
        // whenever the activity comes back.
        SaveToSharedPref("step_now", "3");

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String sp = intent.getStringExtra("sp");

        TextView complainttype = (TextView) findViewById (R.id.txt_complaint_type);
        TextView serviceprovider = (TextView) findViewById (R.id.txt_complaint_sp);

        // The launching screen must supply "type": getStringExtra returns null when it is absent,
        // and calling equals on null would throw. Only the exact string "pay" gives the Pay TV
        // heading; every other value shows Free to Air TV.
        if (type.equals("pay")) {
            complainttype.setText("Pay TV");
        } else {
            complainttype.setText("Free to Air TV");
        }

        // A missing "sp" extra gives null, which TextView shows as an empty label.
        serviceprovider.setText(sp);

        RelativeLayout billingandcharging = (RelativeLayout)findViewById(R.id.billingandcharging);
        RelativeLayout poorcoverage = (RelativeLayout)findViewById(R.id.poorcoverage);
        RelativeLayout poorservice = (RelativeLayout)findViewById(R.id.poorservice);
        RelativeLayout misleadingpromotion = (RelativeLayout)findViewById(R.id.misleadingpromotion);
        RelativeLayout nocoverage = (RelativeLayout)findViewById(R.id.nocoverage);
        RelativeLayout telecommunication = (RelativeLayout)findViewById(R.id.telecommunication);
        RelativeLayout disputeontc = (RelativeLayout)findViewById(R.id.disputeontc);
        RelativeLayout unfairpractice = (RelativeLayout)findViewById(R.id.unfairpractice);
        RelativeLayout others = (RelativeLayout)findViewById(R.id.others);

        ImageView cfm = (ImageView) findViewById (R.id.cfm);
        ImageView instagram = (ImageView) findViewById (R.id.instagram_icon2);
        ImageView Twitter = (ImageView) findViewById (R.id.twitter_icon2);
        ImageView Facebook = (ImageView) findViewById (R.id.facebook_icon2);

        // These listeners are instance fields, created when the activity object is constructed, so
        // they are non-null here.
        cfm.setOnClickListener(link1);
        instagram.setOnClickListener(link2);
        Twitter.setOnClickListener(link3);
        Facebook.setOnClickListener(link4);

        // Rows with a dedicated step-four screen save "6" under "step", start that screen, then
        // save the issue label under "step3" and send it as the analytics action. The same order
        // is kept in every row below.
        billingandcharging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Step4_billingandcharging_pay.class);
                SaveToSharedPref("step", "6");
                startActivity(i);
                // Saved after startActivity yet before the next screen runs, since commit
                // completes before returning and the started activity's callbacks run on the main
                // thread only after this handler ends.
                SaveToSharedPref("step3", "Billing and Charging");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Billing and Charging")
                        .build());
            }
        });
        poorcoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Step4_poorcoverage_pay.class);
                SaveToSharedPref("step", "6");
                startActivity(i);
                SaveToSharedPref("step3", "Poor Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Poor Coverage")
                        .build());
            }
        });
        poorservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Step4_poorservice_pay.class);
                SaveToSharedPref("step", "6");
                startActivity(i);
                SaveToSharedPref("step3", "Poor Service");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Poor Service")
                        .build());
            }
        });
        misleadingpromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Step4_misleading_pay.class);
                SaveToSharedPref("step", "6");
                startActivity(i);
                SaveToSharedPref("step3", "Misleading Promotion");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Misleading Promotion")
                        .build());
            }
        });

        // No Coverage opens the same screen as Poor Coverage. Only the "step3" label and the
        // analytics action differ between these two choices.
        nocoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Step4_poorcoverage_pay.class);
                SaveToSharedPref("step", "6");
                startActivity(i);
                SaveToSharedPref("step3", "No Coverage");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("No Coverage")
                        .build());
            }
        });
        // Rows routed to Others store "5" instead of "6" and set the boolean extra "gotonumber" to
        // true. The mobile phone step-three screen sends neither value for its Others routes.
        telecommunication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Others.class);
                SaveToSharedPref("step", "5");
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step3", "Telecommunication");
                // The analytics action here is longer than the "Telecommunication" label saved
                // under "step3", so reports and stored values use different text for this issue.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Telecommunication Tower / Equipment")
                        .build());
            }
        });
        disputeontc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Others.class);
                SaveToSharedPref("step", "5");
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step3", "Dispute On TC");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Dispute On TC")
                        .build());
            }
        });
        unfairpractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Others.class);
                SaveToSharedPref("step", "5");
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref("step3", "Unfair Practice");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Unfair Practice")
                        .build());
            }
        });
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Step3_pay.this, Others.class);
                SaveToSharedPref("step", "5");
                i.putExtra("gotonumber", true);
                startActivity(i);
                SaveToSharedPref ("step3", "Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 3 : Choose Issue Pay TV / TV")
                        .setAction("Others")
                        .build());
            }
        });

        // Go Back
        LinearLayout close = (LinearLayout) findViewById (R.id.back);
        // Closing leaves the saved preference values as they are; the previous screen simply comes
        // back into view.
        close.setOnClickListener(close1);

    }
    /**
     * finish only schedules destruction, so the tracker can still send the back-button event that
     * follows it.
     */
    private View.OnClickListener close1 = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 3 : Choose Issue Pay TV / TV")
                    .setAction("Back Button Step 3 : Choose Issue Pay TV / TV")
                    .build());
        }
    };
    /**
     * link1 to link4 differ only in the fixed address and the analytics category. Each starts
     * Webview with "from" set to "url" and the address under "Url".
     */
    private View.OnClickListener link1 = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step3_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.complaints-portal.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Portal Webview")
                    .setAction("Link Portal Step 3 : Choose Issue Pay TV / TV")
                    .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step3_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/example_portal/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 3 : Choose Issue Pay TV / TV")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step3_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/Example_Portal");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 3 : Choose Issue Pay TV / TV")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Step3_pay.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/example.portal");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 3 : Choose Issue Pay TV / TV")
                    .build());
        }
    };
    /**
     * Opens the private "MyData" preference file on each call and commits one string, replacing
     * any earlier value for that key. commit runs synchronously on the calling thread, here the
     * main thread, so the value is stored before the method returns.
     */
    public void SaveToSharedPref(String key, String value) {
        SharedPreferences mPrefs = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        prefsEditor.putString(key, value);

        prefsEditor.commit();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a step-four screen resumes this activity without calling onCreate, so
        // step_now is set to "3" here to keep it matching the visible screen.
        SaveToSharedPref("step_now", "3");
    }
}
