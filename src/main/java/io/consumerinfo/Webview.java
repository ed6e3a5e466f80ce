/*
 * Shows one of three kinds of content, picked by the "from" extra of the launching intent: a web
 * address loaded in the WebView, an HTML string loaded into it, or HTML turned into styled text in
 * a TextView. For the text case the activity is Html's ImageGetter: getDrawable hands back a
 * placeholder at once and starts a LoadImage task, whose onPostExecute swaps the downloaded
 * picture in and re-sets the TextView's text so the layout makes room for it.
 */
package io.consumerinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.consumerinfo.base.BaseActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Webview extends BaseActivity implements ImageGetter {

    private String html2;
    private TextView texthtml2;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview);
        Bundle extras = getIntent().getExtras();
        WebView webView = (WebView) findViewById(R.id.webview);

        // The intent must carry extras with a "from" key; its value matches at most one of the
        // three branches, and a value matching none leaves the WebView empty.
        if (extras.getString("from").equalsIgnoreCase("url")){
            // links open inside this WebView, not in a browser
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(extras.getString("Url"));
        }

        if (extras.getString("from").equalsIgnoreCase("html1")){
            webView.loadDataWithBaseURL(null, extras.getString("Html"), "text/html", "UTF-8", null);
        }

        if (extras.getString("from").equalsIgnoreCase("html2")){
            Log.d("WebView", "Setting Text Content");
            html2 = extras.getString("Html2");
            // The view is looked up before Html.fromHtml runs, because fromHtml calls getDrawable
            // for each image and those tasks read texthtml2 when they finish.
            texthtml2 = (TextView) findViewById(R.id.texthtml2);
            Spanned htmlSpan = Html.fromHtml(html2, this, null);

            texthtml2.setText(htmlSpan);

        }

    }

    @Override
    public Drawable getDrawable(String source) {


        // Level 0 holds the bundled icon as a placeholder sized to its own width and height, so
        // the text has a box to lay out before the download ends.
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.icons_72x72);
        levelListDrawable.addLevel(0, 0, empty);
        levelListDrawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        new LoadImage().execute(source, levelListDrawable);

        // Html.fromHtml keeps this same object in its image span, so later changes to its level
        // and bounds show through that span.
        return levelListDrawable;
    }

    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        /**
         * args[0] is the image address and args[1] the drawable to fill, in the order getDrawable
         * passes them; any failure to open or read the address gives null.
         */
        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];
            Log.d("LoadImage", "doInBackground " + source);
            try {
                try (InputStream in = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;

        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d("LoadImage", "onPostExecute drawable " + mDrawable);
            Log.d("LoadImage", "onPostExecute bitmap " + bitmap);
            // A null bitmap leaves the placeholder showing at level 0.
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // re-set the text so the loaded image is laid out
                CharSequence t = texthtml2.getText();
                texthtml2.setText(t);
            }
        }
    }
}
