/*
 * Shows a terms-and-conditions screen whose text is fetched from the server. onCreate inflates the
 * layout, records a screen view with the application's analytics tracker, wires the back button
 * and four icon buttons, then calls LoadData. LoadData downloads every terms entry, keeps only
 * those whose ID is 3 in termsDatas, and renders the first one kept into the tncText view as HTML.
 * Every click listener, back included, logs an analytics event through the shared mTracker, which
 * onCreate sets before any listener is attached.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.consumerinfo.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermConditions extends BaseActivity {
    /**
     * Set in onCreate from the application's default tracker and read by every click listener, so
     * those listeners depend on onCreate having run first.
     */
    private Tracker mTracker;
    ListView list;
    AsyncHttpClient client;
    private static final String TAG = "";
    TextView tncName;
    TextView tncText;
    TextView Id;
    /**
     * Filled only by LoadData's success callback; only its first element is ever displayed.
     */
    private ArrayList<TermsData> termsDatas = new ArrayList<TermsData>();


    /**
     * Holds the three string fields read from one element of the server's JSON array.
     */
    private class TermsData {

        private String ID;
        private String tncName;
        private String tncText;

        public String getID() {

            return ID;
        }

        public void setID(String ID) {

            this.ID = ID;
        }

        public String getTncName() {

            return tncName;
        }

        public void setTncName(String tncName) {

            this.tncName = tncName;
        }

        public String getTncText() {

            return tncText;
        }

        public void setTncText(String tncText) {

            this.tncText = tncText;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line
        // must stay above the next one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terms_and_conditions);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Step 4 : Issue Details Term And Condition Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        final LinearLayout backButton = (LinearLayout) findViewById(R.id.back);
        backButton.setOnClickListener(close);
        final ImageView cfmIcon = (ImageView) findViewById(R.id.cfm);
        cfmIcon.setOnClickListener(link1);
        final ImageView instagramIcon = (ImageView) findViewById(R.id.instagram_icon2);
        instagramIcon.setOnClickListener(link2);
        final ImageView twitterIcon = (ImageView) findViewById(R.id.twitter_icon2);
        twitterIcon.setOnClickListener(link3);
        final ImageView facebookIcon = (ImageView) findViewById(R.id.facebook_icon2);
        facebookIcon.setOnClickListener(link4);
        tncName = (TextView) findViewById(R.id.tncName);
        tncText = (TextView) findViewById(R.id.tncText);
        list = (ListView) findViewById(R.id.list);
        LoadData();


    }

    /**
     * Each icon listener opens the in-app Webview activity with "from" set to "url" and "Url" set
     * to a fixed web address, then sends an analytics event naming that link.
     */
    private OnClickListener link1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TermConditions.this,
                    Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.consumer-site.example");

            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()


                    .setCategory("CFM Webview")

                    .setAction("Link CFM Step 4 : Issue Details Term And Condition")


                    .build());

        }
    };
    private OnClickListener link2 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TermConditions.this,
                    Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/example_account/");

            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()


                    .setCategory("Instagram Webview")

                    .setAction("Link Instagram Step 4 : Issue Details Term And Condition")


                    .build());
        }
    };
    private OnClickListener link3 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TermConditions.this,
                    Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/example_account");

            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()


                    .setCategory("Twitter Webview")

                    .setAction("Link Twitter Step 4 : Issue Details Term And Condition")


                    .build());
        }
    };
    private OnClickListener link4 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TermConditions.this,
                    Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/example.account");

            startActivity(intent);


            mTracker.send(new HitBuilders.EventBuilder()


                    .setCategory("Facebook Webview")

                    .setAction("Link Facebook Step 4 : Issue Details Term And Condition")


                    .build());

        }
    };
    /**
     * finish() does not return early from onClick, so the back event below is still sent after the
     * activity is asked to close.
     */
    private OnClickListener close = new OnClickListener() {
        @Override
        public void onClick(View v) {

            finish();


            mTracker.send(new HitBuilders.EventBuilder()


                    .setCategory("Step 4 : Issue Details SMS")

                    .setAction("Button Back Term And Condition")


                    .build());
        }
    };


    /**
     * Called once from onCreate; the request is asynchronous, so the screen shows its layout until
     * onSuccess fills in the text.
     */
    private void LoadData() {

        client = new AsyncHttpClient();
        // The basic-auth user and password come from the system properties "user" and "password",
        // with fixed defaults when they are unset.
        client.setBasicAuth(System.getProperty("user", "USERNAME_PLACEHOLDER"), System.getProperty("password", "PASSWORD_PLACEHOLDER"));
        // The request URL is the result of server() from the base activity with the terms path
        // appended.
        client.get(this, server() + "cfmapp/Terms/GetAllTerms", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Decodes the body with the platform's default charset.
                String responString = new String(responseBody);

                Log.d(TAG,"hasil="+responString);

                try {

                    JSONArray json = new JSONArray(responString);

                    // Cleared only after the body parses as a JSON array; if parsing fails,
                    // earlier contents are left in place.
                    termsDatas.clear();

                    for (int i = 0; i < json.length(); i++) {

                        TermsData terms = new TermsData();
                        JSONObject jsonObject = json.getJSONObject(i);

                        // getString throws JSONException when a key is missing, which ends the
                        // loop, so entries kept before that element remain in the list.
                        terms.setID(jsonObject.getString("ID"));
                        terms.setTncName(jsonObject.getString("tncName"));
                        terms.setTncText(jsonObject.getString("tncText"));
                        // only the entry with ID 3 is shown on this screen
                        if (terms.getID().equalsIgnoreCase("3")){
                            termsDatas.add(terms);
                        }

                        }

                } catch (JSONException e) {

                    // A malformed body or element shows "failed", but the display step below still
                    // runs on whatever was collected.
                    e.printStackTrace();
                    Toast.makeText(TermConditions.this, "failed", Toast.LENGTH_SHORT).show();

                }
                // Example: for a response of two elements with IDs "1" and "3", only the second is
                // kept, and its tncText is shown; with no ID 3 entry the view keeps its layout
                // text.
                if (!termsDatas.isEmpty()) {
                    TextView textView = (TextView) findViewById(R.id.tncText);
                    // Html.fromHtml turns HTML tags in the server text into styled text instead of
                    // showing them literally.
                    textView.setText(Html.fromHtml(termsDatas.get(0).getTncText()));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP errors only show a toast; termsDatas and the text view are left
                // unchanged.
                Toast.makeText(TermConditions.this, "failed", Toast.LENGTH_SHORT).show();
            }

        });


    }

}
