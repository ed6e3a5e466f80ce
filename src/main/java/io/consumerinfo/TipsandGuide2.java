/*
 * Shows one topic's guides and tips. It reads a topic id and a header image URL from the launching
 * intent, then sends two separate HTTP GET requests, one for "Guide" articles and one for "Tips".
 * Each JSON response is parsed into TermsData rows in its own list. A matching AsyncTask sorts
 * that list by descending id and binds it to one of two ListViews, which are sized to show all
 * rows. Tapping a row opens Webview with that article's HTML, and the header icons open fixed
 * external pages in Webview and log an analytics event.
 */
package io.consumerinfo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import io.consumerinfo.base.BaseActivity;
import io.consumerinfo.utils.ListViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsandGuide2 extends BaseActivity {

    /**
     * Topic id from the "ID" extra. Both request URLs embed it, so it must be set before LoadData
     * and LoadData2 run.
     */
    String id;
    ImageView imageViewz;
    private static final String TAG = "das";
    ListView list, list2;
    /**
     * Each load method replaces this field. After onCreate it refers only to the Tips request's
     * client, but both requests have already been sent.
     */
    AsyncHttpClient client;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_and_guide2);

        // The launching intent must carry extras. If it has none, extras is null and the next line
        // throws a NullPointerException.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("ID");
        String img = extras.getString("image");

        // The cast requires the application object to be AnalyticsApplication. The tracker is kept
        // so the click listeners can send events later.
        mTracker = ((AnalyticsApplication)getApplication()).getDefaultTracker();
        mTracker.setScreenName("Step 4 : Tips And Guide Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);
        imageViewz = (ImageView) findViewById(R.id.imageviewtips);
        // Picasso loads the image asynchronously, so the header fills in after onCreate returns.
        Picasso.with(this).load(img).into(imageViewz);
        list = (ListView) findViewById(R.id.list);
        list2 = (ListView) findViewById(R.id.list2);

        ImageView cfm1 = (ImageView) findViewById(R.id.cfm);
        cfm1.setOnClickListener(link1);

        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);

        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);

        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        // The two requests finish in no fixed order. Each one fills only its own list and
        // ListView, so neither depends on the other.
        LoadData();
        LoadData2();

    }

    private void LoadData()
    {
        // For example, with id "7" the path ends in "cfmapp/Tips/GetAllTips/7/Guide", appended to
        // the base returned by server().
        String url = server() + "cfmapp/Tips/GetAllTips/"+id+"/Guide";

        client = new AsyncHttpClient();
        // Basic-auth credentials come from JVM system properties. The built-in defaults are used
        // when those properties are unset.
        client.setBasicAuth(System.getProperty("user", "cfmapp"), System.getProperty("password", "YOUR_API_PASSWORD"));
        client.get(TipsandGuide2.this, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the body with the platform default charset.
                String hasil = new String(bytes);
                Log.d(TAG, "hasilasd=" +hasil);

                try {
                    // The body must be a JSON array of objects, each with an int "ID" and string
                    // "artTag", "artTitle" and "artHtml". A missing or mistyped field throws a
                    // JSONException.
                    JSONArray parent = new JSONArray(hasil);
                    // Clearing first means a repeated load replaces the rows instead of appending
                    // duplicates.
                    termsDatasGuides.clear();

                    for (int i1 = 0; i1 < parent.length(); i1++) {
                        TermsData listData = new TermsData();

                        JSONObject jsonObject = parent.getJSONObject(i1);
                        listData.setId(jsonObject.getInt("ID"));
                        listData.setArtTag(jsonObject.getString("artTag"));
                        listData.setArtTitle(jsonObject.getString("artTitle"));
                        listData.setArtHtml(jsonObject.getString("artHtml"));
                        termsDatasGuides.add(listData);
                    }
                } catch (JSONException e) {
                    // On a parse error, rows added before the bad element stay in the list. A
                    // "failed" toast appears, and sorting and binding still run on that partial
                    // list.
                    e.printStackTrace();
                    Toast.makeText(TipsandGuide2.this, "failed", Toast.LENGTH_SHORT).show();
                }
                // Sorting and adapter creation start only after parsing ends, so they always work
                // on the finished list.
                new SortGuide().execute();
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On an HTTP failure the exception text is shown and no adapter is set, so the
                // guide list stays empty.
                Toast.makeText(TipsandGuide2.this, throwable.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void LoadData2()
    {
        // Same request as LoadData except for the final path segment "Tips". Its results go to
        // termsDatasTips and list2.
        String url = server() + "cfmapp/Tips/GetAllTips/"+id+"/Tips";

        client = new AsyncHttpClient();
        client.setBasicAuth(System.getProperty("user", "cfmapp"), System.getProperty("password", "YOUR_API_PASSWORD"));
        client.get(TipsandGuide2.this, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String hasil = new String(bytes);
                Log.d(TAG, "hasiltips=" +hasil);

                try {
                    JSONArray parent = new JSONArray(hasil);
                    // Clearing keeps a repeated load from duplicating tip rows.
                    termsDatasTips.clear();

                    for (int i1 = 0; i1 < parent.length(); i1++) {
                        TermsData listData = new TermsData();

                        JSONObject jsonObject = parent.getJSONObject(i1);
                        listData.setId(jsonObject.getInt("ID"));
                        listData.setArtTag(jsonObject.getString("artTag"));
                        listData.setArtTitle(jsonObject.getString("artTitle"));
                        listData.setArtHtml(jsonObject.getString("artHtml"));
                        termsDatasTips.add(listData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TipsandGuide2.this, "failed", Toast.LENGTH_SHORT).show();
                }
                // Runs after parsing, whether it succeeded or not, so list2 shows whatever rows
                // were parsed.
                new SortedTips().execute();
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(TipsandGuide2.this, throwable.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tip rows. LoadData2's handler fills this list, SortedTips reorders it, and its adapter and
     * row click handlers read it by position.
     */
    private ArrayList<TermsData> termsDatasTips=new ArrayList<>();
    /**
     * Sorts the tip rows in doInBackground, then builds the adapter in onPostExecute on the UI
     * thread and attaches it to list2.
     */
    private class SortedTips extends AsyncTask<Void, Void, Void >
    {
        // Highest id first
        private void sortIdTips() {
            Collections.sort(termsDatasTips, new Comparator<TermsData>() {
                @Override
                public int compare(TermsData lhs, TermsData rhs) {
                    // The result is negative when lhs has the larger id, so larger ids come first.
                    // For example, ids 3, 9, 5 become 9, 5, 3.
                    return rhs.getId()-lhs.getId();
                }
            });
        }

        @Override
        protected Void doInBackground(Void... params) {
            sortIdTips();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // getView is overridden, so the layout passed here is never used for rows. Each row is
            // inflated from listviewtipsandguide2 instead.
            ArrayAdapter<TermsData> adapter = new ArrayAdapter<TermsData>(TipsandGuide2.this, R.layout.listviewserviceprovider, termsDatasTips)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // Ignores convertView and inflates a new row on every call, so rows are never
                    // reused.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.listviewtipsandguide2, parent, false);
                    TextView title = (TextView) rowView.findViewById(R.id.artTitle);
                    RelativeLayout layoutitem = (RelativeLayout) rowView.findViewById(R.id.listview2);

                    title.setText(termsDatasTips.get(position).getArtTitle());
                    // The listener sits on the row's inner RelativeLayout, so only taps inside
                    // that layout open the article.
                    layoutitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("WebView", "adapter2 click");
                            // The row's position is captured when the row is built. The article is
                            // looked up again at click time from the sorted list.
                            String html2 = termsDatasTips.get(position).getArtHtml();

                            Intent openWebview = new Intent(TipsandGuide2.this, Webview.class);
                            openWebview.putExtra("title", termsDatasTips.get(position).getArtTitle());
                            // "from" tells Webview which extra holds the content. Tips use "html2"
                            // with key "Html2", while guides use "html1" with "Html".
                            openWebview.putExtra("from", "html2");
                            openWebview.putExtra("Html2", html2); //KEY ARTHTML

                            startActivity(openWebview);

                        }
                    });
                    return rowView;
                }
            };
            list2.setAdapter(adapter);

            // Called after setAdapter so the helper works with the rows that were just bound to
            // list2.
            ListViewUtil.setListViewHeightBasedOnChildren(list2);
        }
    }

    /**
     * Guide rows. LoadData's handler fills this list, SortGuide reorders it, and its adapter and
     * row click handlers read it by position.
     */
    private ArrayList<TermsData> termsDatasGuides=new ArrayList<>();
    /**
     * Guide counterpart of SortedTips. It sorts termsDatasGuides the same way and binds it to list
     * instead of list2.
     */
    private class SortGuide extends AsyncTask<Void, Void, Void >
    {
        // Highest id first
        private void sortIdGuides() {
            Collections.sort(termsDatasGuides, new Comparator<TermsData>() {
                @Override
                public int compare(TermsData lhs, TermsData rhs) {
                    // Same descending order as the tips: ids 3, 9, 5 become 9, 5, 3.
                    return rhs.getId()-lhs.getId();
                }
            });
        }

        @Override
        protected Void doInBackground(Void... params) {
            sortIdGuides();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ArrayAdapter<TermsData> adapter = new ArrayAdapter<TermsData>(TipsandGuide2.this, R.layout.listviewserviceprovider, termsDatasGuides)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // As with tips, a new row is inflated on every call and convertView is not
                    // reused.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.listviewtipsandguide2, parent, false);
                    TextView title = (TextView) rowView.findViewById(R.id.artTitle);
                    RelativeLayout layoutitem = (RelativeLayout) rowView.findViewById(R.id.listview2);

                    title.setText(termsDatasGuides.get(position).getArtTitle());
                    layoutitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("WebView", "adapter click");
                            // Looked up by the captured position in the sorted guide list when the
                            // row is tapped.
                            String html = termsDatasGuides.get(position).getArtHtml();

                            Intent openWebview = new Intent(TipsandGuide2.this, Webview.class);
                            openWebview.putExtra("title", termsDatasGuides.get(position).getArtTitle());
                            // This "html1" marker is paired with the "Html" key so Webview reads
                            // the guide HTML from the matching extra.
                            openWebview.putExtra("from", "html1");
                            openWebview.putExtra("Html", html); //KEY ARTHTML

                            startActivity(openWebview);

                        }
                    });
                    return rowView;
                }
            };
            list.setAdapter(adapter);

            // Runs after setAdapter so the helper works with the bound guide rows.
            ListViewUtil.setListViewHeightBasedOnChildren(list);
        }
    }

    /**
     * One article parsed from either endpoint. Its id sets the sort order, its title is the row
     * text, and its HTML is passed to Webview.
     */
    private class TermsData
    {
        private int id;
        private String ArtTag;
        private String ArtTitle;
        private String ArtHtml;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArtTag() {
            return ArtTag;
        }

        public void setArtTag(String artTag) {
            ArtTag = artTag;
        }

        public String getArtTitle() {
            return ArtTitle;
        }

        public void setArtTitle(String artTitle) {
            ArtTitle = artTitle;
        }

        public String getArtHtml() {
            return ArtHtml;
        }

        public void setArtHtml(String artHtml) {
            ArtHtml = artHtml;
        }
    }

    /**
     * Back button handler. It starts a new TipsandGuide activity rather than finishing this one,
     * so this screen stays on the back stack, and then it logs an event.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent openTipsandGuide = new Intent(TipsandGuide2.this, TipsandGuide.class);
            startActivity(openTipsandGuide);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Step 4 : Issue Details SMS")
                    .setAction("Button Back Term And Condition")
                    .build());
        }
    };

    /**
     * Opens a fixed portal page in Webview, with "from" set to "url" so Webview reads the "Url"
     * extra, and logs a click event. The next three listeners follow the same pattern.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide2.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.forum-portal.example");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Tips And Guide")
                    .build());

        }
    };

    /**
     * Same pattern as link1, with a different fixed page and event labels.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide2.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/example_forum/");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Tips And Guide")
                    .build());

        }
    };

    /**
     * Same pattern as link1, with a different fixed page and event labels.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide2.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/ExampleForum");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Tips And Guide")
                    .build());

        }
    };

    /**
     * Same pattern as link1, with a different fixed page and event labels.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(TipsandGuide2.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/example.forum");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Tips And Guide")
                    .build());

        }
    };

}
