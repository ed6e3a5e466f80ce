package io.consumerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/**
 * Starts the stub API server on a free port and points the app's "server" setting at it.
 */
public abstract class ServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, Paths.get("stubs/server/data"));
        System.setProperty("server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server");
        System.clearProperty("user");
        System.clearProperty("password");
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The address the page's WebView was asked to load. */
    protected static String loadedUrl(Webview page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and opens the screen that the click started, which must be of that class. */
    protected static <T extends Activity> T click(Activity from, int id, Class<T> expected) throws ClassNotFoundException {
        return follow(from, from.findViewById(id), expected);
    }

    protected static <T extends Activity> T follow(Activity from, View view, Class<T> expected) throws ClassNotFoundException {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }
}
