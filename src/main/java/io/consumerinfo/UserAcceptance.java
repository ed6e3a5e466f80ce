/*
 * Terms-and-conditions screen. On creation it logs a screen view and wires four header icons that
 * open fixed external pages in Webview and log an event. It also wires agree, disagree and back
 * controls. Agree starts Announcement2, back finishes this activity, and disagree opens a
 * confirmation dialog. In that dialog, yes starts MainActivity and no only closes the dialog.
 */
package io.consumerinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class UserAcceptance extends BaseActivity {

    /**
     * The activity itself, held in a final field so the disagree listener can build its Dialog
     * from it.
     */
    final Context context = this;

    /**
     * Set in onCreate before any listener can run. The link listeners use it to send click events.
     */
    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useracceptance);

        mTracker = ((AnalyticsApplication)getApplication()).getDefaultTracker();
        mTracker.setScreenName("Step 4 : Issue Details Term And Condition Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ImageView cfm1 = (ImageView) findViewById(R.id.cfm);
        cfm1.setOnClickListener(link1);

        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);

        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);

        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);

        Button button_disagree = (Button) findViewById(R.id.button_disagree);
        button_disagree.setOnClickListener(disagree);

        Button button_agree = (Button) findViewById(R.id.button_agree);
        button_agree.setOnClickListener(agree);

        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(close1);

    }

    /**
     * Starts Announcement2 without finishing this activity, so back returns here.
     */
    private View.OnClickListener agree = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent openAnnouncement2 = new Intent(UserAcceptance.this, Announcement2.class);
            startActivity(openAnnouncement2);
        }
    };

    /**
     * Finishing returns to whichever activity launched this one, with no analytics event.
     */
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Builds a new dialog on each tap, so repeated taps before dismissal can stack dialogs.
     */
    private View.OnClickListener disagree = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Declared final so the yes and no listeners below can dismiss this exact dialog.
            final Dialog dialog = new Dialog(context);
            // Must be called before setContentView, because window features cannot be requested
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_useracceptance);
            TextView text = (TextView) dialog.findViewById(R.id.text);
            ImageView image = (ImageView) dialog.findViewById(R.id.image);
            Button yes = (Button) dialog.findViewById(R.id.button_yes);
            Button no = (Button) dialog.findViewById(R.id.button_no);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts MainActivity but does not finish this activity, which stays on the
                    // back stack.
                    Intent openMainActivity = new Intent(UserAcceptance.this, MainActivity.class);
                    startActivity(openMainActivity);
                    // Dismissing here keeps the dialog from still showing over this screen if the
                    // user comes back to it.
                    dialog.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog, leaving the user on the terms screen.
                    dialog.dismiss();
                }
            });
            // The dialog is shown only after both button listeners are attached.
            dialog.show();

        }
    };

    /**
     * Opens a fixed portal page in Webview, with "from" set to "url" so Webview reads the "Url"
     * extra. The event label names this terms screen.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(UserAcceptance.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.forum-portal.example");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("CFM Webview")
                    .setAction("Link CFM Step 4 : Issue Details Term And Condition")
                    .build());

        }
    };

    /**
     * Same pattern as link1, with a different fixed page and event labels.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(UserAcceptance.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "http://www.instagram.com/example_forum/");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Instagram Webview")
                    .setAction("Link Instagram Step 4 : Issue Details Term And Condition")
                    .build());

        }
    };

    /**
     * Same pattern as link1, with a different fixed page and event labels.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(UserAcceptance.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://mobile.twitter.com/ExampleForum");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Twitter Webview")
                    .setAction("Link Twitter Step 4 : Issue Details Term And Condition")
                    .build());

        }
    };

    /**
     * Same pattern as link1, with a different fixed page and event labels.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(UserAcceptance.this, Webview.class);
            intent.putExtra("from", "url");
            intent.putExtra("Url", "https://m.facebook.com/example.forum");
            startActivity(intent);

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Facebook Webview")
                    .setAction("Link Facebook Step 4 : Issue Details Term And Condition")
                    .build());

        }
    };
}
