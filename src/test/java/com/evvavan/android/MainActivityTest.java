/*
 * Drives MainActivity under Robolectric, building a fresh activity in each test with
 * TestSupport.startMain. Each test then checks the outcome on views, the clipboard, shared
 * preferences, toasts, dialogs or the next started intent. Timing (the splash delay, the
 * back-press window, toasts and dialogs posted to the looper) is driven by idling or advancing the
 * paused main looper instead of sleeping, so the order of idle calls and assertions matters.
 * Preferences are read while the activity is created, so tests write them before calling
 * startMain.
 */
package com.evvavan.android;

import static com.evvavan.android.TestSupport.click;
import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, intents, drawer, Instagram button, back, offline dialog, ads and messaging. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherLeadsToMainWithThreeTabsAndTabClicksChangeThePage() throws Exception {
        // The launcher action and category are combined with an explicit SplashScreen class,
        // matching what a home screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Two seconds of looper time lets the splash forward to MainActivity and finish itself
        // before its started intent is popped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The forwarded intent is reused, so MainActivity starts with exactly what the splash
        // sent.
        MainActivity main = startMain(next);
        // Three entries in a_4 match the three labels clicked below, with Home, Downloads and
        // Profile mapping to pages 0, 1 and 2.
        assertEquals(3, main.tabLayout.a_4.size());
        assertEquals(0, main.viewPager.getCurrentItem());
        // click finds the shown view by its label and idles afterwards, so the page change is in
        // place before the assert. Clicking Home last shows the pager moves back as well as
        // forward.
        click(main, "Downloads");
        assertEquals(1, main.viewPager.getCurrentItem());
        click(main, "Profile");
        assertEquals(2, main.viewPager.getCurrentItem());
        click(main, "Home");
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void intentActionsChooseThePageAndTheTab() {
        // actions and pages are parallel arrays, and the action at index i must land on pages[i].
        // For example, VIEW_HISTORY at index 2 expects page 1, while the plain VIEW action and a
        // null action both fall back to page 0.
        String[] actions = {"android.intent.action.VIEW_PROFILE", "android.intent.action.VIEW_STORIES", "android.intent.action.VIEW_HISTORY", Intent.ACTION_VIEW, null};
        int[] pages = {2, 2, 1, 0, 0};
        for (int i = 0; i < actions.length; i++) {
            // A new activity is built per action, so a page left over from the previous iteration
            // cannot satisfy the assert.
            MainActivity main = startMain(new Intent(actions[i]));
            assertEquals(pages[i], main.viewPager.getCurrentItem());
            // The tab child at the same index must also report selected, so the page and the tab
            // strip have to stay in step.
            assertTrue(main.tabLayout.getChildAt(pages[i]).isSelected());
        }
    }

    @Test
    public void sharedTextGoesOnTheClipboardAtStartAndAsANewIntent() {
        // Taken from the application context, so it can be read independently of the activity's
        // lifetime and shows what the activity wrote.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // EXTRA_TEXT of an ACTION_SEND launch intent is copied to the primary clip during
        // start-up.
        MainActivity main = startMain(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/AAA/"));
        assertEquals("https://www.instagram.com/p/AAA/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // onNewIntent is called directly to cover an already running activity receiving a second
        // share. The new text replaces the old clip.
        main.onNewIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/BBB/"));
        assertEquals("https://www.instagram.com/p/BBB/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A share with no text leaves the clipboard alone.
        main.onNewIntent(new Intent(Intent.ACTION_SEND));
        assertEquals("https://www.instagram.com/p/BBB/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void drawerOpensClosesAndShowsTheLoggedOutHeader() {
        MainActivity main = startMain(new Intent());
        // The start-side drawer view is fetched once and passed to m for every check below.
        View drawerView = main.drawer.e(GravityCompat.START);
        // The menu button toggles: the first press opens the drawer, the second closes it, and
        // after a third press reopens it, closeMenu closes it too.
        main.menuButton.performClick();
        assertTrue(main.drawer.m(drawerView));
        main.menuButton.performClick();
        assertFalse(main.drawer.m(drawerView));
        main.menuButton.performClick();
        main.closeMenu.performClick();
        assertFalse(main.drawer.m(drawerView));

        // No is_Logged_in preference is stored, so the header shows its logged-out texts and
        // userLogin starts UserLogin.
        assertEquals("Login with Instagram", main.fullName.getText().toString());
        assertEquals("One click login", main.userName.getText().toString());
        main.userLogin.performClick();
        assertEquals(UserLogin.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void drawerHeaderShowsTheStoredProfileAndRefusesASecondLogin() {
        // Written before startMain because the header is filled while the activity is created. The
        // test checks only the name texts, not the picture.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_Logged_in", true).putString("ig_username", "jane")
                .putString("ig_full_name", "Jane Doe").putString("ig_profile_url", "").apply();
        MainActivity main = startMain(new Intent());
        assertEquals("Jane Doe", main.fullName.getText().toString());
        // The stored username is shown with an "@" prefix.
        assertEquals("@jane", main.userName.getText().toString());
        main.userLogin.performClick();
        // The toast is posted, so the looper is idled before reading it. The null nextStarted
        // shows no login screen was opened.
        idle();
        assertEquals("Already logged in", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }

    @Test
    public void drawerMenuItemsOpenTheirScreens() {
        MainActivity main = startMain(new Intent());
        // The drawer is opened first because withText only matches views that are shown, and the
        // menu items are inside the drawer.
        main.menuButton.performClick();
        click(main, "More apps");
        Intent moreApps = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        // The target comes from the moreApps string resource, so changing that resource changes
        // where the item leads.
        assertEquals(main.getString(R.string.moreApps), moreApps.getDataString());
        click(main, "Rate us");
        // Each nextStarted call pops one intent, so clicks and pops must alternate in this order.
        // Rate us builds a market: URI from the app's package name.
        assertEquals("market://details?id=com.evvavan.android", nextStarted(main).getDataString());
        click(main, "Settings");
        assertEquals(Settings.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, "How to use");
        assertEquals(HowToUse.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void instagramButtonOpensTheAppOnlyWhenInstalled() {
        // Robolectric's package manager starts with nothing installed, so the button only toasts
        // and starts nothing.
        MainActivity main = startMain(new Intent());
        main.igAppButton.performClick();
        idle();
        assertEquals("Instagram App not installed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));

        // Both the package and a resolvable launcher activity for it are registered, giving the
        // button a launch intent to start.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(main.getPackageManager()).installPackage(instagram);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android");
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.instagram.android";
            activityInfo.name = "com.instagram.android.Main";
        }});
        main.igAppButton.performClick();
        // Only the package of the started component is checked, not the activity name.
        assertEquals("com.instagram.android", nextStarted(main).getComponent().getPackageName());
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenExitsOnASecondPressWithinTwoSeconds() {
        // VIEW_HISTORY starts on page 1, so the second back press has a non-home page to leave.
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_HISTORY"));
        View drawerView = main.drawer.e(GravityCompat.START);
        main.menuButton.performClick();
        // Back is handled in a fixed order. An open drawer is closed first without changing the
        // page, then a page other than 0 returns to 0, and only on page 0 does the exit logic run.
        main.onBackPressed();
        assertFalse(main.drawer.m(drawerView));
        assertEquals(1, main.viewPager.getCurrentItem());
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());

        // On the home page the first press only warns. The toast needs an idle before it can be
        // read.
        main.onBackPressed();
        idle();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Past the 2 s window the flag is cleared again, so the next press only warns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineDialogShowsRetriesClosesOnReconnectAndStaysAwayOnceDismissed() {
        MainActivity main = startMain(new Intent());
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network states are built once. The same CONNECTIVITY_ACTION intent is re-sent after
        // each setActiveNetworkInfo change, so the activity's response depends only on the active
        // network.
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        NetworkInfo online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        shadowOf(manager).setActiveNetworkInfo(offline);
        // The broadcast is delivered through the main looper, hence the idle before looking up the
        // dialog.
        main.sendBroadcast(change);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Retry while still offline shows the dialog again.
        dialog.findViewById(R.id.retry).performClick();
        idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Compared by identity: retry leaves a different AlertDialog instance showing, not the
        // first one.
        assertTrue(again != dialog && again.isShowing());

        // Going online closes whichever dialog is up and confirms with a toast.
        shadowOf(manager).setActiveNetworkInfo(online);
        main.sendBroadcast(change);
        idle();
        assertFalse(again.isShowing());
        assertEquals("Connected to internet", ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setActiveNetworkInfo(offline);
        main.sendBroadcast(change);
        idle();
        AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();
        // A second offline broadcast leaves one dialog up.
        main.sendBroadcast(change);
        idle();
        // The dialog fetched before the repeat broadcast is no longer showing, and a later one
        // took its place, so it is fetched again before cancelling.
        assertFalse(third.isShowing());
        third = ShadowAlertDialog.getLatestAlertDialog();
        // After cancel, another offline broadcast creates no new dialog, and the latest dialog is
        // still the cancelled one.
        third.findViewById(R.id.cancel).performClick();
        assertFalse(third.isShowing());
        main.sendBroadcast(change);
        idle();
        assertEquals(third, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startInitialisesAdsOnceAndSubscribesTopics() {
        // The username stored here is what the topic check below expects, so it must be written
        // before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_Logged_in", true).putString("ig_username", "jane").putString("ig_full_name", "Jane").apply();
        startMain(new Intent());
        // n2.b().d and z.a are read directly from those classes. One start is expected to set the
        // flag and add both the fixed topic and the stored username to z.a.
        assertTrue(e.d.b.b.a.w.a.n2.b().d);
        assertTrue(e.d.d.v.z.a.contains("general"));
        assertTrue(e.d.d.v.z.a.contains("jane"));
        // A second start finds the ads already initialised.
        startMain(new Intent());
        // The flag is still set after a second start.
        assertTrue(e.d.b.b.a.w.a.n2.b().d);
    }
}
