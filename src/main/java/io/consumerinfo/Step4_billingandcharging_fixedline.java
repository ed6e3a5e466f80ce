/*
 * Shows step 4 of a complaint flow, where the user picks a fixed-line billing and charging issue.
 * On creation it logs a screen view, sets "step_now" to "4" in the private "MyData" preferences,
 * and fills the header from the keys "step", "step2" and "step2a", which this class only reads.
 * Each issue row stores its label under "step4", opens the Others screen and logs an event with
 * that same label. The portal and social icons open the Webview screen with a URL extra. The back
 * row finishes the activity.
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

public class Step4_billingandcharging_fixedline extends BaseActivity {
    /**
     * Assigned in onCreate and used by every click listener and close1. Clicks can only arrive
     * after setContentView in onCreate, and the tracker is set before that point, so the listeners
     * never see it unset.
     */
    private Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView. Android throws an AndroidRuntimeException if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step4_billingandcharging_fixedline);


        // The cast only succeeds when the manifest names AnalyticsApplication as the application
        // class. Any other application class makes this line throw ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 4 : Issue Details Billing and Charging Fixed Line Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
// onResume writes the same value again, so "step_now" is back to "4" each time this screen returns
// to the foreground.
SaveToSharedPref("step_now","4");
        RelativeLayout billing_problem=(RelativeLayout)findViewById(R.id.billing_problem);
        RelativeLayout credit_limit=(RelativeLayout)findViewById(R.id.credit_limit);
        RelativeLayout false_registration=(RelativeLayout)findViewById(R.id.false_registration);
        RelativeLayout fraud_registration=(RelativeLayout)findViewById(R.id.fraud_registration);
        RelativeLayout late_delivery=(RelativeLayout)findViewById(R.id.late_delivery);
        RelativeLayout poor_billing=(RelativeLayout)findViewById(R.id.poor_billing);
        RelativeLayout rebate=(RelativeLayout)findViewById(R.id.rebate);
        RelativeLayout unreasonable_charge=(RelativeLayout)findViewById(R.id.unreasonable_charge);
        RelativeLayout unreasonable_charges=(RelativeLayout)findViewById(R.id.unreasonable_charges);
        RelativeLayout late_payment=(RelativeLayout)findViewById(R.id.late_payment);
        RelativeLayout others=(RelativeLayout)findViewById(R.id.others);
        TextView txt_complaint_sp=(TextView)findViewById(R.id.txt_complaint_sp);
        TextView txt_complaint_type=(TextView)findViewById(R.id.txt_complaint_type);
        TextView txt_step=(TextView)findViewById(R.id.txt_step);
        // The stored "step" value is shown as the total number of steps. If the key is missing,
        // the empty default makes the text read "Step 4 of " with nothing after it.
        txt_step.setText("Step 4 of "+GetFromSharedPref("step",""));
        // The view stays blank if the key was never written, because the default is an empty
        // string.
        txt_complaint_sp.setText(GetFromSharedPref("step2a",""));
        txt_complaint_type.setText(GetFromSharedPref("step2",""));
        ImageView cfm=(ImageView)findViewById(R.id.cfm);
        // link1 to link4 and close1 are instance fields, so their initializers have already run
        // before onCreate. They are therefore non-null when they are attached here.
        cfm.setOnClickListener(link1);
        ImageView instagramIcon2=(ImageView)findViewById(R.id.instagram_icon2);
        instagramIcon2.setOnClickListener(link2);

        ImageView twitterIcon2=(ImageView)findViewById(R.id.twitter_icon2);
        twitterIcon2.setOnClickListener(link3);

        ImageView facebookIcon2=(ImageView)findViewById(R.id.facebook_icon2);
        facebookIcon2.setOnClickListener(link4);



        // Every issue row follows the same order: start Others, commit the label under "step4",
        // then log it. Calling startActivity first is harmless. The new activity's callbacks run
        // on the main thread only after this handler returns, and by then the synchronous commit
        // has already stored the label.
        billing_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                // Each click overwrites "step4", so only the last row chosen stays stored. The
                // stored text and the analytics action are the same string, and both should change
                // together when a label is edited.
                SaveToSharedPref("step4","Billing Problem / Dispute");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Billing Problem / Dispute")
                        .build());
            }
        });
        credit_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Credit Limit");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Credit Limit")
                        .build());
            }
        });
        false_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","False Registration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("False Registration")
                        .build());
            }
        });
        fraud_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Fraud Registration");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Fraud Registration")
                        .build());
            }
        });
        late_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","No / Late Delivery of Bill");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("No / Late Delivery of Bill")
                        .build());
            }
        });
        poor_billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Poor Billing System");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Poor Billing System")
                        .build());
            }
        });
        // Label "Rebate / Refund" is both stored and logged, following the same pattern.
        rebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Rebate / Refund");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Rebate / Refund")
                        .build());
            }
        });
        // The views unreasonable_charge and unreasonable_charges are two separate rows. This one
        // stores "Unreasonable Charges" and the next stores the itemised-bill label, so the two
        // ids must not be swapped in the layout.
        unreasonable_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Unreasonable Charges");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Unreasonable Charges")
                        .build());
            }
        });
        // This row stores "Unreasonable Charges - Itemised Bill", which lets it be told apart from
        // the plain "Unreasonable Charges" row above.
        unreasonable_charges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Unreasonable Charges - Itemised Bill");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Unreasonable Charges - Itemised Bill")
                        .build());
            }
        });
        late_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Late Payment Charges / Reconnection Fee");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Late Payment Charges / Reconnection Fee")
                        .build());
            }
        });
        // "Others" is stored like any other label. It also leads to the same Others activity as
        // every row here.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Step4_billingandcharging_fixedline.this,Others.class);
                startActivity(intent);
                SaveToSharedPref("step4","Others");
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                        .setAction("Others")
                        .build());
            }
        });
        // The back row uses close1, which closes only this activity and keeps everything stored in
        // preferences.
        LinearLayout back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(close1);
    }
    /**
     * Opens "MyData" in private mode on every call, then writes a single string. commit writes
     * synchronously on the calling thread, which is the main thread for every caller here. Its
     * boolean result is not checked.
     */
    public void SaveToSharedPref(String key,String value){

        SharedPreferences sp = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Reads from the same "MyData" file that SaveToSharedPref writes, so a value committed there
     * is visible here at once. When the key is absent, the caller's default is returned; every
     * caller in this class passes an empty string.
     */
    public String GetFromSharedPref(String key,String defaultValue){
        SharedPreferences prefs = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        //The default value is returned if the key is not found.
        return prefs.getString(key, defaultValue);
    }
    /**
     * The CFM icon sends Webview two extras: "from" set to "url", and the page address under the
     * key "Url". Keys in an Intent's extras are case-sensitive.
     */
    private View.OnClickListener link1=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent browserIntent = new Intent(Step4_billingandcharging_fixedline.this, Webview.class);
            browserIntent.putExtra("from","url");
            browserIntent.putExtra("Url","http://www.complaintsportal.example");
            startActivity(browserIntent);
            // Logged after startActivity returns. The Webview screen has not started yet at that
            // point, so the event is sent from this activity.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Billing and Charging Fixed Line")
                    .build());
        }
    };
    /**
     * Same as link1, but the target address is the Instagram page. The analytics category is
     * changed to match.
     */
    private View.OnClickListener link2=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent browserIntent = new Intent(Step4_billingandcharging_fixedline.this, Webview.class);
            browserIntent.putExtra("from","url");
            browserIntent.putExtra("Url","http://www.instagram.com/example_forum/");
            startActivity(browserIntent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Billing and Charging Fixed Line")
                    .build());
        }
    };
    /**
     * Same pattern for the Twitter mobile page. Only the URL and the analytics strings differ from
     * link1.
     */
    private View.OnClickListener link3=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent browserIntent = new Intent(Step4_billingandcharging_fixedline.this, Webview.class);
            browserIntent.putExtra("from","url");
            browserIntent.putExtra("Url","https://mobile.twitter.com/Example_Forum");
            startActivity(browserIntent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Billing and Charging Fixed Line")
                    .build());
        }
    };
    /**
     * Same pattern for the Facebook mobile page. It is attached to facebook_icon2 in onCreate.
     */
    private View.OnClickListener link4=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent browserIntent = new Intent(Step4_billingandcharging_fixedline.this, Webview.class);
            browserIntent.putExtra("from","url");
            browserIntent.putExtra("Url","https://m.facebook.com/example.forum");
            startActivity(browserIntent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Billing and Charging Fixed Line")
                    .build());
        }
    };
    /**
     * Attached to the back row. Finishing the activity leaves every preference value written by
     * this screen in place.
     */
    private View.OnClickListener close1=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() only schedules destruction and does not end this method, so the event below
            // is still sent. The tracker is still usable at that point.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details Billing and Charging Fixed Line")
                    .setAction("Back Button Step 4 : Issue Details Billing and Charging Fixed Line")
                    .build());
        }
    };

    /**
     * Runs after onCreate and again on every return to this screen. Rewriting "step_now" here
     * keeps it at "4" while this screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SaveToSharedPref("step_now","4");
    }
}
