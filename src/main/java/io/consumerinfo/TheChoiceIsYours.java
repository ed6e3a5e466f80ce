/*
 * Shows prepaid, postpaid and broadband deals in three lists on one screen. onCreate records an
 * analytics screen view, wires the back, forum and social buttons, shows a tip dialog and then
 * calls LoadData, which sends one asynchronous GET for all deals. The success callback parses the
 * JSON array into TermsData records and sorts them by their DealCategory text into three list
 * fields. It then attaches one adapter to each ListView. Each adapter reads its field by position,
 * and tapping a row opens that deal's URL in the Webview activity.
 */
package io.consumerinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.consumerinfo.base.BaseActivity;
import io.consumerinfo.utils.ListViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheChoiceIsYours extends BaseActivity {
    AsyncHttpClient client;
    private Tracker mTracker;
    /**
     * Kept as a field so the dialog built in onCreate can use the activity as its context.
     */
    final Context context = this;
    ListView listVIEW1, listVIEW2, listVIEW3;
    private static final String TAG = "asd";
    /**
     * The three lists are shared between the parse loop and the adapters' getView and click
     * callbacks. Each load clears and refills them, and later taps read whatever they hold at that
     * moment.
     */
    private ArrayList<TermsData> termsDatasPrePaidDeals = new ArrayList<TermsData>();
    private ArrayList<TermsData> termsDatasPostPaidDeals = new ArrayList<TermsData>();
    private ArrayList<TermsData> termsDatasBroadBandDeals = new ArrayList<TermsData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this must stay ahead of the next call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.thechoiceisyours);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("The Choice Is Yours Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // back closes the screen, and cfm and the three icon buttons below each open a fixed page
        // in Webview while logging an analytics event.
        findViewById(R.id.back).setOnClickListener(close1);
        findViewById(R.id.cfm).setOnClickListener(link1);

        listVIEW1 = (ListView) findViewById(R.id.listVIEW1);
        listVIEW2 = (ListView) findViewById(R.id.listVIEW2);
        listVIEW3 = (ListView) findViewById(R.id.listVIEW3);

        findViewById(R.id.instagram_icon2).setOnClickListener(link2);
        findViewById(R.id.twitter_icon2).setOnClickListener(link3);
        findViewById(R.id.facebook_icon2).setOnClickListener(link4);

        // The dialog is separate from the activity layout and only holds a text and an OK button.
        // The OK button dismisses it, and nothing else here reacts to it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_planrecommender);
        TextView txtPlan = (TextView) dialog.findViewById(R.id.text);
        txtPlan.setText("Use our Plan Recommender to help you decide which plans suits you better");

        ImageView image = (ImageView) dialog.findViewById(R.id.image);

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // The request is asynchronous, so the dialog is shown at once and the lists fill in behind
        // it when the response arrives.
        LoadData();
    }

    private void LoadData() {
        client = new AsyncHttpClient();
        // Basic-auth credentials come from the JVM system properties "user" and "password". When a
        // property is unset, the given default string is sent instead.
        client.setBasicAuth(System.getProperty("user", "YOUR_USERNAME"), System.getProperty("password", "YOUR_PASSWORD"));
        // The endpoint path is appended to the base address returned by the inherited server(), so
        // that value must end with a slash. Passing the activity as context ties the request to
        // this screen.
        client.get(TheChoiceIsYours.this, server() + "api/Deals/GetAllDeals", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBodyAsBytes) {

                // Decodes the body with the platform default charset, and the text is then
                // expected to be a top-level JSON array.
                String result = new String(responseBodyAsBytes);
                Log.d(TAG, "hasil=" + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);

                    // Clearing first keeps a repeated load from adding the same deals twice.
                    termsDatasBroadBandDeals.clear();
                    termsDatasPostPaidDeals.clear();
                    termsDatasPrePaidDeals.clear();

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        TermsData terms = new TermsData();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing, which ends the
                        // loop at that element. Records added before it stay in their lists, and
                        // the catch shows a "failed" toast.
                        terms.setID(jsonObject.getString("ID"));
                        terms.setDealName(jsonObject.getString("DealName"));
                        terms.setDealURL(jsonObject.getString("DealURL"));
                        terms.setDealCategory(jsonObject.getString("DealCategory"));
                        terms.setImageURL(jsonObject.getString("ImageURL"));
                        terms.setDateCreated(jsonObject.getString("DateCreated"));


                        // Matching ignores case, so "broadband deals" also counts. An item whose
                        // category matches none of the three texts is dropped. For example, a feed
                        // of [PrePaid, Other, PostPaid] yields one prepaid row and one postpaid
                        // row.
                        if (terms.getDealCategory().equalsIgnoreCase("BroadBand Deals")) {
                            termsDatasBroadBandDeals.add(terms);
                        }

                        // This test is separate from the broadband one above, but one string can't
                        // equal two different texts, so each item lands in at most one list.
                        if (terms.getDealCategory().equalsIgnoreCase("PostPaid Deals")) {
                            termsDatasPostPaidDeals.add(terms);
                        } else if (terms.getDealCategory().equalsIgnoreCase("PrePaid Deals")) {
                            termsDatasPrePaidDeals.add(terms);
                        }
                    }


                } catch (JSONException e) {
                    // Parse errors are handled here, and the block after the try still runs, so
                    // the lists show whatever was sorted before the error.
                    e.printStackTrace();
                    Toast.makeText(TheChoiceIsYours.this, "failed", Toast.LENGTH_SHORT).show();
                }

                 {

                    // The layout given to the constructor is not used for rows, because getView
                    // inflates its own. The adapter's count comes from termsDatasPrePaidDeals.
                    ArrayAdapter<TermsData> adapter = new ArrayAdapter<TermsData>(TheChoiceIsYours.this, R.layout.listviewthechoiceisyours, termsDatasPrePaidDeals) {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {

                            // Each row is inflated fresh and convertView is ignored, so no view is
                            // recycled and no stale click listener carries over.
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View rowView = inflater.inflate(R.layout.listviewthechoiceisyours, parent, false);
                            TextView dealname = (TextView) rowView.findViewById(R.id.DealName);
                            RelativeLayout postdeal = (RelativeLayout) rowView.findViewById(R.id.postpaid_deals);

                            String text = termsDatasPrePaidDeals.get(position).getID();
                            dealname.setText(termsDatasPrePaidDeals.get(position).getDealName());

                            String url = termsDatasPrePaidDeals.get(position).getDealURL();
                            String title =termsDatasPrePaidDeals.get(position).getDealCategory();
                            // The tap target is the postpaid_deals container in the row layout,
                            // for all three lists. position is final so the listener can capture
                            // it, and the deal is looked up again at tap time.
                            postdeal.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String weburl = termsDatasPrePaidDeals.get(position).getDealURL();
                                    Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
                                    intent.putExtra("title", termsDatasPrePaidDeals.get(position).DealName);
                                    // Every row tap sends from="url" plus a title and a Url extra,
                                    // which Webview reads under these exact keys.
                                    intent.putExtra("from", "url");
                                    intent.putExtra("Url", weburl);
                                    startActivity(intent);
                                }
                            });
                            return rowView;
                        }
                    };

                    // Same row logic as the prepaid adapter, but bound to termsDatasPostPaidDeals.
                    ArrayAdapter<TermsData> adapter1 = new ArrayAdapter<TermsData>(TheChoiceIsYours.this, R.layout.listviewthechoiceisyours, termsDatasPostPaidDeals) {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View rowView = inflater.inflate(R.layout.listviewthechoiceisyours, parent, false);
                            // Logs the whole raw response again each time a row is built, which is
                            // once per visible row per layout pass.
                            Log.d(TAG, "hasilpost=" + result);
                            TextView dealname = (TextView) rowView.findViewById(R.id.DealName);
                            RelativeLayout postdeal = (RelativeLayout) rowView.findViewById(R.id.postpaid_deals);

                            String text = termsDatasPostPaidDeals.get(position).getID();
                            dealname.setText(termsDatasPostPaidDeals.get(position).getDealName());

                            String url = termsDatasPostPaidDeals.get(position).getDealURL();
                            String title = termsDatasPostPaidDeals.get(position).getDealCategory();
                            postdeal.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String weburl = termsDatasPostPaidDeals.get(position).getDealURL();
                                    Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
                                    intent.putExtra("title", termsDatasPostPaidDeals.get(position).DealName);
                                    intent.putExtra("from", "url");
                                    intent.putExtra("Url", weburl);
                                    startActivity(intent);
                                }
                            });
                            return rowView;
                        }
                    };

                    // Same row logic again, bound to termsDatasBroadBandDeals. The title comes
                    // from the getter here, where the other two adapters read the DealName field
                    // directly.
                    ArrayAdapter<TermsData> adapter2 = new ArrayAdapter<TermsData>(TheChoiceIsYours.this, R.layout.listviewthechoiceisyours, termsDatasBroadBandDeals) {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {

                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View rowView = inflater.inflate(R.layout.listviewthechoiceisyours, parent, false);
                            Log.d(TAG, "hasilbroaband=" + result);
                            TextView dealname = (TextView) rowView.findViewById(R.id.DealName);
                            RelativeLayout postdeal = (RelativeLayout) rowView.findViewById(R.id.postpaid_deals);

                            String text = termsDatasBroadBandDeals.get(position).getID();
                            dealname.setText(termsDatasBroadBandDeals.get(position).getDealName());

                            String url = termsDatasBroadBandDeals.get(position).getDealURL();
                            String title =termsDatasBroadBandDeals.get(position).getDealCategory();
                            postdeal.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String weburl = termsDatasBroadBandDeals.get(position).getDealURL();
                                    Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
                                    intent.putExtra("title", termsDatasBroadBandDeals.get(position).getDealName());
                                    intent.putExtra("from", "url");
                                    intent.putExtra("Url", weburl);
                                    startActivity(intent);
                                }
                            });
                            return rowView;
                        }
                    };
                    // The adapters are attached on every successful response, even an empty one,
                    // so an empty array leaves three empty lists rather than old rows.
                    listVIEW1.setAdapter(adapter);
                    listVIEW2.setAdapter(adapter1);
                    listVIEW3.setAdapter(adapter2);

                    // Runs only after each adapter is attached, so the helper works on lists that
                    // already hold the new rows.
                    ListViewUtil.setListViewHeightBasedOnChildren(listVIEW1);
                    ListViewUtil.setListViewHeightBasedOnChildren(listVIEW2);
                    ListViewUtil.setListViewHeightBasedOnChildren(listVIEW3);
                }
            }

            // Any HTTP failure only shows a toast, and the lists keep their previous contents.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(TheChoiceIsYours.this, "failed", Toast.LENGTH_SHORT).show();
            }

        });

    }

    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {
            // finish() doesn't stop this method, so the analytics event is still sent after the
            // screen is marked to close.
            finish();
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Plan Recommender").setAction("Back Button The Choice Is Yours").build());
        }
    };
    /**
     * Opens the forum page without a title extra, unlike the deal rows.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.forum-site.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("CFM Webview").setAction("Link CFM The Choice Is Yours").build());

        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/example_account/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Instagram Webview").setAction("Link Instagram The Choice Is Yours").build());
        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/Example_Account");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Twitter Webview").setAction("Link Twitter The Choice Is Yours").build());
        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(TheChoiceIsYours.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/example.account");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Facebook Webview").setAction("Link Facebook The Choice Is Yours").build());
        }
    };

    /**
     * Holds one deal as parsed from the JSON, with every field kept as the raw string. ImageURL
     * and DateCreated are stored but not shown by these lists.
     */
    private class TermsData {
        private String ID;
        private String DealName;
        private String DealURL;
        private String DealCategory;
        private String ImageURL;
        private String DateCreated;

        public TermsData() {
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDealName() {
            return DealName;
        }

        public void setDealName(String dealName) {
            DealName = dealName;
        }

        public String getDealURL() {
            return DealURL;
        }

        public void setDealURL(String dealURL) {
            DealURL = dealURL;
        }

        public String getDealCategory() {
            return DealCategory;
        }

        public void setDealCategory(String dealCategory) {
            DealCategory = dealCategory;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String imageURL) {
            ImageURL = imageURL;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

    }
}
