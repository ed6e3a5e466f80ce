package io.consumerinfo.base;

import android.app.Activity;

/**
 * Base class of the app's screens.
 */
public class BaseActivity extends Activity {

    /**
     * The API server's address, from the system property "server", read at each request.
     */
    public static String server() {
        return System.getProperty("server", "http://203.0.113.10/");
    }
}
