package com.evvavan.android;

import static com.evvavan.android.TestSupport.click;
import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;

import java.io.FileOutputStream;

import app.media.download.MembershipDetailsFragment;
import app.media.download.PremiumPurchaseFragment;
import app.media.download.WhyLoginModalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendStandIn;
import standin.InstagramStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T3ScreensTest {

    static void shot(View root, String name, int h) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(1080, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/t3-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void shot(Activity a, String name) throws Exception {
        shot(a.getWindow().getDecorView(), name, 1920);
    }

    static void shot(Dialog d, String name) throws Exception {
        shot(d.getWindow().getDecorView(), name, 0);
    }

    @Test
    public void screens() throws Exception {
        StandInServer.start();
        InstagramStandIn.addAccount("42", "alice", "Alice A", 0xff0000);
        MainActivity main = startMain(new Intent());
        main.userLogin.performClick();
        UserLogin login = Robolectric.buildActivity(UserLogin.class, nextStarted(main)).setup().get();
        shot(login, "login");
        login.showLogin(null);
        idle();
        shot(((WhyLoginModalFragment) login.getFragmentManager().findFragmentByTag("WhyLogin")).dialog, "why");
        login.loginButton.performClick();
        InstagramWebview web = Robolectric.buildActivity(InstagramWebview.class, nextStarted(login)).setup().get();
        shot(web, "webview");
        for (String c : new String[]{"sessionid=s1", "ds_user_id=42", "csrftoken=t1"}) {
            CookieManager.getInstance().setCookie("https://www.instagram.com", c);
        }
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "x");
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, nextStarted(web)).setup().get();
        waitFor(() -> again.profilePic.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        again.menuButton.performClick();
        idle();
        shot(again, "drawer");

        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        shot(settings, "settings-free");
        settings.showPremium(null);
        idle();
        shot(((PremiumPurchaseFragment) settings.getFragmentManager().findFragmentByTag("PremiumFragment")).dialog, "premium");
        ((PremiumPurchaseFragment) settings.getFragmentManager().findFragmentByTag("PremiumFragment")).yearlyRadio.performClick();
        shot(((PremiumPurchaseFragment) settings.getFragmentManager().findFragmentByTag("PremiumFragment")).dialog, "premium-yearly");

        BackendStandIn.markPaid("alice", "1 Month", "129", "2030-01-01");
        BackendStandIn.markPaid("alice", "1 Year", "499", "2031-01-01");
        startMain(new Intent());
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_premium_user", false));
        Settings paid = Robolectric.buildActivity(Settings.class).setup().get();
        shot(paid, "settings-paid");
        paid.membershipDetail(null);
        waitFor(() -> paid.getFragmentManager().findFragmentByTag("MembershipFragment") != null);
        shot(((MembershipDetailsFragment) paid.getFragmentManager().findFragmentByTag("MembershipFragment")).dialog, "membership");

        TransactionHistory history = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        waitFor(() -> history.progressLayout.getVisibility() == View.GONE);
        shot(history, "history");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().apply();
        TransactionHistory empty = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        shot(empty, "history-empty");
    }
}
