/*
 * Shows a read-only summary of complaint details stored in the "MyData" shared preferences, then
 * gates the user's move to UserAcceptance behind a captcha. onCreate fills each label from
 * preferences and hides the issue and account-number labels based on GeneralUtils checks of the
 * stored provider and service type. On submit, LoadData rebuilds a JSON complaint from the labels'
 * current text and saves it back to the same preferences. validateCapcha then compares the typed
 * code with the captcha view. Header and social icons open fixed pages in Webview, and each action
 * also sends an analytics event.
 */
package io.consumerinfo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;
import io.consumerinfo.utils.GeneralUtils;
import io.consumerinfo.widgets.JineshCaptchaImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDetails extends BaseActivity {

	/**
	 * The labels are filled once in onCreate and read back by LoadData, so the text on screen is
	 * exactly what ends up in the complaint JSON.
	 */
	private TextView name, passport, housecontact, officecontact,
			mobilenumber, email, firstline, secondline, thirdline,
			state, step2,step2a, step3, step4,step4a, account_no;
	private EditText CODE;
	private JineshCaptchaImageView captchaView;
	/**
	 * Raw stored strings, kept so that the visibility checks in onCreate, LoadData and
	 * getIssueDetailsCombined all test the same values the labels show.
	 */
	private String serviceType;
	private String serviceProvider;
	private ImageView refreshBtn;
	private static final String TAG = "asd";
	private Tracker mTracker;
	private boolean capchaShown = false;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_details);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();

		mTracker.setScreenName("Profile Details Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		name = (TextView) findViewById(R.id.name);
		// Each label falls back to "Not Provided" when its key was never saved, and that literal
		// text is then copied into the JSON as if it were user data.
		name.setText(GetFromSharedPref("name", "Not Provided"));

		passport = (TextView) findViewById(R.id.passport);
		passport.setText(GetFromSharedPref("passport", "Not Provided"));

		housecontact = (TextView) findViewById(R.id.housecontact);
		housecontact.setText(GetFromSharedPref("housecontact", "Not Provided"));

		officecontact = (TextView) findViewById(R.id.officecontact);
		officecontact
				.setText(GetFromSharedPref("officecontact", "Not Provided"));

		mobilenumber = (TextView) findViewById(R.id.mobilenumber);
		mobilenumber
				.setText(GetFromSharedPref("mobilenumber", "Not Provided"));

		email = (TextView) findViewById(R.id.email);
		email.setText(GetFromSharedPref("email", "Not Provided"));

		firstline = (TextView) findViewById(R.id.firstline);
		firstline.setText(GetFromSharedPref("firstline", "Not Provided"));

		secondline = (TextView) findViewById(R.id.secondline);
		secondline.setText(GetFromSharedPref("secondline", "Not Provided"));

		thirdline = (TextView) findViewById(R.id.thirdline);
		// The thirdline label shows the value stored under "postcode", and LoadData sends it as
		// "Postcode".
		thirdline.setText(GetFromSharedPref("postcode", "Not Provided"));

		state = (TextView) findViewById(R.id.state);
		state.setText(GetFromSharedPref("state", "Not Provided"));

		step2a = (TextView) findViewById(R.id.step2a);
		// The view step2a shows the value stored under key "step2", and that value is kept as
		// serviceType; step2 below shows key "step2a" as serviceProvider.
		serviceType = GetFromSharedPref("step2", "Not Provided");
		step2a.setText(serviceType);
		Log.d("SighDebug", "2a: " + GetFromSharedPref("step2", "Not Provided"));
		
		step2 = (TextView) findViewById(R.id.step2);
		serviceProvider = GetFromSharedPref("step2a", "Not Provided");
		step2.setText(serviceProvider);
		Log.d("SighDebug", "2: " + GetFromSharedPref("step2a", "Not Provided"));
		
		step3 = (TextView) findViewById(R.id.step3);
		final String step_3 = GetFromSharedPref("step3", "Not Provided");
		step3.setText(step_3);
		Log.d("SighDebug", "3: " + GetFromSharedPref("step3", "Not Provided"));
		// needIssue on the provider decides whether the issue labels are visible. LoadData and
		// getIssueDetailsCombined repeat the same test, so hidden issue text is also left out of
		// the JSON; change all three together.
		if(GeneralUtils.needIssue(serviceProvider))
		{
			step3.setVisibility(View.VISIBLE);
		}
		else
		{
			step3.setVisibility(View.GONE);
		}
		
		step4 = (TextView) findViewById(R.id.step4);
		final String step_4 = GetFromSharedPref("step4", "Not Provided");
		step4.setText(step_4);
		
		if(GeneralUtils.needIssue(serviceProvider))
		{
			step4.setVisibility(View.VISIBLE);
		}
		else
		{
			step4.setVisibility(View.GONE);
		}
		Log.d("SighDebug", "4: " + GetFromSharedPref("step4", "Not Provided"));
		
		step4a = (TextView) findViewById(R.id.step4a);
		
		step4a.setText(GetFromSharedPref("step4a", "Not Provided"));
		Log.d("SighDebug", "4a: " + GetFromSharedPref("step4a", "Not Provided"));
		
		account_no = (TextView) findViewById(R.id.accountno);
		account_no.setText(GetFromSharedPref("accountno", "Not Provided"));
		// The account number is shown only when needAccountNumber accepts the service type, and
		// LoadData sends "AccNo" only under the same condition.
		if(GeneralUtils.needAccountNumber(serviceType))
		{
			account_no.setVisibility(View.VISIBLE);
		}
		else
		{
			account_no.setVisibility(View.GONE);
		}
		

		CODE = (EditText) findViewById(R.id.input_code);

		// capcha
		captchaView = (JineshCaptchaImageView) findViewById(R.id.captcha_view);
		captchaView.setCaptchaType(3);
		

		LinearLayout close = (LinearLayout) findViewById(R.id.back);
		close.setOnClickListener(close1);

		ImageView link = (ImageView) findViewById(R.id.cfm);
		link.setOnClickListener(link1);

		ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
		instagram.setOnClickListener(link2);

		ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
		twitter.setOnClickListener(link3);

		ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
		facebook.setOnClickListener(link4);
		
		getChallenge();

		RelativeLayout go = (RelativeLayout) findViewById(R.id.submit);
		go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// LoadData runs before the captcha check, so "complain_json" is rewritten on every
				// tap, whether or not the code matches; only moving to the next screen depends on
				// the match.
				LoadData();
				validateCapcha(CODE.getText().toString());
				
			}
		});

		findViewById(R.id.refresh_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the captcha is refreshed; text already typed into CODE is not
						// cleared.
						captchaView.regenerate();
					}
				});

	}

	private View.OnClickListener close1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// finish() only schedules the activity to close, so the analytics event below is still
			// sent.
			finish();
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Profile Details")
					.setAction("Back Button Profile Details").build());
		}
	};

	private View.OnClickListener link1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The link listeners share one pattern: open Webview with "from" set to "url" and the
			// target address in "Url", then log an event. The four listeners differ only in the
			// address and the labels.
			Intent intent = new Intent(ProfileDetails.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Org Webview")
					.setAction("Link Org Profile Details").build());
		}
	};

	private View.OnClickListener link2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ProfileDetails.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_org/");
			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Instagram Webview")
					.setAction("Link Instagram Profile Details").build());
		}
	};

	private View.OnClickListener link3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ProfileDetails.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Twitter Webview")
					.setAction("Link Twitter Profile Details").build());
		}
	};

	private View.OnClickListener link4 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ProfileDetails.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url",
					"https://m.facebook.com/sample.org.page");

			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Facebook Webview")
					.setAction("Link Facebook Profile Details").build());
		}
	};

	/**
	 * Uses an exact, case-sensitive String.equals against the captcha's current code. On a match,
	 * the typed code is saved under "code" and UserAcceptance starts while this screen stays on
	 * the back stack. On a mismatch, only a toast appears.
	 */
	private void validateCapcha(String code) {
		if (code.equals(captchaView.getCaptchaCode())) {
			Intent i = new Intent(ProfileDetails.this, UserAcceptance.class);

			SaveToSharedPref("code", CODE.getText().toString());
				startActivity(i);
		} else {
			Toast.makeText(this, "Incorrect Captcha, Please try again",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void getChallenge() {

	}

	private void capchaVisibilityToggle(boolean show) {

	}

	class MyAsyncClass extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(ProfileDetails.this);
			pDialog.setMessage("Please wait...");
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.cancel();
			Toast.makeText(getApplicationContext(), "Email send",
					Toast.LENGTH_LONG).show();

		}
	}

private void LoadData()
{

	// Keys are fixed names, and values come from the labels' text rather than from preferences, so
	// any default text shown on screen is sent as well.
	JSONObject json = new JSONObject();
	try
	{
		json.put("Email", email.getText().toString());
		json.put("Subject", serviceType);
		json.put("Content", "");
		json.put("Name", name.getText().toString());
		json.put("ICNO", passport.getText().toString());
		json.put("Housephone", housecontact.getText().toString());
		json.put("Officephone", officecontact.getText().toString());
		json.put("Handphone", mobilenumber.getText().toString());
		json.put("Add1", firstline.getText().toString());
		json.put("Add2", secondline.getText().toString());
		json.put("Postcode", thirdline.getText().toString());
		json.put("State", state.getText().toString());
		json.put("Provider", step2.getText().toString());
		// Sends an empty string rather than the "Not Provided" label when the service type needs
		// no account number.
		json.put("AccNo", GeneralUtils.needAccountNumber(serviceType) ? account_no.getText().toString() : "");
		json.put("ServiceType", step2a.getText().toString());

		// Likewise, "Issue" is sent empty when the provider does not need an issue.
		json.put("Issue", GeneralUtils.needIssue(serviceProvider) ? step3.getText().toString() : "");
		json.put("IssueDetails", getIssueDetailsCombined());
		// The previous-complaint keys are sent empty on every submit.
		json.put("PrevComp", "");
		json.put("PrevCompDetails", "");
		json.put("PrevCompRefNo", "");
		
		// The full JSON, including personal fields, is logged only when the tag is loggable at
		// DEBUG level.
		if (Log.isLoggable("SighDebug", Log.DEBUG))
			Log.d("SighDebug", "JSON: \n"+json.toString());
		// Stored as one string in the same "MyData" file the labels were read from, replacing any
		// earlier value under that key.
		SaveToSharedPref("complain_json", json.toString());
		
		
	}
	catch (JSONException e) 
	{
		// If a put fails, nothing is saved, so a previous "complain_json" value, if any, remains.
		e.printStackTrace();
	}
}

/**
 * Builds the issue details text. If needIssue is true with step4 "No signal" and step4a "weak
 * reception", the result is "No signal\nExplanation : weak reception". If it is false, the result
 * is "\nExplanation : weak reception". The explanation part is always appended.
 */
private String getIssueDetailsCombined()
{
	String val = "";
	if(GeneralUtils.needIssue(serviceProvider))
	{
		val += step4.getText();
	}
	
	val += "\nExplanation : "+step4a.getText();
	
	return val;
}

/**
 * commit() writes synchronously on the calling thread, and its boolean success result is ignored.
 */
public void SaveToSharedPref(String key, String value) {
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	settings = getSharedPreferences("MyData", MODE_PRIVATE);
	editor = settings.edit();
	editor.putString(key, value);
	editor.commit();
}

/**
 * Returns defaultValue when the key is absent from the "MyData" file.
 */
public String GetFromSharedPref(String key, String defaultValue) {
	SharedPreferences settings;

	settings = getSharedPreferences("MyData", MODE_PRIVATE);

	return settings.getString(key, defaultValue);
}
}
