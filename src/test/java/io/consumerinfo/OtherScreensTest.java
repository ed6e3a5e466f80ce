/*
 * Robolectric tests for the home screen's post list, the announcement links and the captcha test
 * screen, run against the ApiServer from ServerTest. The home screen's posts request is steered
 * with the JVM's http proxy properties: to the server, to a port nothing listens on, or to a
 * socket that never answers. clearProxy removes those properties after each test. log collects, in
 * order, the messages ShadowLog holds for one tag.
 */
package io.consumerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import io.consumerinfo.widgets.JineshCaptchaImageView;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends ServerTest {

    @After
    public void clearProxy() {
        // Without this, later tests in the same JVM would be pointed at a proxy port that may no
        // longer listen.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void defaultHomeLogsEachPostAndOpensItsLinks() throws Exception {
        proxyTo(server.port());
        Default_home home = Robolectric.setupActivity(Default_home.class);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The log is read only after the wait dialog has closed, which the test takes as the end
        // of loading.
        waitFor(() -> !wait.isShowing());

        List<String> lines = log("JSONTest");
        assertTrue(lines.contains("ID: 12"));
        assertTrue(lines.contains("DATE:2026-11-15T09:00:00"));
        assertTrue(lines.contains("rendered: http://posts.example/?p=9"));
        assertTrue(lines.contains("Modified gmt:2026-12-02T02:00:00"));
        assertTrue(lines.contains("Slug:roaming-charges"));
        assertTrue(lines.contains("Link:http://posts.example/2026/12/01/new-complaint-portal/"));
        // The count line must be the last one logged, after the lines for each post.
        assertEquals("size:2", lines.get(lines.size() - 1));
        assertTrue(server.requests().contains("/wp-json/wp/v2/posts"));

        assertEquals("https://m.facebook.com/sample.profile",
                loadedUrl(click(home, R.id.facebook_icon2, Webview.class)));
    }

    @Test
    public void defaultHomeClosesItsDialogWhenThePostsDoNotComeOrTheScreenGoes() throws Exception {
        int closed;
        // Binding to port 0 gets a free port, and closing the socket at once leaves nothing
        // listening there, so the proxied request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        proxyTo(closed);
        Robolectric.setupActivity(Default_home.class);
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        assertTrue(log("ServiceHandler").contains("Couldn't get any data from the url"));

        // This socket listens but never accepts or answers, so the request hangs and the dialog
        // stays up until the screen is destroyed.
        try (ServerSocket silent = new ServerSocket(0)) {
            proxyTo(silent.getLocalPort());
            ActivityController<Default_home> home = Robolectric.buildActivity(Default_home.class).setup();
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            home.pause().stop().destroy();
            assertFalse(waiting.isShowing());
        }
    }

    @Test
    public void announcementLinksOpenTheirPagesAndBackCloses() throws Exception {
        Announcement announcement = Robolectric.setupActivity(Announcement.class);
        assertEquals("http://www.example-site.example", loadedUrl(click(announcement, R.id.cfm, Webview.class)));
        assertEquals("http://www.instagram.com/example_account/",
                loadedUrl(click(announcement, R.id.instagram_icon2, Webview.class)));
        announcement.findViewById(R.id.back).performClick();
        assertTrue(announcement.isFinishing());
    }

    @Test
    public void captchaTestScreenShowsAndRegeneratesTheCode() {
        TestActivity test = Robolectric.setupActivity(TestActivity.class);
        JineshCaptchaImageView captcha = test.findViewById(R.id.image);
        // The code is read before any click, so both the toast and the regenerated code can be
        // compared with it.
        String code = captcha.getCaptchaCode();
        assertTrue(captcha.getDrawable() != null);

        test.findViewById(R.id.custom_capcha_test).performClick();
        assertEquals("Text: " + code, ShadowToast.getTextOfLatestToast());

        test.findViewById(R.id.regen).performClick();
        assertNotEquals(code, captcha.getCaptchaCode());
        assertFalse(test.isFinishing());
    }
}
