/*
 * Shows a screen without a title bar, holding a back control and icons that lead to fixed web and
 * social pages. onCreate fetches the tracker, logs a screen view, then attaches listeners. Each
 * icon starts Webview with "from" set to "url" and the address in "Url" and logs an event, while
 * the back view only closes the screen. Leaving here uses finish() alone, so the user lands on
 * whichever activity started this one.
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

public class MadeComplaint extends BaseActivity {
    private Tracker mTracker;

    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // finish() only marks the activity to close once this handler returns, so the event
            // below is still sent.
            finish();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Made Complaint")
                    .setAction("Back Button Made Complaint")
                    .build());

        }
    };

    /**
     * The four icon listeners differ only in the address and the event labels; the event goes out
     * right after startActivity, whatever happens to the page.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MadeComplaint.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.sample-org.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Made Complaint")
                    .build());

        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MadeComplaint.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Made Complaint")
                    .build());

        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MadeComplaint.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/SampleOrg");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Made Complaint")
                    .build());

        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MadeComplaint.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/sample.org.page");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Made Complaint")
                    .build());

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because window features cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.made_complaint);

        // The tracker is fetched from AnalyticsApplication before any listener is attached, and
        // every click handler depends on it being set.
        mTracker = ((AnalyticsApplication) this.getApplication())
                .getDefaultTracker();
        mTracker.setScreenName("Made Complaint Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ImageView link1_ = (ImageView) findViewById(R.id.cfm);
        link1_.setOnClickListener(link1);

        ImageView link2_ = (ImageView) findViewById(R.id.instagram_icon2);
        link2_.setOnClickListener(link2);

        ImageView link3_ = (ImageView) findViewById(R.id.twitter_icon2);
        link3_.setOnClickListener(link3);

        ImageView link4_ = (ImageView) findViewById(R.id.facebook_icon2);
        link4_.setOnClickListener(link4);

        // The back view has no navigation of its own: close1 finishes this activity and reports
        // the event.
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);


    }

}
