/*
 * Confirms and submits the complaint built by the earlier flow screens. Confirming posts the
 * complaint JSON saved in the MyData preference file and, on success, opens LastSubmission with
 * the server's reply as its id. A progress dialog covers the request and is cancelled in both the
 * success and failure callbacks. Cancelling opens a yes/no dialog where yes goes to MainActivity
 * and no just dismisses the dialog, while the back control finishes the screen. Screen views and
 * link clicks are reported through the application's analytics tracker.
 */
package io.consumerinfo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import io.consumerinfo.base.BaseActivity;

import java.io.IOException;

public class Announcement2 extends BaseActivity {
    /**
     * Assigned a new client on every confirm tap.
     */
    AsyncHttpClient client;
    /**
     * Refers to the activity itself as a Context, used to build the cancel dialog from inside the
     * anonymous listener.
     */
    final Context context = this;
    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement2);
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker=application.getDefaultTracker();
        mTracker.setScreenName("Last Announcement Complaint Submission Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ImageView ig = (ImageView) findViewById(R.id.instagram_icon2);
        ig.setOnClickListener(link2);

        ImageView twit = (ImageView) findViewById(R.id.twitter_icon2);
        twit.setOnClickListener(link3);

        ImageView fb = (ImageView) findViewById(R.id.facebook_icon2);
        fb.setOnClickListener(link4);

        RelativeLayout button_ok = (RelativeLayout) findViewById(R.id.button_yes);
        button_ok.setOnClickListener(next);

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

        RelativeLayout button_cancel = (RelativeLayout) findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(cancel);
    }

    private View.OnClickListener next = new View.OnClickListener() {
        public void onClick(View v) {

            // The dialog is shown before the request starts, and each callback cancels it so the
            // screen is usable again whether the post succeeds or fails.
            final ProgressDialog pDialog = new ProgressDialog(Announcement2.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            client = new AsyncHttpClient();
            try {
                // Submit the complaint JSON stored by the earlier steps
                StringEntity entity = new StringEntity(GetFromSharedPref("complain_json","No Data"), "application/json", "UTF-8");
                client.setBasicAuth(System.getProperty("user", "YOUR_USERNAME"), System.getProperty("password", "YOUR_PASSWORD"));
                // POSTs to the AddComplain path appended to server(), with basic auth from the
                // user and password system properties, or fixed defaults when those are unset.
                client.post(Announcement2.this, server() + "cfmapp/Complain/AddComplain", entity, "application/json", new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Toast.makeText(Announcement2.this,"Complain Submitted",Toast.LENGTH_SHORT).show();
                        pDialog.cancel();
                        Intent k = new Intent(Announcement2.this, LastSubmission.class);
                        // The whole response body is passed unparsed as the id extra; for a reply
                        // of 42, LastSubmission receives the string 42.
                        k.putExtra("id",responseString);
                        startActivity(k);
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(Announcement2.this,"failed",Toast.LENGTH_SHORT).show();
                        pDialog.cancel();
                        // The status and error go only to the log; the user sees the generic
                        // failed toast and stays on this screen, where confirming again sends a
                        // new request.
                        Log.d("Complain", "Response: " + statusCode + "\nError: " + throwable.toString());

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener cancel = new View.OnClickListener() {

        public void onClick(View v) {

            // A new dialog is built on each cancel tap and inflated from alert_announcement2; only
            // its two buttons are wired.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_announcement2);
            TextView text = (TextView) dialog.findViewById(R.id.text);

            ImageView image = (ImageView) dialog.findViewById(R.id.image);

            Button button_yes = (Button) dialog.findViewById(R.id.button_yes);
            Button button_no = (Button) dialog.findViewById(R.id.button_no);

            button_yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens MainActivity without finishing this screen, then dismisses the dialog.
                    Intent k = new Intent(Announcement2.this, MainActivity.class);
                    startActivity(k);
                    dialog.dismiss();
                }
            });

            button_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();

        }

    };

    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            // Closes the screen without sending an analytics event.
            finish();
        }

    };

    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {
            // The link handlers pass only from and Url and differ in the address and in the event
            // category and action.
            Intent k = new Intent(Announcement2.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","http://www.example-site.example");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Last Announcement Complaint Submission")
                    .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Announcement2.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","http://www.instagram.com/example_account/");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Last Announcement Complaint Submission")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Announcement2.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","https://mobile.twitter.com/Example_Account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Last Announcement Complaint Submission")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Announcement2.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","https://m.facebook.com/example.account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Last Announcement Complaint Submission")
                    .build());
        }
    };
    /**
     * Reads from the MyData file written by the earlier flow screens, returning defaultValue when
     * the key is absent.
     */
    public String GetFromSharedPref(String key, String defaultValue){
        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        return settings.getString(key,defaultValue);
    }
}
