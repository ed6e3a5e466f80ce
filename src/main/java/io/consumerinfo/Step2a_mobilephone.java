/*
 * Presents a grid of mobile-phone provider tiles and forwards the user's pick to the next screen.
 * onCreate sends an analytics screen view, writes the progress keys step_now, serviceprovidername
 * and step to the private preferences file through SaveToSharedPref, then wires every tile, footer
 * icon and the back bar. A provider tile opens Step3_mobilephone with the provider string, stores
 * it under step2a and logs an event, while the "Others" tile instead opens Others2. The listeners
 * read mTracker, so they depend on onCreate having assigned it first, and onResume rewrites
 * step_now each time the screen returns.
 */
package io.consumerinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.consumerinfo.base.BaseActivity;

public class Step2a_mobilephone extends BaseActivity {
     /**
      * Analytics tracker shared by every click listener below; it stays null until onCreate
      * assigns it, which is safe only because no view listener can fire before onCreate has
      * finished wiring the views.
      */
     private Tracker mTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws, so this call must stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step2a_mobilephone);
		 // Obtain the shared Tracker instance.
	    AnalyticsApplication application = (AnalyticsApplication) getApplication();	  
	    mTracker = application.getDefaultTracker();
	    // The screen name is set on the shared tracker before the screen-view hit, so this hit and
	    // later event hits from this screen are reported under this name.
	    mTracker.setScreenName("Step 2 A : Service Provider Mobile Phone Screen");
	    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	    // Marks the user as being on step 2; onResume writes the same value again so it is
	    // restored whenever the screen comes back to the foreground.
	    SaveToSharedPref("step_now","2");
		RelativeLayout altel = (RelativeLayout)findViewById(R.id.altel);
		RelativeLayout celcom = (RelativeLayout)findViewById(R.id.celcom);
		RelativeLayout digi = (RelativeLayout)findViewById(R.id.digi);
		RelativeLayout maxis = (RelativeLayout)findViewById(R.id.maxis);
		RelativeLayout redone = (RelativeLayout)findViewById(R.id.redone);
		RelativeLayout tunetalk = (RelativeLayout)findViewById(R.id.tunetalk);
		RelativeLayout umobile = (RelativeLayout)findViewById(R.id.umobile);
		RelativeLayout webe = (RelativeLayout)findViewById(R.id.webe);
		RelativeLayout xox = (RelativeLayout)findViewById(R.id.xox);
		RelativeLayout ytl = (RelativeLayout)findViewById(R.id.ytl);
		RelativeLayout others = (RelativeLayout)findViewById(R.id.others);
		// Footer icons each open an in-app Webview with a fixed URL; their listeners are the link
		// fields declared below.
		ImageView cfm = (ImageView)findViewById(R.id.cfm);
		cfm.setOnClickListener(link1);
		ImageView instagram = (ImageView)findViewById(R.id.instagram_icon2);
		instagram.setOnClickListener(link2);
		ImageView twitter = (ImageView) findViewById(R.id.twitter_icon2);
		twitter.setOnClickListener(link3);
		ImageView facebook = (ImageView) findViewById(R.id.facebook_icon2);
		facebook.setOnClickListener(link4);
		// These two keys are written as soon as the screen is created, before any tile is tapped,
		// so they reflect this screen even if the user only looks and goes back.
		SaveToSharedPref("serviceprovidername","mobilephone");
		SaveToSharedPref("step","5");

		// Every provider tile follows one pattern: open Step3_mobilephone with the provider under
		// "sp", save the same string under step2a, and log an event whose action is that string.
		// For example, tapping this tile sends sp "Altel", stores step2a "Altel" and logs action
		// "Altel".
		altel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
				intent.putExtra("sp", "Altel");
				startActivity(intent);
				// startActivity only queues the launch and returns, so this save and the event
				// below still run before the next screen appears.
				SaveToSharedPref("step2a","Altel");
				 mTracker.send(new HitBuilders.EventBuilder()
			      .setCategory("Step 2 A : Service Provider Mobile Phone")
			      .setAction("Altel")
			      .build()); 
			}
		});
		
		celcom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
				intent.putExtra("sp", "Celcom");
				startActivity(intent);
				SaveToSharedPref("step2a","Celcom");
				 mTracker.send(new HitBuilders.EventBuilder()
			      .setCategory("Step 2 A : Service Provider Mobile Phone")
			      .setAction("Celcom")
			      .build());
			}
		});
		
		webe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
				intent.putExtra("sp", "Webe");
				startActivity(intent);
				SaveToSharedPref("step2a","Webe");
				 mTracker.send(new HitBuilders.EventBuilder()
			      .setCategory("Step 2 A : Service Provider Mobile Phone")
			      .setAction("Webe")
			      .build());
			}
		});
		
		ytl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "YTL");
					startActivity(intent);
					SaveToSharedPref("step2a","YTL");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("YTL")
				      .build()); 
			}
		});
		
		digi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "Digi");
					startActivity(intent);
					SaveToSharedPref("step2a","Digi");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("Digi")
				      .build());
			}
		});
		
		maxis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "Maxis");
					startActivity(intent);
					SaveToSharedPref("step2a","Maxis");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("Maxis")
				      .build()); 
			}
		});
		
		redone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "redONE");
					startActivity(intent);
					SaveToSharedPref("step2a","redONE");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("redONE")
				      .build()); 
			}
		});
		tunetalk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "TuneTalk");
					startActivity(intent);
					SaveToSharedPref("step2a","TuneTalk");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("TuneTalk")
				      .build()); 
			}
		});
		umobile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "Umobile");
					startActivity(intent);
					SaveToSharedPref("step2a","Umobile");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("Umobile")
				      .build());
					
			}
		});
		xox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Step3_mobilephone.class);
					intent.putExtra("sp", "XOX");
					startActivity(intent);
					SaveToSharedPref("step2a","XOX");
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("XOX")
				      .build());
			}
		});
		// Unlike the other tiles, this one goes to Others2 rather than Step3_mobilephone and
		// passes extra flags describing the origin of the request.
		others.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent intent = new Intent(Step2a_mobilephone.this,Others2.class);
					// Overwrites the step value of "5" written in onCreate with "4", and does so
					// before the launch, so the preference already holds "4" when Others2 starts.
					SaveToSharedPref("step","4");
					intent.putExtra("type", "Celullar Service");
					intent.putExtra("sp", "Others");
					// Both booleans are passed as true; the "type" and "sp" strings tell Others2
					// which category and provider the request concerns.
					intent.putExtra("skipnumber",true);
					intent.putExtra("fromcelullar",true);	
					startActivity(intent);
					SaveToSharedPref("step2a","Others");			
					 mTracker.send(new HitBuilders.EventBuilder()
				      .setCategory("Step 2 A : Service Provider Mobile Phone")
				      .setAction("Others")
				      .build());
			}
		});
		
		// The back bar closes this screen through close1 rather than starting a new activity.
		LinearLayout back = (LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(close1);
	}
	/**
	 * Writes one string into the private preferences file "MyData"; each call opens the file and
	 * commits a single key, so a repeated key simply replaces the earlier value.
	 */
	public void SaveToSharedPref(String key, String value) {  
		SharedPreferences sharedPreferences = this.getSharedPreferences(    
		"MyData", Context.MODE_PRIVATE);      
		SharedPreferences.Editor sharedPreferencesEditor=sharedPreferences.edit();    
		sharedPreferencesEditor.putString(key, value);    
		// commit writes synchronously on the calling thread and returns a success flag that is
		// ignored here, so a failed write goes unnoticed.
		sharedPreferencesEditor.commit();  
	}
	/**
	 * Back-bar handler: ends this activity and logs a back-button event.
	 */
	private View.OnClickListener close1 = new View.OnClickListener() {
        public void onClick(final View v) {
        	// finish only schedules the activity to close, so the analytics send below still runs
        	// in this same call.
        	finish();
        	 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Step 2 A : Service Provider Mobile Phone")
		      .setAction("Back Button Step 2 A : Service Provider Mobile Phone")
		      .build());
        }
    };
    /**
     * Opens the site link in Webview; "from" is set to "url" so the Webview receives the address
     * under the "Url" key.
     */
    private View.OnClickListener link1 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_mobilephone.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.site.example");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Site Webview")
		      .setAction("Link Site Step 2 A : Service Provider Mobile Phone")
		      .build());
        }
    };
    /**
     * Instagram link handler, the same pattern as link1 with a different URL and event category.
     */
    private View.OnClickListener link2 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_mobilephone.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "http://www.instagram.com/example_account/");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Instagram Webview")
		      .setAction("Link Instagram Step 2 A : Service Provider Mobile Phone")
		      .build());
        }
    };
    /**
     * Twitter link handler, same pattern with its own URL and category.
     */
    private View.OnClickListener link3 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_mobilephone.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://mobile.twitter.com/Example_Account");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Twitter Webview")
		      .setAction("Link Twitter Step 2 A : Service Provider Mobile Phone")
		      .build());
        }
    };
    /**
     * Facebook link handler, same pattern with its own URL and category.
     */
    private View.OnClickListener link4 = new View.OnClickListener() {
        public void onClick(final View v) {
        	Intent intent = new Intent(Step2a_mobilephone.this,Webview.class);
			intent.putExtra("from", "url");
			intent.putExtra("Url", "https://m.facebook.com/example.account");
			startActivity(intent);
			 mTracker.send(new HitBuilders.EventBuilder()
		      .setCategory("Facebook Webview")
		      .setAction("Link Facebook Step 2 A : Service Provider Mobile Phone")
		      .build());
        }
    };
    
	/**
	 * Runs on first display and on every return to this screen, so step_now is reset to "2" even
	 * if another screen changed it meanwhile.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SaveToSharedPref("step_now","2");
	}
}
