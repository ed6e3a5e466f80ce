/*
 * Displays a static announcement screen with no data loading. onCreate records a screen view, then
 * wires a back control that closes the screen and four icons that each open a fixed address in the
 * Webview screen. Every handler performs its navigation first and then sends an analytics event
 * through the tracker set in onCreate.
 */
package io.consumerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Announcement extends BaseActivity {
    /**
     * Set in onCreate before any listener is attached, so the click handlers can use it.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.announcement);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker=application.getDefaultTracker();
        mTracker.setScreenName("Announcement Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ImageView cfm = (ImageView) findViewById(R.id.cfm);
        cfm.setOnClickListener(link1);
        ImageView ig = (ImageView) findViewById(R.id.instagram_icon2);
        ig.setOnClickListener(link2);

        ImageView twit = (ImageView) findViewById(R.id.twitter_icon2);
        twit.setOnClickListener(link3);

        ImageView fb = (ImageView) findViewById(R.id.facebook_icon2);
        fb.setOnClickListener(link4);

        // close1 and the link fields are initialised when the object is constructed, before
        // onCreate runs, so they are non-null when attached here.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);
    }

    private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(View v) {

            // The event is still sent after finish, since finish does not end this method.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Announcement")
                    .setAction("Back Button Announcement")
                    .build());

        }

    };

    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(View v) {
            // Each link handler sends only the from and Url extras; the four differ in address and
            // in the analytics category and action.
            Intent k = new Intent(Announcement.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","http://www.example-site.example");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Announcement")
                    .build());
        }
    };
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Announcement.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","http://www.instagram.com/example_account/");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Announcement")
                    .build());
        }
    };
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Announcement.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","https://mobile.twitter.com/Example_Account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Announcement")
                    .build());
        }
    };
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(View v) {
            Intent k = new Intent(Announcement.this, Webview.class);

            k.putExtra("from","url");
            k.putExtra("Url","https://m.facebook.com/example.account");

            startActivity(k);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Announcement")
                    .build());
        }
    };


}
