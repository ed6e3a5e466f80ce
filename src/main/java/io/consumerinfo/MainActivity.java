/*
 * Runs the home screen, which has a banner image fetched from the server, six menu entries that
 * fade in one after another and open their screens, and icons that open fixed pages in Webview.
 * onCreate wires every listener, logs a screen view and starts the staggered fades, then calls
 * LoadData last. LoadData issues an asynchronous GET whose response handler stores bannerURL and
 * loads the image into layout3. The BANNER listener reads bannerURL, so the banner does nothing
 * until a response has been parsed. Every click handler sends an analytics event after starting
 * its screen.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements Animation.AnimationListener {
    private static final String TAG = "";
    /**
     * Length in milliseconds of each menu entry's fade; the offsets below are spaced 700 ms apart,
     * so one fade ends 200 ms before the next begins.
     */
    private static final int ANIMATION_DURATION = 500;
    /**
     * Shared across instances, but LoadData replaces it with a fresh client on every call.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    TextView Banner;
    TextView ID;
    TextView ImageUrl;

    Animation animFadein;

    ImageView layout3;
    private Tracker mTracker;
    /**
     * Stays empty until a successful response sets it; BANNER checks for exactly this value.
     */
    String bannerURL = "";
    private Handler handler;

    private View.OnClickListener BANNER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing to open until the banner has loaded.
            if (bannerURL.isEmpty()) return;
            final String banner = bannerURL;
            Intent intent = new Intent(MainActivity.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", banner);
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Banner Webview")
                    .setAction("Link Banner MainActivity")
                    .build());

        }
    };

    /**
     * The four fixed-link listeners differ only in the address and the event action, which names
     * this screen.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.sample-org.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM MainActivity")
                    .build());

        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram MainActivity")
                    .build());

        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/SampleOrg");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter MainActivity")
                    .build());

        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/sample.org.page");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook MainActivity")
                    .build());

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        // fade_in is applied to the banner view, and its listener is this activity, whose
        // animation callbacks do nothing.
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        animFadein.setAnimationListener(this);

        // Kept as a field because the response handler in LoadData later loads the banner image
        // into it.
        layout3 = (ImageView) findViewById(R.id.layout3);
        layout3.setOnClickListener(BANNER);

        ImageView link1_ = (ImageView) findViewById(R.id.cfm);
        link1_.setOnClickListener(link1);

        ImageView link2_ = (ImageView) findViewById(R.id.instagram_icon2);
        link2_.setOnClickListener(link2);

        ImageView link3_ = (ImageView) findViewById(R.id.twitter_icon2);
        link3_.setOnClickListener(link3);

        ImageView link4_ = (ImageView) findViewById(R.id.facebook_icon2);
        link4_.setOnClickListener(link4);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Main Activity Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        RelativeLayout complaintSubmission = (RelativeLayout) findViewById(R.id.menu1);
        RelativeLayout choiceIsYours = (RelativeLayout) findViewById(R.id.menu2);
        RelativeLayout serviceProvider = (RelativeLayout) findViewById(R.id.menu3);
        RelativeLayout tipsAndGuide = (RelativeLayout) findViewById(R.id.menu4);
        RelativeLayout aboutUs = (RelativeLayout) findViewById(R.id.menu5);
        RelativeLayout termConditions = (RelativeLayout) findViewById(R.id.menu6);

        // Menu entries fade in one after another
        layout3.startAnimation(animFadein);
        // Timeline: entry one fades from 700 to 1200 ms, entry two from 1400 to 1900 ms, and so on
        // up to the sixth at 4200 to 4700 ms. An animation with no fill settings applies its start
        // state during the offset, so each entry stays transparent until its turn. A repeat count
        // of 0 plays each fade once.
        final Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ANIMATION_DURATION);
        animation.setStartOffset(700);
        animation.setRepeatCount(0);
        complaintSubmission.startAnimation(animation);

        final Animation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(ANIMATION_DURATION);
        animation1.setStartOffset(1400);
        animation1.setRepeatCount(0);
        choiceIsYours.startAnimation(animation1);

        final Animation animation2 = new AlphaAnimation(0, 1);
        animation2.setDuration(ANIMATION_DURATION);
        animation2.setStartOffset(2100);
        animation2.setRepeatCount(0);
        serviceProvider.startAnimation(animation2);

        final Animation animation3 = new AlphaAnimation(0, 1);
        animation3.setDuration(ANIMATION_DURATION);
        animation3.setStartOffset(2800);
        animation3.setRepeatCount(0);
        tipsAndGuide.startAnimation(animation3);

        final Animation animation4 = new AlphaAnimation(0, 1);
        animation4.setDuration(ANIMATION_DURATION);
        animation4.setStartOffset(3500);
        animation4.setRepeatCount(0);
        aboutUs.startAnimation(animation4);

        final Animation animation5 = new AlphaAnimation(0, 1);
        animation5.setDuration(ANIMATION_DURATION);
        animation5.setStartOffset(4200);
        animation5.setRepeatCount(0);
        termConditions.startAnimation(animation5);

        // Each menu listener opens its screen without closing this one, then logs a "Main Menu"
        // event naming the entry.
        complaintSubmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ComplaintSubmission.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main Menu")
                        .setAction("Complaint Submission")
                        .build());
            }
        });

        choiceIsYours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TheChoiceIsYours.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main Menu")
                        .setAction("Plan Recommender")
                        .build());
            }
        });

        serviceProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ServiceProvider.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main Menu")
                        .setAction("Service Provider Location")
                        .build());
            }
        });

        tipsAndGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TipsandGuide.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main Menu")
                        .setAction("Tips & Guide")
                        .build());
            }
        });

        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutUs.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main Menu")
                        .setAction("About Us")
                        .build());
            }
        });

        termConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TermConditions.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main Menu")
                        .setAction("Terms & Conditions")
                        .build());
            }
        });

        // Called last, so layout3 and mTracker are already set when the response arrives.
        LoadData();
    }

    // Loads the first banner from the server and shows its image
    private void LoadData() {
        client = new AsyncHttpClient();
        // Credentials come from the "user" and "password" system properties; when a property is
        // unset, getProperty returns the second argument instead.
        client.setBasicAuth(System.getProperty("user", "BASIC_AUTH_USER"), System.getProperty("password", "BASIC_AUTH_PASSWORD"));
        // The address is the base returned by server() followed by this path; the call returns at
        // once, and one of the two handlers below runs when the request completes.
        client.get(server() + "cfmapp/Banner/GetAllBanner", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Decodes the body with the platform default charset.
                String hasil = new String(responseBody);
                Log.d(TAG, "hasil=" + hasil);

                try {
                    // The body must be a JSON array of objects, and only element 0 is used. An
                    // empty array, a body that is not an array, or a missing key throws
                    // JSONException and ends in the toast. The keys are read in order, so if
                    // bannerURL exists but imageURL is missing, the banner becomes tappable while
                    // no image is loaded.
                    JSONObject obj = new JSONArray(hasil).getJSONObject(0);
                    bannerURL = obj.getString("bannerURL");
                    String IMG = obj.getString("imageURL");
                    // Picasso fetches the image in the background and shows the launcher icon if
                    // loading fails; until then the view keeps whatever the layout gave it.
                    Picasso.with(MainActivity.this).load(IMG).error(R.mipmap.ic_launcher).into(layout3);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "failed", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // Runs for transport errors and error status codes; bannerURL stays empty, so
                // tapping the banner still does nothing.
                Toast.makeText(MainActivity.this, "failed", Toast.LENGTH_SHORT).show();
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * These callbacks satisfy Animation.AnimationListener for animFadein; their empty bodies mean
     * the banner fade sets off nothing further.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
