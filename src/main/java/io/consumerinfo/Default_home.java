/*
 * Loads a list of posts from a fixed JSON endpoint in the background while a progress dialog
 * blocks the screen. onCreate wires four icons that open fixed addresses in Webview, sets a list
 * item click handler and starts GetIdlist. GetIdlist shows the dialog on the UI thread, fetches
 * and parses the JSON off it, and dismisses the dialog when done. onDestroy also dismisses the
 * dialog, because the shared pDialog field outlives the task only as long as this screen does.
 */
package io.consumerinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.consumerinfo.base.BaseListActivity;
import io.consumerinfo.utils.ServiceHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Default_home extends BaseListActivity {


    /**
     * Endpoint fetched by GetIdlist. It is static, so every instance of this screen requests the
     * same address.
     */
    private static String url = "http://posts.example/wp-json/wp/v2/posts";

    // JSON Node names


    private static final String TAG_AUTHOR = "author";
    /**
     * The TAG_ constants are the JSON key names that doInBackground looks up in each post object.
     */
    private static final String TAG_ID = "id";
    private static final String TAG_DATE = "date";
    private static final String TAG_GUID = "guid";
    private static final String TAG_MODIFIED = "modified";
    private static final String TAG_MODIFIED_GMT = "modified_gmt";
    private static final String TAG_SLUG = "slug";
    private static final String TAG_TYPE = "type";
    private static final String TAG_LINK = "link";
    private static final String TAG_TITLE = "title";
    private static final String TAG_CONTENT = "content";
    private static final String TAG_EXCERPT = "excerpt";
    private static final String TAG_AUTHOR2 = "author";
    private static final String TAG_FEATURED_IMAGE = "featured_image";
    private static final String TAG_COMMENT_STATUS = "comment_status";
    private static final String TAG_PING_STATUS = "ping_status";
    private static final String TAG_SELF = "self";
    private static final String TAG_FORMAT = "format";
    private static final String TAG_STICKY = "sticky";
    private static final String TAG_LINKS = "links";
    private static final String TAG_EMBEDDABLE = "embeddable";
    private static final String TAG_VERSION_HISTORY = "version_history";
    private static final String TAG_COLLECTION = "collection";
    private static final String TAG_LIST = "list";



    // Progress Dialog
    private ProgressDialog pDialog;


    /**
     * Created empty in onCreate, before the background task starts.
     */
    ArrayList<HashMap<String, String>> Idlist;

    /**
     * Written on the background thread by doInBackground. It stays null unless a response parses
     * as a JSON array, and a failed parse leaves the previous value in place.
     */
    JSONArray list = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.default_home);

        // Each icon must exist in the default_home layout with the matching view type, or the cast
        // or setOnClickListener fails during onCreate.
        ImageView link_1 = (ImageView) findViewById(R.id.cfm);

        link_1.setOnClickListener(link1);

        ImageView link_2 = (ImageView) findViewById(R.id.instagram_icon2);

        link_2.setOnClickListener(link2);

        ImageView link_3 = (ImageView) findViewById(R.id.twitter_icon2);

        link_3.setOnClickListener(link3);

        ImageView link_4 = (ImageView) findViewById(R.id.facebook_icon2);

        link_4.setOnClickListener(link4);

        Idlist = new ArrayList<>();

        ListView lv = getListView();

        // Listview on item click listener
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // The tapped row view must contain TextViews with ids id and date; if either is
                // missing, findViewById returns null and the tap throws NullPointerException.
                String id1 = ((TextView) view.findViewById(R.id.id))
                        .getText().toString();

                String date = ((TextView) view.findViewById(R.id.date))
                        .getText().toString();

                // Opens another instance of this same screen, passing the row's id and date as
                // string extras under the keys id and date.
                Intent in = new Intent(getApplicationContext(),
                        Default_home.class);

                in.putExtra("id", id1);
                in.putExtra("date", date);

                startActivity(in);
            }
        });

        // Started last, after setContentView, because onPreExecute shows a dialog on this
        // activity. AsyncTask requires execute to be called on the UI thread, which onCreate runs
        // on. Each onCreate, including recreation after rotation, starts a new fetch.
        new Default_home.GetIdlist().execute();
    }

    @Override
    protected void onDestroy() {
        // A fetch still running must not keep its dialog on a screen that is gone.
        if (pDialog.isShowing())
            pDialog.dismiss();
        // Dismissing first matters: a dialog still showing when its activity is destroyed leaks
        // the window.
        super.onDestroy();
    }


    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The parsed Uri is not kept; only the Url extra below reaches Webview.
            Uri.parse("http://www.info-portal.example");

            Intent intent = new Intent(Default_home.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.info-portal.example");
            startActivity(intent);
        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri.parse("http://www.instagram.com/sample_profile/");
            Intent intent = new Intent(Default_home.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/sample_profile/");
            startActivity(intent);
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri.parse("https://mobile.twitter.com/sample_profile");
            Intent intent = new Intent(Default_home.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/sample_profile");
            startActivity(intent);
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Uri.parse("https://m.facebook.com/sample.profile");
            Intent intent = new Intent(Default_home.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/sample.profile");
            startActivity(intent);
        }
    };

    /**
     * Async task class to get json by making HTTP call
     * */
    private class GetIdlist extends AsyncTask<Void, Void, Void> {


        /**
         * Runs on the UI thread before doInBackground. The dialog cannot be cancelled, so it stays
         * up until onPostExecute, or the screen's onDestroy, dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Default_home.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Runs off the UI thread, so it must not touch views. It only parses and logs, and returns
         * null because the task's result type is Void.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, 1);

            Log.d("JSONTest", "Message: " + jsonStr);
            Log.d("Response: ", "> " + jsonStr);
            // A null response skips parsing and leaves list unchanged.
            if (jsonStr != null) {
                try {
                    // Throws JSONException unless the whole response is a JSON array, for example
                    // when the server returns an error object.
                    list = new JSONArray(jsonStr);


                    // Each post must have id, date, modified, modified_gmt, slug, type and link,
                    // plus guid and title objects that each hold rendered. The first missing key
                    // throws and ends the whole loop. With three posts where the second lacks
                    // guid, the first is logged in full, the second is not logged, and the size
                    // line is skipped.
                    for (int i = 0; i < list.length(); i++) {

                        JSONObject post = list.getJSONObject(i);
                        // getString converts a numeric id to its decimal text, so numeric and
                        // string ids both work.
                        String id = post.getString(TAG_ID);
                        String date = post.getString(TAG_DATE);

                        JSONObject guid = post.getJSONObject(TAG_GUID);
                        String rendered = guid.getString("rendered");

                        String modified = post.getString(TAG_MODIFIED);
                        String modified_gmt = post.getString(TAG_MODIFIED_GMT);
                        String slug = post.getString(TAG_SLUG);
                        String type = post.getString(TAG_TYPE);
                        String link = post.getString(TAG_LINK);


                        JSONObject title = post.getJSONObject(TAG_TITLE);
                        title.getString("rendered");

                        Log.d("JSONTest", "ID: " + id);
                        Log.d("JSONTest", "DATE:" + date);

                        Log.d("JSONTest", "rendered: " + rendered);
                        Log.d("JSONTest", "modified:" + modified);
                        Log.d("JSONTest", "Modified gmt:" + modified_gmt);
                        Log.d("JSONTest", "Slug:" + slug);
                        Log.d("JSONTest", "Type:" + type);
                        Log.d("JSONTest", "Link:" + link);

                    }

                    Log.d("JSONTest", "size:" + list.length());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("JSONTest", "JSON Exception: " + e.toString());
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;


        }




        /**
         * Runs on the UI thread after doInBackground returns, whether the fetch succeeded or not.
         * It is not called if the task was cancelled.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

    }



}
