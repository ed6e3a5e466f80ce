/*
 * Shows a list of tip categories as images fetched from the server. onCreate logs an analytics
 * screen view, wires the back, forum and social buttons, and calls LoadData, which sends one
 * asynchronous GET. The success callback turns the JSON array into TermsData records held in
 * termsDatas, then attaches an adapter that loads each image with Picasso. Tapping an image opens
 * TipsandGuide2 with that category's ID and image URL.
 */
package io.consumerinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import io.consumerinfo.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsandGuide extends BaseActivity {
    ImageView imageView;
    ListView list;
    AsyncHttpClient client;
    private Tracker mTracker;
    private static final String TAG = "";
    /**
     * Filled by the response callback and read by the adapter's getView and click listeners, so
     * each load clears it before adding.
     */
    private ArrayList<TermsData> termsDatas = new ArrayList<TermsData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.tips_and_guide);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Step 4 : Tips And Guide Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        findViewById(R.id.back).setOnClickListener(close1);
        imageView = (ImageView) findViewById(R.id.imageView);
        list = (ListView) findViewById(R.id.list);
        findViewById(R.id.cfm).setOnClickListener(link1);
        findViewById(R.id.instagram_icon2).setOnClickListener(link2);
        findViewById(R.id.twitter_icon2).setOnClickListener(link3);
        findViewById(R.id.facebook_icon2).setOnClickListener(link4);

        LoadData();
    }

    private void LoadData() {
        client = new AsyncHttpClient();
        // Credentials come from the "user" and "password" system properties, falling back to the
        // given defaults when unset.
        client.setBasicAuth(System.getProperty("user", "YOUR_USERNAME"), System.getProperty("password", "YOUR_PASSWORD"));
        // The base address comes from the inherited server(), and the path is appended directly
        // after it.
        client.get(TipsandGuide.this, server() + "api/TipsCategory/GetAllTipsCat", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBodyAsBytes) {

                String result = new String(responseBodyAsBytes);
                Log.d(TAG, "hasil=" + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);

                    // Clearing here stops a second load from doubling the rows.
                    termsDatas.clear();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        TermsData terms = new TermsData();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        terms.setID(jsonObject.getString("ID"));
                        // Both keys are required. A missing key raises JSONException, which stops
                        // the loop, keeps the records parsed so far and shows the "failed" toast.
                        terms.setImageUrl(jsonObject.getString("imageUrl"));


                        termsDatas.add(terms);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TipsandGuide.this, "failed", Toast.LENGTH_SHORT).show();
                }
                {

                    // The constructor's layout argument is unused for rows, because getView
                    // inflates listviewtipsandguide itself.
                    ArrayAdapter<TermsData> adapter = new ArrayAdapter<TermsData>(TipsandGuide.this, R.layout.listviewserviceprovider, termsDatas) {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View rowView = inflater.inflate(R.layout.listviewtipsandguide, parent, false);
                            ImageView image = (ImageView) rowView.findViewById(R.id.imageView);

                            String text = termsDatas.get(position).getID();


                            // Picasso loads the image asynchronously into the freshly inflated
                            // ImageView. Since rows are not recycled, each row always gets its own
                            // load.
                            Picasso.with(TipsandGuide.this).load(termsDatas.get(position).getImageUrl()).into(image);
                            final String id = termsDatas.get(position).getID();

                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Uri url = Uri.parse(termsDatas.get(position).getID());
                                    Intent intent = new Intent(TipsandGuide.this, TipsandGuide2.class);
                                    // Both "url" and "ID" carry the category ID here, and "image"
                                    // passes the image URL along to the next screen.
                                    intent.putExtra("url", termsDatas.get(position).getID());
                                    intent.putExtra("ID", id);
                                    intent.putExtra("image", termsDatas.get(position).getImageUrl());

                                    startActivity(intent);
                                }
                            });
                            return rowView;
                        }
                    };
                    // Setting a new adapter after each response replaces any rows shown by an
                    // earlier load.
                    list.setAdapter(adapter);


                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(TipsandGuide.this, "failed", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Starts MainActivity without calling finish(), so this screen stays on the back stack beneath
     * it.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide.this, MainActivity.class);
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 4 : Issue Details SMS").setAction("Button Back Term And Condition").build());
        }
    };

    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.forum-site.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("CFM Webview").setAction("Link CFM Step 4 : Tips And Guide").build());

        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/example_account/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Instagram Webview").setAction("Link Instagram Step 4 : Tips And Guide").build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/Example_Account");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Twitter Webview").setAction("Link Twitter Step 4 : Tips And Guide").build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/example.account");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Facebook Webview").setAction("Link Facebook Step 4 : Tips And Guide").build());
        }
    };
    /**
     * One tip category as parsed from the JSON, with its ID and image URL kept as raw strings.
     */
    private class TermsData {
        private String ID;
        private String imageUrl;


        public TermsData() {
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }


    }
}
