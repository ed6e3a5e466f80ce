/*
 * Shows a grid of service providers fetched from the server, where tapping a provider's image
 * opens that provider's page in Webview. onCreate wires the header links, shows a store-locator
 * notice dialog, and then starts LoadData. LoadData sends an authenticated GET request and parses
 * the JSON array reply into TermsData items in termsDatas. It then installs an adapter backed by
 * that same list. Navigation actions are also reported as analytics events.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import io.consumerinfo.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProvider extends BaseActivity {

	private static final String TAG = "";
	TextView ID, ProviderName;
	GridView list;
	ImageView imageview;
	private Tracker mTracker;
	AsyncHttpClient client;
	/**
	 * Set at construction, so it refers to this activity and can be passed to the Dialog in
	 * onCreate.
	 */
	final Context context = this;
	/**
	 * Filled by the HTTP success callback and used directly as the adapter's backing list; getView
	 * and the click handlers index into it by position.
	 */
	private ArrayList<TermsData> termsDatas = new ArrayList<TermsData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_provider);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();

		mTracker.setScreenName("Service Provider Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		ImageView link = (ImageView) findViewById(R.id.cfm);
		link.setOnClickListener(link1);

		ImageView instagram = (ImageView) findViewById(R.id.instagram_icon2);
		instagram.setOnClickListener(link2);

		ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
		twitter.setOnClickListener(link3);

		ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
		facebook.setOnClickListener(link4);

		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(close1);

		// Custom Dialog
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_serviceprovider);
		TextView providerserv = (TextView) dialog.findViewById(R.id.text);
		providerserv
				.setText("Use our store locator to find an operator's store near you");
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ProviderName = (TextView) findViewById(R.id.provider);
		list = (GridView) findViewById(R.id.list);

		// The dialog is shown before LoadData starts, so it stays on screen while the request is
		// in flight.
		dialog.show();
		LoadData();
	}

	private View.OnClickListener close1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Service Provider")
					.setAction("Back Button Service Provider").build());
		}

	};

	private void LoadData() {
		client = new AsyncHttpClient();
		// Basic-auth credentials come from the JVM system properties "user" and "password",
		// falling back to the given literals when those are unset.
		client.setBasicAuth(System.getProperty("user", "YOUR_USERNAME"), System.getProperty("password", "YOUR_PASSWORD"));
		// The path is appended directly, so server() must return a base URL ending in a slash.
		String url = server() + "api/Provider/GetAllProvider";

		client.get(this, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				// Decodes the body with the platform default charset.
				String result = new String(responseBody);
				Log.d(TAG, "hasil=" + result);

				try {

					JSONArray providers = new JSONArray(result);

					// The list is cleared before refilling, so a repeated load replaces items
					// instead of appending duplicates.
					termsDatas.clear();

					for (int i = 0; i < providers.length(); i++) {
						TermsData provider = new TermsData();
						JSONObject item = providers.getJSONObject(i);
						// getString throws when a key is missing. One malformed item ends the loop
						// early, and the items added before it remain in the list. Key spelling
						// matters: "imageUrl" and "ProviderURL" differ in case.
						provider.setID(item.getString("ID"));
						provider.setProviderName(item.getString("ProviderName"));
						provider.setImageUrl(item.getString("imageUrl"));
						provider.setProviderUrl(item.getString("ProviderURL"));

						termsDatas.add(provider);
					}

				} catch (JSONException e) {
					// On a parse error, a toast is shown, but execution continues below, so the
					// grid still shows whatever was parsed.
					e.printStackTrace();
					Toast.makeText(ServiceProvider.this, "failed", Toast.LENGTH_SHORT).show();
				}

				// A new adapter is installed on each successful response, even when the list is
				// empty or only partly filled.
				ArrayAdapter<TermsData> adapter = new ArrayAdapter<TermsData>(
						ServiceProvider.this, R.layout.listviewserviceprovider,
						termsDatas) {
					// Each call inflates a new row and fills it from termsDatas at the given
					// position.
					public View getView(final int position, View convertView,
							ViewGroup parent) {
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						final View itemView = inflater.inflate(
								R.layout.listviewserviceprovider, parent,
								false);
						TextView providerName = (TextView) itemView
								.findViewById(R.id.provider);
						ImageView imageview = (ImageView) itemView
								.findViewById(R.id.imageview);

						providerName.setText(termsDatas.get(position)
								.getProviderName());
						termsDatas.get(position).getProviderUrl();
						// Picasso loads the image asynchronously into this row's ImageView.
						Picasso.with(ServiceProvider.this)
								.load(termsDatas.get(position).getImageUrl())
								.into(imageview);

						imageview.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								// The position is captured as final, so a tap opens the URL of the
								// item at that index at the time of the tap. The provider name is
								// passed as the Webview title.
								final String providerUrl = termsDatas
										.get(position).getProviderUrl();

								Intent i = new Intent(ServiceProvider.this,
										Webview.class);
								i.putExtra("title", termsDatas.get(position)
										.getProviderName());
								i.putExtra("from", "url");
								i.putExtra("Url", providerUrl);

								startActivity(i);

							}

						});
						return itemView;
					}
				};

				list.setAdapter(adapter);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// On a failed request, only a toast appears, and the grid keeps its previous
				// adapter or none.
				Toast.makeText(ServiceProvider.this, "failed", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * The four link listeners match those on the profile screen, but their event action labels
	 * name this screen.
	 */
	private View.OnClickListener link1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ServiceProvider.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.complaints-portal.example");
			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Org Webview")
					.setAction("Link Org Service Provider").build());
		}
	};

	private View.OnClickListener link2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ServiceProvider.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/sample_org/");
			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Instagram Webview")
					.setAction("Link Instagram Service Provider").build());
		}
	};

	private View.OnClickListener link3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ServiceProvider.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Sample_Org");
			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Twitter Webview")
					.setAction("Link Twitter Service Provider").build());
		}
	};

	private View.OnClickListener link4 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ServiceProvider.this, Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url",
					"https://m.facebook.com/sample.org.page");

			startActivity(intent);
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("Facebook Webview")
					.setAction("Link Facebook Service Provider").build());
		}
	};

	/**
	 * Plain holder for one provider object from the reply; each field is set once while parsing.
	 */
	private class TermsData {

		private String ID;
		private String ProviderName;
		private String imageUrl;
		private String ProviderUrl;

		public String getProviderUrl() {
			return ProviderUrl;
		}

		public void setProviderUrl(String providerUrl) {
			ProviderUrl = providerUrl;
		}

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getProviderName() {
			return ProviderName;
		}

		public void setProviderName(String providerName) {
			ProviderName = providerName;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

	}

}
