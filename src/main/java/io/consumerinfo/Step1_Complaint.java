/*
 * Collects the complainant's profile (name, passport, mobile, email, postcode and state) on the
 * first complaint screen. It checks the entries, stores them under string keys in the "MyData"
 * shared preferences and then opens Step2_Complaint. onCreate inflates the layout, reports a
 * screen view to Analytics, caches the five input fields and wires the logo, the social icons and
 * the back control to listener fields declared further down. It then attaches the Continue
 * handler, and setupSpinner fills the state dropdown. Every value goes through SaveToSharedPref,
 * which commits one key per call, so any screen that opens the same file can read the values back
 * by key.
 */
package io.consumerinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Step1_Complaint extends BaseActivity {

    /**
     * These input fields are bound in onCreate and read again at click time by the Continue
     * handler. They stay null until setContentView and the findViewById calls below have run.
     */
    EditText Name, Passport, Mobile, Email, Postcode;
    /**
     * Analytics tracker taken from the application object, used by onCreate and by every click
     * listener to send screen and event hits.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, because the platform throws if
        // they are requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        setContentView(R.layout.step1_complaint); // import layout

        // Obtain the shared Tracker instance in Analytics
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // set screen name in analytics
        mTracker.setScreenName("Profile Details Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build()); // send data to Analytics

        Name = (EditText) findViewById(R.id.name);
        Passport = (EditText) findViewById(R.id.passport);
        Mobile = (EditText) findViewById(R.id.mobile);
        Email = (EditText) findViewById(R.id.email);
        Postcode = (EditText) findViewById(R.id.postcode);


        //Logo
        ImageView logo_cfm = (ImageView) findViewById(R.id.cfm);
        // link1 to link4 and close1 are instance fields assigned by their initialisers before
        // onCreate runs, so they are already non-null here even though they are declared below.
        logo_cfm.setOnClickListener(link1);

        //Link to Instagram
        ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
        instagram.setOnClickListener(link2);

        //Link to Twitter
        ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
        twitter.setOnClickListener(link3);

        //Link to Facebook
        ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
        facebook.setOnClickListener(link4);


        // BACK
        LinearLayout close = (LinearLayout) findViewById(R.id.back);
        close.setOnClickListener(close1);


        // Click at CONTINUE BUTTON
        RelativeLayout Continue = (RelativeLayout) findViewById(R.id.continue_button);
        Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spinner is looked up on each click rather than cached; it is the same view
                // that setupSpinner fills.
                Spinner spinner = (Spinner) findViewById(R.id.state);


                // Checks run in a fixed order and stop at the first failure, so only one field
                // shows an error at a time. The blank checks test length only, so a value made of
                // spaces passes.
                if (Name.getText().toString().length() == 0) {

                    Toast.makeText(getApplicationContext(), "Name cannot be Blank",
                            Toast.LENGTH_LONG).show();
                    Name.setError("Name cannot be Blank");
                    return;

                } else if (Passport.getText().toString().length() == 0) {

                    Toast.makeText(getApplicationContext(), "Please insert your Passport No",
                            Toast.LENGTH_LONG).show();
                    Passport.setError("Please insert your Passport No");
                    return;

                } else if (Mobile.getText().toString().length() == 0) {

                    Toast.makeText(getApplicationContext(), "Please insert your Mobile No",
                            Toast.LENGTH_LONG).show();
                    Mobile.setError("Please insert your Mobile No");
                    return;

                } else if (!Patterns.EMAIL_ADDRESS.matcher(Email.getText().toString()).matches()) {

                    // This branch is reached when the email text does not match Android's
                    // Patterns.EMAIL_ADDRESS. An empty field also fails that match, so no separate
                    // blank check is needed.
                    Toast.makeText(getApplicationContext(), "Invalid email", Toast.LENGTH_LONG).show();
                    Email.setError("Invalid email");
                    return;

                } else if (Postcode.getText().toString().length() == 0) {

                    Toast.makeText(getApplicationContext(), "Please Insert your Postcode",
                            Toast.LENGTH_LONG).show();
                    Postcode.setError("Please Insert your Postcode");
                    return;
                } else if (spinner.getSelectedItem().equals("Select State")) {
                    Toast.makeText(Step1_Complaint.this, "Please Select State First!",
                            Toast.LENGTH_SHORT).show();

                } else {

                    // Reached only when every check passed. It makes six separate commits, one per
                    // key, and stores the state as its displayed name, for example "Selangor".
                    SaveToSharedPref("name", Name.getText().toString());
                    SaveToSharedPref("passport", Passport.getText().toString());
                    SaveToSharedPref("mobilenumber", Mobile.getText().toString());
                    SaveToSharedPref("email", Email.getText().toString());
                    SaveToSharedPref("postcode", Postcode.getText().toString());
                    SaveToSharedPref("state", spinner.getSelectedItem().toString());

                    Intent intent = new Intent(Step1_Complaint.this, Step2_Complaint.class);
                    startActivity(intent);
                }


                // Runs after the if-else only for the success branch and the state branch, because
                // the earlier failures return. These four views are saved without any check, so an
                // empty view is stored as an empty string.
                TextView firstline = (TextView) findViewById(R.id.firstline);
                SaveToSharedPref("firstline", firstline.getText().toString());

                TextView secondline = (TextView) findViewById(R.id.secondline);
                SaveToSharedPref("secondline", secondline.getText().toString());

                TextView housecontact = (TextView) findViewById(R.id.housecontact);
                SaveToSharedPref("housecontact", housecontact.getText().toString());

                TextView officecontact = (TextView) findViewById(R.id.officecontact);
                SaveToSharedPref("officecontact", officecontact.getText().toString());

                // Sent on every click that gets past the first five checks, not only when the next
                // screen is opened.
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 1: Profile Details")
                        .setAction("Button Continue Step 1: Profile Details").build());

            }
        });

        // Called after the Continue listener is attached, which works because that listener looks
        // up the spinner only when clicked.
        setupSpinner();
    }

    /**
     * Fills the state dropdown with a placeholder at index 0 followed by fifteen state names,
     * using the platform's simple spinner layouts. The placeholder text must stay identical to the
     * string tested in the Continue handler, or an unselected dropdown would pass validation.
     */
    private void setupSpinner() {

        List<String> categories = new ArrayList<String>();
        categories.add("Select State");
        categories.add("Johor");
        categories.add("Kedah");
        categories.add("Kelantan");
        categories.add("Melaka");
        categories.add("Negeri Sembilan");
        categories.add("Pahang");
        categories.add("Perak");
        categories.add("Perlis");
        categories.add("Pulau Pinang");
        categories.add("Sabah");
        categories.add("Sarawak");
        categories.add("Selangor");
        categories.add("Terengganu");
        categories.add("Wilayah Persekutuan Kuala Lumpur");
        categories.add("Wilayah Persekutuan Labuan");

        // Spinner element
        Spinner spinner = (Spinner) findViewById(R.id.state);

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter2);
        // Selection changes need no handling, because the chosen item is read straight from the
        // spinner when Continue is clicked.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    // BACK
    private View.OnClickListener close1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish() only schedules the activity to close, so the analytics send below still
            // runs.
            finish();
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Step 1: Profile Details")
                    .setAction("Back Button Step 1: Profile Details").build());
        }
    };


    // Link website
    private View.OnClickListener link1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four link listeners start Webview with the same two extras: "from" set to "url"
            // and "Url" holding the address. Only the address and the analytics labels differ
            // between them.
            Intent i = new Intent(Step1_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.complaints-portal.example");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Portal Webview").setAction("Link Portal Step 1 Complaint").build());
        }
    };

    // Link Instagram
    private View.OnClickListener link2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step1_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "http://www.instagram.com/example_portal/");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Instagram Webview").setAction("Link Instagram Step 1 Complaint").build());
        }
    };

    // Link Twitter
    private View.OnClickListener link3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step1_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://mobile.twitter.com/example_portal");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Twitter Webview").setAction("Link Twitter Step 1 Complaint").build());
        }
    };

    // Link Facebook
    private View.OnClickListener link4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Step1_Complaint.this, Webview.class);
            i.putExtra("from", "url");
            i.putExtra("Url", "https://m.facebook.com/example.portal");
            startActivity(i);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Facebook Webview").setAction("Link Facebook Step 1 Complaint").build());
        }
    };


    // Save To SharedPref
    public void SaveToSharedPref(String key, String value) {

        // Opens the "MyData" file in private mode on each call and commits synchronously. commit
        // blocks the UI thread until the write finishes, and its boolean result is not checked.
        SharedPreferences preferences = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


}
