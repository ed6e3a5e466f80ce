/*
 * Robolectric tests that open each information screen against the ApiServer started by ServerTest.
 * Each test runs the main looper with waitFor until the screen's background load reaches its
 * views, then checks what the views show and which screen a tap starts. The row helpers read a row
 * that the list's adapter builds for a position, and openedPage taps a view and opens the Webview
 * screen that tap started. Settings such as an account are put in place before setupActivity, so
 * they already hold at the screen's first request. The last test stops the server first, to check
 * the failure path.
 */
package io.consumerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends ServerTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row the screen's adapter makes for this position, as the list shows it. */
    private static View row(AdapterView<?> list, int position) {
        // A null convert view leaves the adapter no recycled row to refill, so it has to build or
        // supply a row itself.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static Webview openedPage(Activity from, View tapped) throws Exception {
        return follow(from, tapped, Webview.class);
    }

    @Test
    public void aboutUsShowsTheServersHtmlWithLiveLinks() throws Exception {
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        TextView text = about.findViewById(R.id.txt_about);
        // The text arrives from the server after setup returns; if it stays empty for ten seconds,
        // waitFor fails the test.
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().contains("We help consumers settle complaints"));
        // No "<p>" in the shown text means the HTML was rendered as styled text, not shown as
        // markup.
        assertFalse(text.getText().toString().contains("<p>"));
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void aboutUsSignsInWithTheAccountSet() throws Exception {
        System.setProperty("user", "reader");
        System.setProperty("password", "s3cret");
        // From here the server answers 401 to any request without the matching basic auth header,
        // so the text fills only if the screen signs in with the properties set above; the test
        // has no assertion of its own and fails through waitFor's timeout otherwise.
        server.requireAccount("reader", "s3cret");
        TextView text = Robolectric.setupActivity(AboutUs.class).findViewById(R.id.txt_about);
        waitFor(() -> text.getText().length() > 0);
    }

    @Test
    public void termsShowOnlyTheEntryWithId3() throws Exception {
        TermConditions terms = Robolectric.setupActivity(TermConditions.class);
        waitFor(() -> text(terms, R.id.tncText).length() > 0);
        // An exact match after trim means no other entry's text reached the screen.
        assertEquals("Terms and Conditions\n\nA complaint must first be raised with the service provider.",
                text(terms, R.id.tncText).trim());
    }

    @Test
    public void planRecommenderSplitsDealsByCategoryAndOpensADeal() throws Exception {
        TheChoiceIsYours choice = Robolectric.setupActivity(TheChoiceIsYours.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());

        ListView prepaid = choice.findViewById(R.id.listVIEW1);
        ListView postpaid = choice.findViewById(R.id.listVIEW2);
        ListView broadband = choice.findViewById(R.id.listVIEW3);
        // Only the prepaid adapter is waited for; the lines after read all three lists, so they
        // rely on the three adapters being set together.
        waitFor(() -> prepaid.getAdapter() != null);
        assertEquals(2, prepaid.getAdapter().getCount());
        assertEquals(3, postpaid.getAdapter().getCount());
        assertEquals(2, broadband.getAdapter().getCount());
        assertEquals("Prepaid Starter 10", rowText(prepaid, 0, R.id.DealName));
        assertEquals("Postpaid Roaming Pass", rowText(postpaid, 2, R.id.DealName));
        assertEquals("Home Wireless 100 Mbps", rowText(broadband, 1, R.id.DealName));

        // each list is as tall as its rows and dividers, so every row shows in the scroll view
        View first = row(postpaid, 0);
        first.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(first.getMeasuredHeight() > 0);
        // The expected height counts one divider fewer than rows, with every row as tall as the
        // first: 100-pixel rows and 2-pixel dividers give 3 * 100 + 2 * 2 = 304.
        assertEquals(3 * first.getMeasuredHeight() + 2 * postpaid.getDividerHeight(),
                postpaid.getLayoutParams().height);

        // The postpaid_deals view inside row 1 must start a Webview screen that carries the deal's
        // name as the "title" extra.
        Webview page = openedPage(choice, row(postpaid, 1).findViewById(R.id.postpaid_deals));
        assertEquals("Postpaid Family Plan", page.getIntent().getStringExtra("title"));
        assertEquals("http://deals.example/postpaid-family", loadedUrl(page));
    }

    @Test
    public void providerLocatorShowsLogosAndOpensTheProvidersPage() throws Exception {
        ServiceProvider providers = Robolectric.setupActivity(ServiceProvider.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AdapterView<?> grid = providers.findViewById(R.id.list);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Maxis", rowText(grid, 2, R.id.provider));
        View logo = row(grid, 2).findViewById(R.id.imageview);
        // Logos are fetched by path, so the path showing in server.requests() proves the request
        // was made, though not that the image was drawn.
        waitFor(() -> server.requests().contains("/images/provider-maxis.png"));

        assertEquals("http://providers.example/maxis/stores", loadedUrl(openedPage(providers, logo)));
    }

    @Test
    public void tipsLeadFromCategoryToArticles() throws Exception {
        TipsandGuide tips = Robolectric.setupActivity(TipsandGuide.class);
        ListView categories = tips.findViewById(R.id.list);
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getCount());
        View image = row(categories, 1).findViewById(R.id.imageView);
        waitFor(() -> server.requests().contains("/images/tips-broadband.png"));

        TipsandGuide2 articles = follow(tips, image, TipsandGuide2.class);
        assertEquals("2", articles.getIntent().getStringExtra("ID"));
        ListView guides = articles.findViewById(R.id.list);
        ListView tipList = articles.findViewById(R.id.list2);
        // The two lists fill separately and either may be set first, so both adapters are waited
        // for.
        waitFor(() -> guides.getAdapter() != null && tipList.getAdapter() != null);
        assertEquals("Testing your broadband speed", rowText(guides, 0, R.id.artTitle));
        assertEquals("Place your router in the open", rowText(tipList, 0, R.id.artTitle));

        Webview guide = openedPage(articles, row(guides, 0).findViewById(R.id.listview2));
        // Guides reach the WebView through loadDataWithBaseURL, while the tip checked next shows
        // its text in the texthtml2 TextView.
        assertTrue(shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("Test over a cable, not over Wi-Fi."));

        Webview tip = openedPage(articles, row(tipList, 0).findViewById(R.id.listview2));
        assertTrue(text(tip, R.id.texthtml2).contains("Walls and metal weaken the signal."));
        waitFor(() -> server.requests().contains("/images/tip-router.png"));

        // click checks the next started intent, so each back button must start the previous
        // screen; a back button that only finished its screen would fail here.
        click(articles, R.id.back, TipsandGuide.class);
        click(tips, R.id.back, MainActivity.class);
    }

    @Test
    public void tipsAreSplitByTagAndSortedHighestIdFirst() throws Exception {
        // server.address() ends in "/", so appending "images/tips-mobile.png" gives a full image
        // address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsandGuide2.class)
                .putExtra("ID", "1").putExtra("image", server.address() + "images/tips-mobile.png");
        TipsandGuide2 articles = open(intent);
        ListView guides = articles.findViewById(R.id.list);
        ListView tipList = articles.findViewById(R.id.list2);
        waitFor(() -> guides.getAdapter() != null && tipList.getAdapter() != null);
        assertEquals(2, guides.getAdapter().getCount());
        // These titles pin the order within each list as well as the split by tag.
        assertEquals("Switching provider and keeping your number", rowText(guides, 0, R.id.artTitle));
        assertEquals("Reading your mobile bill", rowText(guides, 1, R.id.artTitle));
        assertEquals(2, tipList.getAdapter().getCount());
        assertEquals("Turn off roaming before you travel", rowText(tipList, 0, R.id.artTitle));
        assertEquals("Set a data usage alert", rowText(tipList, 1, R.id.artTitle));
    }

    @Test
    public void screensStayUpAndSayFailedWhenTheServerDoesNotAnswer() throws Exception {
        // With the server stopped, each request fails to connect, so every screen takes its
        // failure path.
        server.stop();
        Class<?>[] screens = {AboutUs.class, TermConditions.class, TheChoiceIsYours.class, ServiceProvider.class, TipsandGuide.class};
        for (Class<?> screen : screens) {
            int shown = ShadowToast.shownToastCount();
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.setupActivity((Class<Activity>) screen);
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("failed", ShadowToast.getTextOfLatestToast());
            assertFalse(opened.isFinishing());
        }

        int shown = ShadowToast.shownToastCount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsandGuide2.class).putExtra("ID", "1");
        TipsandGuide2 articles = open(intent);
        // The articles screen must show exactly two more toasts; a third one before the check
        // would make the wait time out.
        waitFor(() -> ShadowToast.shownToastCount() == shown + 2);
        assertFalse(articles.isFinishing());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
