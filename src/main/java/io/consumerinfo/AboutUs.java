/*
 * Shows an about screen whose HTML body is fetched from the server when the screen is created,
 * with four icons that each open a fixed address in the in-app Webview screen and a back control
 * that closes the screen. onCreate wires the views, records a screen view on the shared analytics
 * tracker, then calls LoadData. The download finishes asynchronously and fills txt_about on
 * success, or shows a "failed" toast on a network or JSON error. Each click handler launches or
 * finishes first and then sends an analytics event, so mTracker must already be set in onCreate,
 * which it is before any listener is attached.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.consumerinfo.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends BaseActivity {
    /**
     * Replaced by a new client on each LoadData call.
     */
    AsyncHttpClient client;
    /**
     * Shared application tracker set in onCreate; the click handlers read it, so it is non-null by
     * the time any of them can run.
     */
    private Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_us);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker=application.getDefaultTracker();
        mTracker.setScreenName("About Us Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The listener fields are initialised when the activity object is constructed, so they
        // already exist when onCreate attaches them to the views here.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);

        ImageView ig = (ImageView) findViewById(R.id.instagram_icon2);
        ig.setOnClickListener(link2);

        ImageView twit = (ImageView) findViewById(R.id.twitter_icon2);
        twit.setOnClickListener(link3);

        ImageView fb = (ImageView) findViewById(R.id.facebook_icon2);
        fb.setOnClickListener(link4);

        LoadData();
    }
    /**
     * Fetches the about text by GET on the path appended to server(), using basic auth from the
     * user and password system properties, with fixed defaults when those are unset; the result
     * arrives later through the handler callbacks, not as a return value.
     */
    private void LoadData(){
        client = new AsyncHttpClient();
        client.setBasicAuth(System.getProperty("user", "YOUR_USERNAME"), System.getProperty("password", "YOUR_PASSWORD"));
        client.get(this, server() + "cfmapp/AboutUs/GetAboutUs", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes with the platform default charset, and the raw body is logged before
                // parsing so a malformed response can be inspected.
                String hasil = new String(responseBody);
                Log.d("DevLog", "hasil=" + hasil);

                TextView text = (TextView) findViewById(R.id.txt_about);

                try {
                    // The about text is HTML in the "text" field of the first array element
                    JSONArray reader = new JSONArray(hasil);
                    // An empty array makes getJSONObject(0) throw, as does a missing text field;
                    // both land in the catch below and show the same toast as a network failure.
                    // For example, [{"text":"<b>Hi</b>"}] renders Hi in bold.
                    JSONObject obj = reader.getJSONObject(0);
                    String aboutHtml = obj.getString("text");

                    text.setText(Html.fromHtml(aboutHtml));
                    // Without LinkMovementMethod, anchor tags in the HTML would be displayed but
                    // would not respond to taps.
                    text.setMovementMethod(LinkMovementMethod.getInstance());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AboutUs.this, "failed", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(AboutUs.this, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {
            // finish only requests the close, so the event below is still sent from this handler.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("About Us")
                    .setAction("Back Button AboutUs")
                    .build());
        }
    };
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {
            // All four link handlers build the same three extras and differ only in the address
            // and in the analytics category and action.
            Intent k = new Intent(AboutUs.this, Webview.class);
            k.putExtra("title","ConsumerInfo");
            k.putExtra("from","url");
            k.putExtra("Url","http://www.example-site.example");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM AboutUs")
                    .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(AboutUs.this, Webview.class);
            k.putExtra("title","ConsumerInfo");
            k.putExtra("from","url");
            k.putExtra("Url","http://www.instagram.com/example_account/");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram AboutUs")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(AboutUs.this, Webview.class);
            k.putExtra("title","ConsumerInfo");
            k.putExtra("from","url");
            k.putExtra("Url","https://mobile.twitter.com/Example_Account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter AboutUs")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(AboutUs.this, Webview.class);
            k.putExtra("title","ConsumerInfo");
            k.putExtra("from","url");
            k.putExtra("Url","https://m.facebook.com/example.account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook AboutUs")
                    .build());
        }
    };

}
