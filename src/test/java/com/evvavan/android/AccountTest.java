/*
 * Robolectric tests that drive the account and premium screens end to end against StandInServer,
 * with InstagramStandIn and BackendStandIn reset before every test. State is set up in one of two
 * ways: logIn writes session keys straight into shared preferences, or markPaid gives the backend
 * a membership. MainActivity is then started and followed screen by screen. The helpers build on
 * each other: loggedIn waits for the start-up sync, openSettings goes through the menu,
 * premiumSheet taps Remove ads, and tap and confirm idle the main looper after each click. Results
 * are read from preferences, views, toasts, alert dialogs, notifications and the next started
 * intent.
 */
package com.evvavan.android;

import static com.evvavan.android.TestSupport.click;
import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static com.evvavan.android.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.razorpay.PaymentData;

import java.time.Duration;
import java.util.List;

import app.media.download.MembershipDetailsFragment;
import app.media.download.PremiumPurchaseFragment;
import app.media.download.WhyLoginModalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;
import standin.InstagramStandIn;
import standin.StandInServer;

/** Account and premium: login, start-up sync, logout, settings, premium sheet, payments, membership, transactions. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test, so no account, payment or verification from an earlier test is still
     * present. The server is started each time, both services are cleared, and the Instagram
     * service gets one account: id 42, username alice, full name Alice A. The last argument is
     * passed as it stands; the login test's picture check relies on this account.
     */
    @Before
    public void standIns() throws Exception {
        StandInServer.start();
        InstagramStandIn.clear();
        BackendStandIn.clear();
        InstagramStandIn.addAccount("42", "alice", "Alice A", 0xff0000);
    }

    /**
     * The application's default preferences. The app writes its session and premium flags here,
     * and every test reads them back from here.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Fakes a finished login without any web page by writing the same keys the login flow stores;
     * s1, 42 and t1 match the cookies used in the login test. Calling putString with null removes
     * the key, so logIn(null) leaves ig_full_name absent, which the start-up sync test needs.
     */
    private static void logIn(String fullName) {
        prefs().edit().putBoolean("is_Logged_in", true).putString("sessionid", "s1").putString("ds_user_id", "42")
                .putString("csrftoken", "t1").putString("ig_username", "alice").putString("ig_full_name", fullName).apply();
    }

    /** Main for a logged-in user, once its start-up sync has stored the server's premium answer. */
    private static MainActivity loggedIn() {
        logIn("Alice A");
        MainActivity main = startMain(new Intent());
        // Robolectric starts each test with empty preferences and only the sync writes
        // is_premium_user, so its presence, whatever its value, shows that the sync has finished.
        waitFor(() -> prefs().contains("is_premium_user"));
        return main;
    }

    /** A logged-in user whom the backend stand-in knows as paid; the app learns it at start-up. */
    private static MainActivity paidUser() {
        // Must come before loggedIn, because the app only learns the premium state during the
        // start-up sync. The membership test reads these plan, amount and expiry arguments back.
        BackendStandIn.markPaid("alice", "1 Month", "129", "2030-01-01");
        MainActivity main = loggedIn();
        assertTrue(prefs().getBoolean("is_premium_user", false));
        return main;
    }

    /**
     * Checks the intent's target class before building it, so wrong navigation fails here with
     * both class names instead of later with a cast error. setup() creates, starts and resumes the
     * activity, and idle lets its posted work run.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Settings openSettings(MainActivity main) {
        // Robolectric records started activities instead of launching them, so Settings is built
        // by hand from the intent that MainActivity started.
        main.menuButton.performClick();
        click(main, "Settings");
        return start(Settings.class, nextStarted(main));
    }

    /** Clicks the row (the nearest ancestor with a click listener) that shows the text. */
    private static void tap(Activity activity, String text) {
        // withText usually finds an inner label rather than the clickable row, which is why the
        // loop below climbs from it.
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view says " + text);
        }
        // Assumes some ancestor has a listener; the climb ends at the first one, which is the row
        // the user would press.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static boolean shown(Activity activity, String text) {
        // True when withText finds a view with this exact text anywhere under the window's decor
        // view.
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    private static PremiumPurchaseFragment premiumSheet(Settings settings) {
        tap(settings, "Remove ads");
        // The sheet is looked up by its tag in the activity's getFragmentManager; the cast gives
        // null if tapping added no fragment with that tag.
        return (PremiumPurchaseFragment) settings.getFragmentManager().findFragmentByTag("PremiumFragment");
    }

    private static void confirm(AlertDialog dialog) {
        // Idles after pressing so that the button's handler, and anything it posts, has run before
        // the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Title and text of the latest notification. */
    private static String lastNotification() {
        // Reads every notification posted through the shadowed NotificationManager and formats the
        // newest as title, colon, text, which is the shape the purchase tests compare. With none
        // posted, get(-1) throws.
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification last = all.get(all.size() - 1);
        return last.extras.getString(Notification.EXTRA_TITLE) + ": " + last.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void loginFromTheDrawerThroughTheWebPageRestartsMainWithTheProfile() {
        MainActivity main = startMain(new Intent());
        // The drawer's login entry opens UserLogin. The Why login? sheet is only checked to be
        // showing and is then dismissed before the real login starts.
        main.userLogin.performClick();
        UserLogin login = start(UserLogin.class, nextStarted(main));
        tap(login, "Why login?");
        WhyLoginModalFragment why = (WhyLoginModalFragment) login.getFragmentManager().findFragmentByTag("WhyLogin");
        assertTrue(why.dialog.isShowing());
        why.dialog.dismiss();
        idle();

        login.loginButton.performClick();
        InstagramWebview web = start(InstagramWebview.class, nextStarted(login));
        assertEquals(InstagramWebview.LOGIN_URL, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient page = shadowOf(web.webView).getWebViewClient();
        // The login form itself leaves no session: nothing is stored yet.
        page.onPageFinished(web.webView, InstagramWebview.LOGIN_URL);
        assertFalse(prefs().getBoolean("is_Logged_in", false));

        // Cookies are set only after the login form has already finished with none. The next page
        // finish, on the site root, is the one expected to store them.
        for (String cookie : new String[]{"sessionid=s1", "ds_user_id=42", "csrftoken=t1"}) {
            CookieManager.getInstance().setCookie("https://www.instagram.com", cookie);
        }
        page.onPageFinished(web.webView, "https://www.instagram.com/");
        // The restart may come from background work, so the test waits until some activity has
        // been started before reading its intent.
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent restart = nextStarted(web);
        assertTrue(restart.getBooleanExtra("restart", false));
        assertEquals("s1", prefs().getString("sessionid", null));
        assertEquals("t1", prefs().getString("csrftoken", null));

        MainActivity again = start(MainActivity.class, restart);
        // The MainActivity rebuilt from the restart intent shows the full name and an @-prefixed
        // username taken from preferences.
        assertEquals("Alice A", again.fullName.getText().toString());
        assertEquals("@alice", again.userName.getText().toString());
        waitFor(() -> again.profilePic.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) again.profilePic.getDrawable()).getBitmap();
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Only the centre pixel is checked, with loose bounds (red above 200, green below 60), so
        // a decoded image with slightly shifted colours still passes.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }

    @Test
    public void startUpSyncFollowsTheServersPremiumAnswerAndFetchesAMissingName() {
        // With no stored name, the sync has to fetch it from the Instagram service; the name
        // assert below proves that it did.
        logIn(null);
        BackendStandIn.markPaid("alice", "1 Month", "129", "2030-01-01");
        startMain(new Intent());
        // The picture is stored last, after the name.
        waitFor(() -> prefs().getBoolean("is_premium_user", false) && prefs().contains("ig_profile_url"));
        assertEquals("Alice A", prefs().getString("ig_full_name", null));

        // The membership is gone: the next start stores the server's "inactive".
        BackendStandIn.clear();
        // A second MainActivity in the same test. Preferences still hold true from the first run,
        // so waiting for false proves the second sync overwrote the value.
        startMain(new Intent());
        waitFor(() -> !prefs().getBoolean("is_premium_user", true));
    }

    @Test
    public void logoutFromSettingsClearsCookiesAndPreferencesAndShowsTheLoginHeader() {
        // The cookie is set before Settings opens so that the logout's clearing can be observed.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=s1");
        Settings settings = openSettings(loggedIn());
        tap(settings, "Logout");
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        // One second of main-looper time lets steps posted after the confirmation finish before
        // the cookie and preference checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(CookieManager.getInstance().getCookie("https://www.instagram.com"));
        // Every preference key is gone, not only the login keys; this also removes
        // is_premium_user.
        assertTrue(prefs().getAll().isEmpty());

        // Logout ends by starting MainActivity, whose drawer header then shows the logged-out
        // texts.
        MainActivity main = start(MainActivity.class, nextStarted(settings));
        assertEquals("Login with Instagram", main.fullName.getText().toString());
        assertEquals("One click login", main.userName.getText().toString());
    }

    @Test
    public void settingsForALoggedOutFreeUserOpenTheirPagesAndRefuseChatSupport() {
        Settings settings = openSettings(startMain(new Intent()));
        assertFalse(shown(settings, "Logout"));
        assertFalse(shown(settings, "Membership details"));
        assertTrue(shown(settings, "Remove ads"));

        // For a user who is not premium, chat support only shows a toast; the null next intent
        // shows that nothing was started.
        tap(settings, "Chat support");
        assertEquals("Only available for premium user", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(settings));
        // Each policy entry starts a view intent with the policy's address as its data; the refund
        // address comes from a string resource.
        tap(settings, "Terms and privacy policy");
        assertEquals("https://www.appmaker.example/evvavan-app-privacy-policy/", nextStarted(settings).getDataString());
        tap(settings, "Refund policy");
        assertEquals(settings.getString(R.string.refund_policy_link), nextStarted(settings).getDataString());
        tap(settings, "Transactions");
        assertEquals(TransactionHistory.class.getName(), nextStarted(settings).getComponent().getClassName());
        tap(settings, "Libraries");
        start(Libraries.class, nextStarted(settings));
        // Back finishes Settings instead of starting another screen.
        tap(settings, "Back");
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsForAPaidUserShowLogoutAndMembershipAndOpenChatSupport() {
        Settings settings = openSettings(paidUser());
        // Here the premium flag learned at start-up swaps Remove ads for Logout and Membership
        // details.
        assertTrue(shown(settings, "Logout"));
        assertTrue(shown(settings, "Membership details"));
        assertFalse(shown(settings, "Remove ads"));
        // The same entry that only toasts for a free user now starts a view intent that opens a
        // chat with a greeting.
        tap(settings, "Chat support");
        assertEquals("https://wa.me/910000000000?text=Hello Evvavan", nextStarted(settings).getDataString());
    }

    @Test
    public void membershipDetailsShowTheBackendsPlanAmountAndExpiry() {
        Settings settings = openSettings(paidUser());
        tap(settings, "Membership details");
        // The sheet is added only after the backend answers, so the test waits for its tag, and
        // the activity's progressDialog must no longer be showing by then.
        waitFor(() -> settings.getFragmentManager().findFragmentByTag("MembershipFragment") != null);
        MembershipDetailsFragment sheet = (MembershipDetailsFragment) settings.getFragmentManager().findFragmentByTag("MembershipFragment");
        assertTrue(sheet.dialog.isShowing());
        assertFalse(settings.progressDialog.isShowing());
        View view = sheet.getView();
        // The texts are exactly the values given to markPaid, with the amount prefixed by the
        // rupee sign and a space: 129 becomes ₹ 129.
        assertEquals("1 Month", ((TextView) view.findViewById(R.id.package_duration)).getText().toString());
        assertEquals("₹ 129", ((TextView) view.findViewById(R.id.package_amount)).getText().toString());
        assertEquals("2030-01-01", ((TextView) view.findViewById(R.id.package_expiry)).getText().toString());
    }

    @Test
    public void premiumSheetPlansReportToSettingsAndALoggedOutPurchaseLeadsToLogin() {
        Settings settings = openSettings(startMain(new Intent()));
        PremiumPurchaseFragment sheet = premiumSheet(settings);
        assertTrue(sheet.dialog.isShowing());
        // The default plan is reported as soon as the sheet is built.
        assertEquals("Monthly 3 Months 129", settings.payerName + " " + settings.payerPhone + " " + settings.payerEmail);

        // Choosing a plan checks only its radio button and moves the background highlight to its
        // container, leaving the other containers' backgrounds null.
        sheet.starterRadio.performClick();
        assertTrue(sheet.starterRadio.isChecked() && !sheet.monthlyRadio.isChecked() && !sheet.yearlyRadio.isChecked());
        assertTrue(sheet.starterContainer.getBackground() != null && sheet.monthlyContainer.getBackground() == null);
        assertEquals("Starter 1 Month 59", settings.payerName + " " + settings.payerPhone + " " + settings.payerEmail);
        sheet.yearlyRadio.performClick();
        assertTrue(sheet.yearlyRadio.isChecked() && !sheet.starterRadio.isChecked());
        assertTrue(sheet.yearlyContainer.getBackground() != null && sheet.starterContainer.getBackground() == null);
        assertEquals("Yearly 1 Year 499", settings.payerName + " " + settings.payerPhone + " " + settings.payerEmail);
        sheet.monthlyRadio.performClick();
        assertEquals("Monthly 3 Months 129", settings.payerName + " " + settings.payerPhone + " " + settings.payerEmail);

        // A purchase while logged out only shows a login prompt; confirming it starts UserLogin.
        sheet.purchaseLayout.performClick();
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login to purchase membership.", shadowOf(prompt).getMessage().toString());
        confirm(prompt);
        assertEquals(UserLogin.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void purchaseWithoutMembershipOrdersAndTheUnpaidCheckoutReportsTheFailure() {
        Settings settings = openSettings(loggedIn());
        PremiumPurchaseFragment sheet = premiumSheet(settings);
        // The yearly plan is chosen first, so the order and checkout below carry the yearly
        // values.
        sheet.yearlyRadio.performClick();
        sheet.purchaseLayout.performClick();
        // The order is made, the sheet closes, and the checkout answers unpaid.
        waitFor(() -> settings.holdOnLayout.getVisibility() == View.VISIBLE);
        // A sheet that is no longer added has been dismissed; the settings content stays hidden
        // behind holdOnLayout while the checkout runs.
        assertFalse(sheet.isAdded());
        assertEquals(View.GONE, settings.settingsLayout.getVisibility());
        // One second of looper time lets the unpaid checkout's failure path run: it posts a
        // failure notification, shows a toast, and makes the settings content visible again, while
        // premium stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Purchase Failed of Snapkeep Pro \ud83d\ude22: Please try again", lastNotification());
        assertEquals("Payment was not made", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.settingsLayout.getVisibility());
        assertFalse(prefs().getBoolean("is_premium_user", false));
    }

    @Test
    public void purchaseWithAnActiveMembershipOffersRestoreAndRestoreFollowsTheServer() {
        Settings settings = openSettings(loggedIn());
        PremiumPurchaseFragment sheet = premiumSheet(settings);
        // Restore with no membership on the backend shows a toast and hides the sheet's progress
        // spinner again.
        sheet.restoreLayout.performClick();
        waitFor(() -> "No active membership found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean("is_premium_user", false));
        assertEquals(View.GONE, sheet.restoreProgress.getVisibility());

        // The membership is added after the sheet opened, so the purchase button has to ask the
        // backend. Finding the membership, it offers a restore dialog instead of starting a
        // checkout.
        BackendStandIn.markPaid("alice", "1 Month", "129", "2030-01-01");
        sheet.purchaseLayout.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Membership found with this account.", shadowOf(found).getMessage().toString());
        // Confirming the restore stores premium, shows Membership Active and restarts
        // MainActivity.
        confirm(found);
        waitFor(() -> prefs().getBoolean("is_premium_user", false));
        assertEquals("Membership Active", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void onlyAVerifiedPaymentMakesTheUserPremiumAndRestartsMain() {
        Settings settings = openSettings(loggedIn());
        premiumSheet(settings).yearlyRadio.performClick();
        // A PaymentData that overrides only getPaymentId, returning the same pay_x that the
        // backend is later told to verify.
        PaymentData payment = new PaymentData() {
            @Override
            public String getPaymentId() {
                return "pay_x";
            }
        };
        // The checkout's success callback is called directly. The hold-on layout is visible at
        // once, before the backend has answered.
        settings.onPaymentSuccess("pay_x", payment);
        assertEquals(View.VISIBLE, settings.holdOnLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // pay_x is not yet verified, so the settings content comes back with no premium flag
        // stored and no restart.
        waitFor(() -> settings.settingsLayout.getVisibility() == View.VISIBLE);
        assertFalse(prefs().getBoolean("is_premium_user", false));
        assertNull(nextStarted(settings));

        BackendStandIn.markVerified("pay_x");
        // The same callback after verification stores premium, posts a success notification that
        // names the yearly plan chosen above (1 Year), and restarts MainActivity.
        settings.onPaymentSuccess("pay_x", payment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> prefs().getBoolean("is_premium_user", false));
        assertEquals("Purchase Successful of Snapkeep Pro \ud83c\udf89: Your Snapkeep Pro Membership is now active for 1 Year", lastNotification());
        assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void transactionHistoryListsTheBackendsPaymentsAndCopiesATappedId() {
        // markPaid returns the transaction id. The history lists it with a leading #, and tapping
        // that row copies the bare id.
        String first = BackendStandIn.markPaid("alice", "1 Month", "59", "2030-01-01");
        BackendStandIn.markPaid("alice", "1 Year", "499", "2031-01-01");
        Settings settings = openSettings(loggedIn());
        tap(settings, "Transactions");
        TransactionHistory history = start(TransactionHistory.class, nextStarted(settings));
        // A hidden progressLayout marks the list as loaded.
        waitFor(() -> history.progressLayout.getVisibility() == View.GONE);
        assertTrue(shown(history, "Evvavan Pro - 1 Year"));
        assertTrue(shown(history, "₹ 499"));
        tap(history, "#" + first);
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Transaction id copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transactionHistoryIsEmptyWhenLoggedOutOrWithoutPayments() {
        // Built without logIn, so there is no session and the empty layout shows the login hint.
        TransactionHistory loggedOut = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        assertEquals(View.VISIBLE, loggedOut.emptyLayout.getVisibility());
        assertTrue(shown(loggedOut, "Login to see your purchase history"));

        logIn("Alice A");
        // After logIn the backend has no payments for alice, so loading ends in the empty layout
        // and the list view is not shown.
        TransactionHistory none = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        waitFor(() -> none.progressLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());
        assertTrue(shown(none, "You have not made any purchase yet"));
        assertFalse(none.historyView.isShown());
    }
}
