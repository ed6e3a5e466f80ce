/*
 * Robolectric tests that start the app from its launcher intent, check the main menu and the
 * banner it fetches from the test server, tap each menu entry through to its screen, and open
 * Webview directly in its "html2" mode. The screen-opening helpers and the server come from
 * ServerTest.
 */
package io.consumerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

    /**
     * Resolves the launcher intent through the package manager, so the test fails if no launcher
     * activity is declared for this package.
     */
    private MainActivity start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("io.consumerinfo");
        assertNotNull(launch);
        return open(launch);
    }

    @Test
    public void launcherShowsMainActivityWithTheServersBanner() throws Exception {
        MainActivity main = start();
        assertTrue(main.findViewById(R.id.menu1).isShown());
        // The banner is fetched in the background, so the test polls the server's request log
        // rather than checking once.
        waitFor(() -> server.requests().contains("/images/banner-roaming.png"));

        Webview web = click(main, R.id.layout3, Webview.class);
        assertEquals("http://www.complaints.example/news/roaming-charges",
                loadedUrl(web));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        MainActivity main = start();
        int[] entries = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6};
        // Parallel to entries: menu entry i must open screens[i].
        Class<?>[] screens = {ComplaintSubmission.class, TheChoiceIsYours.class, ServiceProvider.class,
                TipsandGuide.class, AboutUs.class, TermConditions.class};
        for (int i = 0; i < entries.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = click(main, entries[i], (Class<Activity>) screens[i]);
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void webviewShowsHtml2AsText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class)
                .putExtra("from", "html2").putExtra("Html2", "<p>Set an alert</p>");
        Webview web = open(intent);
        // trim drops the line breaks Html.fromHtml puts after a paragraph.
        assertEquals("Set an alert", ((TextView) web.findViewById(R.id.texthtml2)).getText().toString().trim());
    }
}
