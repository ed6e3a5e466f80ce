/*
 * Robolectric tests of the complaint wizard, driven as a user drives it: typing into fields,
 * tapping rows found by their label and following each started screen. Screens pass choices along
 * through the "MyData" shared preferences, so tests read that store to check what a tap saved, and
 * confirm reads the finished complaint back from its "complain_json" entry. fillProfile,
 * fibreReview and confirm chain into full paths from step 1 to the review screen, while crawl
 * walks every row of the step screens depth first. GeneralUtils and the captcha view are also
 * checked directly.
 */
package io.consumerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import io.consumerinfo.utils.GeneralUtils;
import io.consumerinfo.widgets.JineshCaptchaImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplaintFlowTest extends ServerTest {

    /**
     * Mode 0 is private; this is the store the screens write labels, profile fields, the step
     * total and the complaint JSON into.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyData", 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static boolean shows(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Tapping the view with id back must finish the screen; the failure message names the screen
     * that stayed open.
     */
    private static void assertClosedByBack(Activity screen) {
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    /** The row that shows this label. */
    private static View row(Activity screen, String label) {
        // Returns the first row whose label matches exactly, so of two rows with one label only
        // the first can be reached.
        for (View row : rows(screen)) {
            if (label.equals(rowLabel(row))) {
                return row;
            }
        }
        throw new AssertionError("no row " + label + " on " + screen.getClass().getSimpleName());
    }

    private static <T extends Activity> T choose(Activity screen, String label, Class<T> next) throws Exception {
        return follow(screen, row(screen, label), next);
    }

    /** The clickable rows of the screen's content, below its header. */
    private static List<View> rows(Activity screen) {
        List<View> found = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), found);
        return found;
    }

    /**
     * Depth first: a clickable RelativeLayout counts as one row and its children are not searched,
     * so a row inside another row is never listed; any other ViewGroup is searched child by child,
     * keeping layout order.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof RelativeLayout && view.isClickable()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String rowLabel(View row) {
        // A row's label is the text of its first child, which must be a TextView or the cast
        // fails.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /** Fills the profile form as a user does and goes on to step 2. */
    private static Step2_Complaint fillProfile() throws Exception {
        Step1_Complaint step1 = Robolectric.setupActivity(Step1_Complaint.class);
        type(step1, R.id.name, "Aminah Yusof");
        type(step1, R.id.passport, "A1234567");
        type(step1, R.id.mobile, "0123456789");
        type(step1, R.id.housecontact, "0321234567");
        type(step1, R.id.officecontact, "0327654321");
        type(step1, R.id.email, "aminah@mail.example");
        type(step1, R.id.firstline, "12 Jalan Mawar");
        type(step1, R.id.secondline, "Taman Melati");
        type(step1, R.id.postcode, "53100");
        ((Spinner) step1.findViewById(R.id.state)).setSelection(12);
        // The state spinner was set to position 12, which the cellular review later shows as
        // Selangor.
        return click(step1, R.id.continue_button, Step2_Complaint.class);
    }

    private static <T extends Activity> T explain(Others others, String issue, Class<T> next) throws Exception {
        type(others, R.id.issue_others, issue);
        return click(others, R.id.submit, next);
    }

    private static ProfileDetails fibreReview() throws Exception {
        // Fibre path: service type, then provider, then issue, then detail, each chosen by its row
        // label.
        Step3_fibre step3 = choose(choose(fillProfile(), "Fibre Broadband", Step2a_fibre.class), "TM", Step3_fibre.class);
        Step4_poorservice_fibre step4 = choose(step3, "Poor Service", Step4_poorservice_fibre.class);
        // Fibre needs the account number screen, so the counter runs to 6; the cellular path,
        // which skips it, runs to 5.
        assertEquals("Step 4 of 6", text(step4, R.id.txt_step));
        Others others = choose(step4, "Installation / Activation", Others.class);
        assertEquals("Step 5 of 6", text(others, R.id.txt_step));
        Account_Number account = explain(others, "No line since May – still none", Account_Number.class);
        assertEquals("Step 6 of 6", text(account, R.id.txt_step));
        // Step 6 repeats the three choices made so far: service type, provider and issue.
        assertEquals("Fibre Broadband TM Poor Service", text(account, R.id.txt_complaint_type) + " "
                + text(account, R.id.txt_complaint_sp) + " " + text(account, R.id.txt_complaint_issue));
        type(account, R.id.accountno, "1000234567");
        return click(account, R.id.submit, ProfileDetails.class);
    }

    /** Types the code the captcha shows and goes on; returns the complaint as stored. */
    private static JSONObject confirm(ProfileDetails review) throws Exception {
        // The code is read straight from the captcha view, so the typed input matches what is
        // drawn.
        type(review, R.id.input_code, ((JineshCaptchaImageView) review.findViewById(R.id.captcha_view)).getCaptchaCode());
        click(review, R.id.submit, UserAcceptance.class);
        // The review stores the complaint as a JSON string; building the JSONObject fails if
        // nothing was stored under that key.
        return new JSONObject(saved().getString("complain_json", null));
    }

    @Test
    public void introLeadsFromTheMenuToStep1() throws Exception {
        ComplaintSubmission intro = click(Robolectric.setupActivity(MainActivity.class), R.id.menu1, ComplaintSubmission.class);
        Webview site = click(intro, R.id.txt_cfm_website, Webview.class);
        assertEquals("http://www.complaints.example/mobile/", loadedUrl(site));
        Disclaimer disclaimer = click(intro, R.id.continue_button, Disclaimer.class);
        ComplaintSubmission2 choice = click(disclaimer, R.id.continue_button, ComplaintSubmission2.class);
        Webview complaintSite = click(choice, R.id.button_yes, Webview.class);
        assertEquals("http://www.complaints.example/", loadedUrl(complaintSite));
        Step1_Complaint step1 = click(choice, R.id.button_no, Step1_Complaint.class);
        // The four screens are closed newest first; each must still answer back after having
        // started the next one.
        for (Activity screen : new Activity[] {step1, choice, disclaimer, intro}) {
            assertClosedByBack(screen);
        }
    }

    @Test
    public void step1RefusesEachMissingFieldInOrderThenSavesTheProfile() throws Exception {
        Step1_Complaint step1 = Robolectric.setupActivity(Step1_Complaint.class);
        // Each entry holds a field's id name, the text to type into it and the toast the next tap
        // of continue must show; the first entry types nothing. The half-typed email is refused
        // with the same toast as the missing one, and only the full one lets the postcode check
        // come up.
        String[][] steps = {
                {null, null, "Name cannot be Blank"},
                {"name", "Aminah", "Please insert your Passport No"},
                {"passport", "A1234567", "Please insert your Mobile No"},
                {"mobile", "0123456789", "Invalid email"},
                {"email", "aminah@mail", "Invalid email"},
                {"email", "aminah@mail.example", "Please Insert your Postcode"},
                {"postcode", "53100", "Please Select State First!"},
        };
        for (String[] step : steps) {
            if (step[0] != null) {
                // getIdentifier turns the id name into its resource id, so the table can name
                // fields as strings.
                type(step1, step1.getResources().getIdentifier(step[0], "id", step1.getPackageName()), step[1]);
            }
            step1.findViewById(R.id.continue_button).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            // No screen may start while a field is refused.
            assertNull(shadowOf(step1).getNextStartedActivity());
        }
        type(step1, R.id.firstline, "12 Jalan Mawar");
        type(step1, R.id.officecontact, "0327654321");
        ((Spinner) step1.findViewById(R.id.state)).setSelection(3);
        // Spinner position 3, set above, is saved as Kelantan.
        click(step1, R.id.continue_button, Step2_Complaint.class);
        // Keys as saved: the mobile field is stored as mobilenumber, and secondline and
        // housecontact, never typed, are saved as empty strings rather than left out.
        String[][] values = {{"name", "Aminah"}, {"passport", "A1234567"}, {"mobilenumber", "0123456789"},
                {"email", "aminah@mail.example"}, {"postcode", "53100"}, {"state", "Kelantan"},
                {"firstline", "12 Jalan Mawar"}, {"secondline", ""}, {"housecontact", ""}, {"officecontact", "0327654321"}};
        for (String[] value : values) {
            assertEquals(value[0], value[1], saved().getString(value[0], null));
        }
    }

    /** Taps every row of every step screen: each opens its next screen and saves the label it shows. */
    @Test
    public void everyChoiceOpensItsNextScreenAndSavesItsLabel() throws Exception {
        crawl(Robolectric.setupActivity(Step2_Complaint.class), 0);
        // all step screens but the three fixed-line questions, which nothing opens
        assertEquals(38, crawled.size());
    }

    /**
     * A fresh set per test, since JUnit 4 makes a new instance for each test method; it holds each
     * screen class whose rows were already tapped.
     */
    private final Set<Class<?>> crawled = new HashSet<>();

    /**
     * Indexed by crawl depth: a row tapped at depth d must save its label under KEYS[d] and open a
     * class whose short name starts with NEXT[d], or an Others screen. Depth 0 is Step2, 1 the
     * provider screens, 2 the Step3 screens and 3 the Step4 screens.
     */
    private static final String[] KEYS = {"step2", "step2a", "step3", "step4"};
    private static final String[] NEXT = {"Step2a_", "Step3_", "Step4_", "Others"};

    private void crawl(Activity screen, int depth) throws Exception {
        // Header checks run before the visited test, so a screen reached again by another path is
        // checked against the labels that path saved. At depth 3 a saved total of 6 must read
        // "Step 4 of 6", under the service type saved at depth 0.
        if (depth == 2) {
            assertEquals(saved().getString("step2a", null), text(screen, R.id.txt_complaint_sp));
        } else if (depth == 3) {
            assertEquals("Step 4 of " + saved().getString("step", ""), text(screen, R.id.txt_step));
            assertEquals(saved().getString("step2", null), text(screen, R.id.txt_complaint_type));
        }
        // Each screen class is crawled once; later visits return after the header checks, so the
        // same subtree is not tapped again.
        if (!crawled.add(screen.getClass())) {
            return;
        }
        List<View> rows = rows(screen);
        assertFalse(rows.isEmpty());
        for (View row : rows) {
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each tap is checked only
            // against the screen it started.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertNotNull(rowLabel(row), next);
            String target = next.getComponent().getShortClassName();
            assertTrue(rowLabel(row) + " -> " + target, target.startsWith("." + NEXT[depth]) || target.startsWith(".Others"));
            // Labels are compared ignoring case, so a row may save its label in a different case
            // from the one it shows.
            assertTrue(rowLabel(row), rowLabel(row).equalsIgnoreCase(saved().getString(KEYS[depth], null)));
            Activity opened = open(next);
            // Others screens are not crawled, only checked not to finish as soon as they open.
            if (target.startsWith(".Others")) {
                assertFalse(opened.isFinishing());
            } else {
                crawl(opened, depth + 1);
            }
        }
        assertClosedByBack(screen);
    }

    @Test
    public void cellularComplaintIsReviewedWithoutAccountNumber() throws Exception {
        Step3_mobilephone step3 = choose(choose(fillProfile(), "Cellular Services", Step2a_mobilephone.class), "Celcom", Step3_mobilephone.class);
        Step4_billingandcharging_mobilephone step4 = choose(step3, "Billing and Charging", Step4_billingandcharging_mobilephone.class);
        // Five steps in all, since cellular skips the account number screen.
        assertEquals("Step 4 of 5", text(step4, R.id.txt_step));
        Others others = choose(step4, "Rebate / Refund", Others.class);
        assertEquals("Step 5 of 5", text(others, R.id.txt_step));
        ProfileDetails review = explain(others, "Refund not paid", ProfileDetails.class);

        String[][] shown = {{"name", "Aminah Yusof"}, {"passport", "A1234567"}, {"mobilenumber", "0123456789"},
                {"housecontact", "0321234567"}, {"officecontact", "0327654321"}, {"email", "aminah@mail.example"},
                {"firstline", "12 Jalan Mawar"}, {"secondline", "Taman Melati"}, {"thirdline", "53100"},
                {"state", "Selangor"}, {"step2a", "Cellular Services"}, {"step2", "Celcom"},
                {"step3", "Billing and Charging"}, {"step4", "Rebate / Refund"}, {"step4a", "Refund not paid"}};
        for (String[] value : shown) {
            // The review's view ids have their own names: step2a shows the service type and step2
            // the provider, the reverse of the preference keys crawl reads, and thirdline shows
            // the postcode.
            int id = review.getResources().getIdentifier(value[0], "id", review.getPackageName());
            assertEquals(value[0], value[1], text(review, id));
            assertTrue(value[0], shows(review, id));
        }
        // A cellular complaint carries no account number, so its field stays hidden.
        assertFalse(shows(review, R.id.accountno));
        JSONObject complaint = confirm(review);
        // The debug log under tag SighDebug must not contain the passport number.
        assertTrue(ShadowLog.getLogsForTag("SighDebug").stream().noneMatch(entry -> entry.msg.contains("A1234567")));
        assertEquals("", complaint.getString("AccNo"));
        assertEquals("Billing and Charging", complaint.getString("Issue"));
        // IssueDetails joins the step 4 label and the typed explanation with a newline and an
        // "Explanation : " prefix.
        assertEquals("Rebate / Refund\nExplanation : Refund not paid", complaint.getString("IssueDetails"));
    }

    @Test
    public void fibreComplaintIsReviewedWithItsAccountNumber() throws Exception {
        ProfileDetails review = fibreReview();
        assertTrue(shows(review, R.id.accountno));
        assertEquals("1000234567", text(review, R.id.accountno));
        assertEquals("TM", text(review, R.id.step2));
        assertTrue(shows(review, R.id.step3));
        assertClosedByBack(review);
    }

    @Test
    public void unlistedProvidersSkipTheIssueSteps() throws Exception {
        // ohter_button on step 2 leads to a provider missing from the lists; the typed name
        // becomes the provider.
        Others2 provider = click(fillProfile(), R.id.ohter_button, Others2.class);
        type(provider, R.id.issue_others2, "Acme Telco");
        Others others = click(provider, R.id.submit, Others.class);
        assertEquals("Others Acme Telco", text(others, R.id.txt_complaint_type) + " " + text(others, R.id.txt_complaint_sp));
        // With provider type Others the issue steps are skipped, so the issue line is hidden and
        // only the explanation is asked.
        assertFalse(shows(others, R.id.txt_complaint_issue));
        // Unlike cellular, this path still asks for an account number.
        Account_Number account = explain(others, "Wrong bill", Account_Number.class);
        type(account, R.id.accountno, "77");
        ProfileDetails review = click(account, R.id.submit, ProfileDetails.class);
        assertFalse(shows(review, R.id.step3));
        assertFalse(shows(review, R.id.step4));
        assertEquals("77", text(review, R.id.accountno));
        // No issue was chosen, so the stored Issue is empty.
        assertEquals("", confirm(review).getString("Issue"));

        // A second path, through the Others row among cellular providers: the typed name shows on
        // the issue line, the review shows Others as provider, and the account number stays hidden
        // as for any cellular complaint.
        Others2 cellular = choose(choose(fillProfile(), "Cellular Services", Step2a_mobilephone.class), "Others", Others2.class);
        type(cellular, R.id.issue_others2, "Acme Mobile");
        Others cellularIssue = click(cellular, R.id.submit, Others.class);
        assertEquals("Acme Mobile", text(cellularIssue, R.id.txt_complaint_issue));
        ProfileDetails cellularReview = explain(cellularIssue, "No signal", ProfileDetails.class);
        assertEquals("Others", text(cellularReview, R.id.step2));
        assertFalse(shows(cellularReview, R.id.step3));
        assertFalse(shows(cellularReview, R.id.accountno));
        // Screens from both paths stayed open until now and are closed newest first.
        for (Activity screen : new Activity[] {cellularIssue, cellular, account, others, provider}) {
            assertClosedByBack(screen);
        }
    }

    @Test
    public void reviewChecksTheCaptchaAndStoresTheComplaint() throws Exception {
        ProfileDetails review = fibreReview();
        JineshCaptchaImageView captcha = review.findViewById(R.id.captcha_view);
        String code = captcha.getCaptchaCode();
        // Lower case plus one extra character makes the input wrong even for a digits-only code,
        // which lowercasing leaves unchanged.
        type(review, R.id.input_code, code.toLowerCase() + "x");
        review.findViewById(R.id.submit).performClick();
        assertEquals("Incorrect Captcha, Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(review).getNextStartedActivity());

        review.findViewById(R.id.refresh_iv).performClick();
        // Refresh draws a new code, so the old one typed next must be refused as well, with no
        // screen started.
        assertNotEquals(code, captcha.getCaptchaCode());
        type(review, R.id.input_code, code);
        review.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(review).getNextStartedActivity());

        JSONObject complaint = confirm(review);
        assertEquals("Aminah Yusof", complaint.getString("Name"));
        assertEquals("Fibre Broadband", complaint.getString("ServiceType"));
        assertEquals("TM", complaint.getString("Provider"));
        assertEquals("1000234567", complaint.getString("AccNo"));
        assertEquals("Poor Service", complaint.getString("Issue"));
        assertEquals("Installation / Activation\nExplanation : No line since May – still none", complaint.getString("IssueDetails"));
        assertEquals("53100", complaint.getString("Postcode"));
    }

    /** The button asks first: the dialog's no closes it, its yes opens MainActivity. */
    private static void assertAsksBeforeGoingHome(Activity screen, int button) throws Exception {
        // Each click shows a new dialog, so the latest dialog is read after every click; its no
        // button must dismiss it without leaving the screen.
        screen.findViewById(button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_no).performClick();
        assertFalse(confirm.isShowing());
        screen.findViewById(button).performClick();
        follow(screen, ShadowDialog.getLatestDialog().findViewById(R.id.button_yes), MainActivity.class);
    }

    @Test
    public void acceptanceAgreesOrConfirmsTheWayHome() throws Exception {
        UserAcceptance acceptance = Robolectric.setupActivity(UserAcceptance.class);
        click(acceptance, R.id.button_agree, Announcement2.class);

        assertAsksBeforeGoingHome(acceptance, R.id.button_disagree);
        assertClosedByBack(acceptance);
    }

    @Test
    public void submissionPostsTheComplaintAndShowsItsReference() throws Exception {
        String complaint = confirm(fibreReview()).toString();
        Announcement2 submit = Robolectric.setupActivity(Announcement2.class);
        submit.findViewById(R.id.button_yes).performClick();
        // Polls with peek, which leaves the intent queued for getNextStartedActivity below.
        waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        // The server must have received exactly one body, equal to the JSON stored at review.
        assertEquals(List.of(complaint), server.complaints());
        assertEquals("Complain Submitted", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(LastSubmission.class.getName(), next.getComponent().getClassName());
        LastSubmission last = open(next);
        // Reference number, then today's date written as /yyyy/MM/dd/ with slashes at both ends.
        assertEquals("CFM000001", text(last, R.id.autogenerate));
        assertEquals(new SimpleDateFormat("/yyyy/MM/dd/").format(new Date()), text(last, R.id.tanggal));
        click(last, R.id.home, MainActivity.class);
        // Home, back and the system back key each start MainActivity.
        click(last, R.id.back, MainActivity.class);
        last.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submissionWithoutAComplaintFailsAndCancelAsksFirst() throws Exception {
        // No complaint is stored in this test; tapping yes must end in a "failed" toast, with
        // nothing posted and no screen started.
        Announcement2 submit = Robolectric.setupActivity(Announcement2.class);
        submit.findViewById(R.id.button_yes).performClick();
        waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.complaints().isEmpty());
        assertNull(shadowOf(submit).getNextStartedActivity());

        assertAsksBeforeGoingHome(submit, R.id.button_cancel);
        assertClosedByBack(submit);
    }

    @Test
    public void fixedLineQuestionsLeadToMadeComplaintOrOthers() throws Exception {
        // The three question screens that the crawl never reaches, so each is opened directly.
        Class<?>[] screens = {Step4_disputeontc_fixedline.class, Step4_miscellaneous_fixedline.class, Step4_unfairpractice_fixedline.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity question = Robolectric.setupActivity((Class<Activity>) screen);
            // Yes leads to MadeComplaint, which back must close; no leads to Others.
            assertClosedByBack(click(question, R.id.yes, MadeComplaint.class));
            click(question, R.id.no, Others.class);
            assertClosedByBack(question);
        }
    }

    @Test
    public void issueRowsAndAccountNumberFollowTheServiceChosen() {
        // needIssue ignores case, so "others" is refused too; needAccountNumber compares exactly,
        // so "others" and every type but the two named need an account number.
        assertFalse(GeneralUtils.needIssue("Others"));
        assertFalse(GeneralUtils.needIssue("others"));
        assertTrue(GeneralUtils.needIssue("TM"));
        assertTrue(GeneralUtils.needIssue("Not Provided"));
        assertFalse(GeneralUtils.needAccountNumber("Cellular Services"));
        assertFalse(GeneralUtils.needAccountNumber("Fixed Line"));
        assertTrue(GeneralUtils.needAccountNumber("Fibre Broadband"));
        assertTrue(GeneralUtils.needAccountNumber("others"));
    }

    @Test
    public void captchaCodesAreOfTheKindAsked() {
        // TestActivity's layout holds a captcha view under id image.
        JineshCaptchaImageView captcha = Robolectric.setupActivity(TestActivity.class).findViewById(R.id.image);
        captcha.setCaptchaType(1);
        assertTrue(captcha.getCaptchaCode(), captcha.getCaptchaCode().matches("[0-9]{6}"));
        captcha.setCaptchaType(2);
        assertTrue(captcha.getCaptchaCode(), captcha.getCaptchaCode().matches("[A-Z]{6}"));
        captcha.setCaptchaType(3);
        assertTrue(captcha.getCaptchaCode(), captcha.getCaptchaCode().matches("[0-9A-Z]{6}"));
    }
}
