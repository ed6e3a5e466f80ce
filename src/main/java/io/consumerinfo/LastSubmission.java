/*
 * Shows a confirmation screen with today's date and a reference cut out of the "id" extra;
 * onCreate fills both in and wires the icons and navigation views. Each icon listener starts
 * Webview with "from" set to "url" and the target address in "Url", then logs an analytics event
 * through mTracker. The back view, the home view and the system back key all return to
 * MainActivity in the same way. Listeners read mTracker only when clicked, after onCreate has
 * assigned it, so attaching link1 before the tracker is fetched does not matter.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LastSubmission extends BaseActivity {
    /**
     * Holds the text that onCreate writes into the tanggal view.
     */
    String Date;
    Calendar calander;
    SimpleDateFormat simpledateformat;
    TextView DisplayDateTime;
    private long date;
    private Tracker mTracker;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and removes
     * everything above it, and finish() drops this screen as well; Home and onBackPressed repeat
     * the same three steps.
     */
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LastSubmission.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    };
    private View.OnClickListener Home = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(LastSubmission.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    };

    /**
     * The analytics event is sent after startActivity, so it is logged whether or not the page
     * later loads; link2 to link4 differ only in target address and event labels.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LastSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.sample-org.example");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Last Submission")
                    .build());

        }
    };

    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LastSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/sample_org/");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Last Submission")
                    .build());

        }
    };

    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LastSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/SampleOrg");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Last Submission")
                    .build());

        }
    };

    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(LastSubmission.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/sample.org.page");
            startActivity(intent);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Last Submission")
                    .build());

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastsubmission);

        ImageView link1_ = (ImageView) findViewById(R.id.cfm);
        link1_.setOnClickListener(link1);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Last Submission Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ImageView link2_ = (ImageView) findViewById(R.id.instagram_icon2);
        link2_.setOnClickListener(link2);

        ImageView link3_ = (ImageView) findViewById(R.id.twitter_icon2);
        link3_.setOnClickListener(link3);

        ImageView link4_ = (ImageView) findViewById(R.id.facebook_icon2);
        link4_.setOnClickListener(link4);


        LinearLayout BackButton = (LinearLayout) findViewById(R.id.back);
        BackButton.setOnClickListener(back);

        RelativeLayout home = (RelativeLayout) findViewById(R.id.home);
        home.setOnClickListener(Home);

        TextView tanggal = (TextView) findViewById(R.id.tanggal);
        // Calendar.getInstance() uses the default time zone and locale, so the date shown is the
        // device's local day.
        calander = Calendar.getInstance();
        // The pattern yields year, two-digit month and two-digit day, each separated and
        // surrounded by slashes, with no time part.
        simpledateformat = new SimpleDateFormat("/yyyy/MM/dd/");
        Date = simpledateformat.format(calander.getTime());
        tanggal.setText(Date);

        // Show the text between the first and last double quote of the id extra
        TextView autogenerate = (TextView) findViewById(R.id.autogenerate);
        String id = getIntent().getStringExtra("id");
        // Trace: for an id of "ABC123" with its quotes included, indexOf gives 0 and lastIndexOf
        // gives 7, so substring(1, 7) yields ABC123; with several quoted parts, everything between
        // the outermost quotes, inner quotes included, is kept. The extra must be present and hold
        // at least two double quotes, since otherwise the end index falls below the start and
        // substring throws.
        autogenerate.setText(id.substring(id.indexOf('"')+1, id.lastIndexOf('"')));


    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, which would return to whatever screen lies below
        // this one, with the same return to MainActivity that the back and home views use.
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public String GetFromSharedPref(String key, String defaultValue) {
        // Reads the private "MyData" preferences file; getString returns defaultValue when the key
        // is absent.
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }
}
