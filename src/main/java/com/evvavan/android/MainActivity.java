/*
 * Runs the app's main screen: a three-tab pager, a side drawer whose header shows the logged-in
 * profile, and click handling for the menu, the drawer header and an external app launcher.
 * onCreate builds the views, adds three tabs and their listeners, and picks a start page from the
 * launching intent's action. It copies any shared text to the clipboard and, for a logged-in user,
 * requests premium status before starting the mobile ads setup. onResume either starts
 * ProfileFetchTask to fill missing profile data in preferences or redraws the header from
 * preferences, and it registers the connectivity receiver that onPause unregisters. Back presses
 * go through three ordered cases, the last of which needs a second press while shouldExitApp is
 * still set.
 */
package com.evvavan.android;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import d.b.c.j_2;

import de.hdodenhof.circleimageview.CircleImageView;

import e.d.b.b.a.w.a.j2;
import e.d.b.b.a.w.a.k2;
import e.d.b.b.a.w.a.m2;
import e.d.b.b.a.w.a.n2;
import e.d.b.b.a.w.a.q;
import e.d.b.b.h.a.dv;
import e.d.b.b.h.a.i40;
import e.d.b.b.h.a.jd0;
import e.d.b.b.h.a.st;
import e.d.b.b.h.a.vd0;
import e.d.d.v.o;
import app.actions.ClearFlagTask;
import app.actions.IgnoringListener;
import app.actions.NoOpPageTransformer;
import app.actions.PageChangeListener;
import app.actions.PremiumStatusCallback;
import app.actions.RetrofitClient;
import app.actions.TabSelectionListener;
import app.media.PreferenceStore;
import app.ui.adapter.TabPagerAdapter;
import app.ui.dialog.ConnectivityReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and filled in onCreate; helper classes such as TabSelectionListener,
 * PageChangeListener, PremiumStatusCallback and ClearFlagTask are handed this activity in their
 * constructors.
 */
public class MainActivity extends j_2 implements View.OnClickListener {

    //values

    public static final int DEFAULT_PAGE = 0;
    /**
     * Set by the first back press on page 0; while it stays true, the next such press takes the
     * exit branch of onBackPressed instead of showing the toast again.
     */
    public boolean shouldExitApp = false;
    /**
     * One instance per activity, reused on every resume; it is registered in onResume and
     * unregistered in onPause, so each registration has exactly one matching removal.
     */
    public ConnectivityReceiver receiver = new ConnectivityReceiver();

    //gui

    public ViewPager2 viewPager;

    public RelativeLayout menuButton, igAppButton;

    public DrawerLayout drawer;

    public CircleImageView profilePic;

    public TabLayout tabLayout;

    public LinearLayout closeMenu, userLogin;

    public TextView fullName, userName;

    //storage
    public PreferenceStore store;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initialize view
        setContentView(com.evvavan.android.R.layout.activity_main);

        //Change status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
        }
        //instantiate storage
        store = new PreferenceStore(this);

        //initialize views
        menuButton = findViewById(com.evvavan.android.R.id.menu_btn);
        igAppButton = findViewById(com.evvavan.android.R.id.ig_app);
        NavigationView navigationView = findViewById(R.id.nav_menu);
        drawer = findViewById(R.id.drawer_layout);
        // The first child reached through g.b serves as the drawer header; the close, login,
        // username, full name and picture views below are looked up inside it, not in the activity
        // layout, so they must live in that header.
        View headerView = navigationView.g.b.getChildAt(0);
        closeMenu = headerView.findViewById(R.id.close_menu);
        tabLayout = findViewById(R.id.bottom_bar);

        //menu layout
        userLogin = headerView.findViewById(R.id.user_login);
        userName = headerView.findViewById(R.id.ig_username);
        fullName = headerView.findViewById(R.id.ig_full_name);
        profilePic = headerView.findViewById(R.id.ig_user_profile);

        //bottom navigation
        viewPager = findViewById(R.id.viewpager);

        //set click listener
        menuButton.setOnClickListener(this);
        closeMenu.setOnClickListener(this);
        userLogin.setOnClickListener(this);
        igAppButton.setOnClickListener(this);

        //initialize tab pager adapter and give it to viewpager
        TabPagerAdapter adapter = new TabPagerAdapter(E(), c);
        viewPager.setAdapter(adapter);

        //first tab
        TabLayout.g_2 homeTab = tabLayout.h();
        homeTab.a("Home");
        // Home, Downloads and Profile are added in this order; each call passes as its second
        // argument whether a_4 is empty at that moment.
        tabLayout.a(homeTab, tabLayout.a_4.isEmpty());

        //second tab
        TabLayout.g_2 downloadsTab = tabLayout.h();
        downloadsTab.a("Downloads");
        tabLayout.a(downloadsTab, tabLayout.a_4.isEmpty());

        //third tab
        TabLayout.g_2 profileTab = tabLayout.h();
        profileTab.a("Profile");
        tabLayout.a(profileTab, tabLayout.a_4.isEmpty());

        //add listener to tabLayout to respond to user tab clicks
        TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
        if (!tabLayout.J.contains(tabSelectionListener)) {
            tabLayout.J.add(tabSelectionListener);
        }

        //add listener to viewpager to respond when page is changed
        viewPager.c.a.add(new PageChangeListener(this));

        viewPager.setPageTransformer(NoOpPageTransformer.instance);

        //disable the user scroll
        viewPager.setUserInputEnabled(false);

        //switch to correct tab on user request based on intents
        String action = getIntent().getAction();
        if (action != null) {
            // VIEW_PROFILE and VIEW_STORIES both pass 2, VIEW_HISTORY passes 1, and every other
            // action, ACTION_SEND included, passes DEFAULT_PAGE (0); the ACTION_SEND check below
            // runs after this choice, not instead of it.
            if (action.equals("android.intent.action.VIEW_PROFILE") || action.equals("android.intent.action.VIEW_STORIES")) {
                viewPager.c(2, false);
            } else if (action.equals("android.intent.action.VIEW_HISTORY")) {
                viewPager.c(1, false);
            } else { //default action for other intents
                viewPager.c(DEFAULT_PAGE, false);
            }
            //if any url is shared add it to clipboard
            if (action.equals(Intent.ACTION_SEND)) {
                if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
                    String url = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", url);
                    clipboard.setPrimaryClip(clip);
                }
            }
        } else { //default action if no intent is given
            viewPager.c(DEFAULT_PAGE, false);
        }

        //reset the dismiss flag
        store.putBoolean("isDismissed", false);


        //subscribe to the general topic

        FirebaseMessaging.c().j.o(new o("general"));

        // When is_Logged_in is true but ig_username is missing, the empty string is sent in the
        // premium request and also passed to the messaging call below.
        if (store.getBoolean("is_Logged_in", false)) {
            String username = PreferenceManager.getDefaultSharedPreferences(store.context)
                    .getString("ig_username", "");
            // The request is enqueued, so onCreate continues at once and PremiumStatusCallback
            // handles the reply later; the endpoint URL and key both come from string resources.
            RetrofitClient.getInstance()
                    .createService().restorePremium(getResources().getString(R.string.restore_url), username, getResources().getString(R.string.key))
                    .enqueue(new PremiumStatusCallback(MainActivity.this));

            //subscribe to user topic for personal message
            FirebaseMessaging.c().j.o(new o(username));
        }

        //initialize Mobile Ads SDK
        IgnoringListener listener = IgnoringListener.instance;
        n2 settingManager = n2.b();
        // Under the a_4 lock there are three outcomes: if c is set, the listener is queued and
        // onCreate returns; if d is set, a() runs and onCreate returns; otherwise c is set and the
        // listener is queued before the second block runs. Because these returns end onCreate,
        // this block must stay last.
        synchronized (settingManager.a_4) {
            if (settingManager.c) {
                //initialization already running
                settingManager.b.add(listener);
                return;
            }
            if (settingManager.d) {
                //already initialized
                settingManager.a();
                return;
            }
            settingManager.c = true;
            settingManager.b.add(listener);
        }
        // Failures inside the try are only logged, and st.c(this) and the thread choice below
        // still run afterwards.
        synchronized (settingManager.e_4) {
            try {
                settingManager.e(this);
                settingManager.f.s0(new m2(settingManager));
                settingManager.f.J0(new i40());
                Objects.requireNonNull(settingManager.g);
                Objects.requireNonNull(settingManager.g);
            } catch (RemoteException e) {
                vd0.h("MobileAdsSettingManager initialization failed", e);
            }
            st.c(this);
            // If dv.a's value and the H7 setting are both true, the work goes to jd0.a's executor;
            // otherwise, if dv.b's value and H7 are true, it goes to jd0.b's executor; otherwise
            // d(this) runs on the calling thread.
            if ((Boolean) dv.a.e() && (Boolean) q.d.c.a(st.H7)) {
                vd0.b("Initializing on bg thread");
                jd0.a.execute(new j2(settingManager, this, listener));
            } else if ((Boolean) dv.b.e() && (Boolean) q.d.c.a(st.H7)) {
                jd0.b.execute(new k2(settingManager, this, listener));
            } else {
                vd0.b("Initializing on calling thread");
                settingManager.d(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the getIntent calls here and the restart check in
        // onResume see this intent; only the clipboard copy is repeated, and the current page is
        // left as it is.
        setIntent(intent);

        //if any url is shared add it to clipboard
        String action = getIntent().getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_SEND)) {
                if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
                    String url = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", url);
                    clipboard.setPrimaryClip(clip);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //fetch profile if any user is logged in but profile data is unavailable
        if (!PreferenceManager.getDefaultSharedPreferences(store.context).getString("ig_username", "").equals("")
                && PreferenceManager.getDefaultSharedPreferences(store.context).getString("ig_full_name", "").equals("")) {
            new ProfileFetchTask(null).execute();
        } else {
            //if any profile data is available then get them from sharedPreferences
            refreshProfileViews();
        }
        //register ConnectivityReceiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
        //recreate activity if requested

        boolean restart = getIntent().getBooleanExtra("restart", false);
        // The extra is removed before recreate so that this same Intent object no longer carries
        // the flag when it is read again.
        if (restart) {
            getIntent().removeExtra("restart");
            recreate();
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshProfileViews() {
        //set profile picture
        profilePic.setBorderColor(Color.parseColor("#FF3A3A"));
        // The stored ig_profile_url, or "" when none is stored, and the user_logo drawable are
        // passed along this chain, which ends at profilePic.
        e.c.a.b.d(this.getApplicationContext())
                .l(PreferenceManager.getDefaultSharedPreferences(store.context).getString("ig_profile_url", ""))
                .l(R.drawable.user_logo)
                .g(R.drawable.user_logo)
                .B(profilePic);
        //full name
        String storedFullName = PreferenceManager.getDefaultSharedPreferences(store.context).getString("ig_full_name", "Login with Instagram");
        fullName.setText(storedFullName);

        //username
        String username = PreferenceManager.getDefaultSharedPreferences(store.context).getString("ig_username", "");
        // A stored username "abc" is shown as "@abc"; an empty one shows the login prompt.
        if (!username.equals("")) {
            userName.setText("@" + username);
        } else {
            userName.setText("One click login");
            profilePic.setBorderWidth(0);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ProfileFetchTask extends AsyncTask<Void, Void, Void> {

        public ProfileFetchTask(PremiumStatusCallback premiumStatusCallback) {

        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A toast is shown on the main thread, before the background work starts.
            Toast.makeText(MainActivity.this, "Getting data", Toast.LENGTH_SHORT).show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            //get user data
            String sessionId = PreferenceManager.getDefaultSharedPreferences(store.context)
                    .getString("sessionid", "0");
            String userId = PreferenceManager.getDefaultSharedPreferences(store.context)
                    .getString("ds_user_id", "0");
            String cookie = "";

            // The cookie is sent only when a session id is stored: sessionid "s1" and ds_user_id
            // "42" give "sessionid=s1; ds_user_id=42;", and with no session id the header value is
            // "".
            if (!sessionId.equals("0")) {
                cookie = "sessionid=" + sessionId + "; ds_user_id=" + userId + ";";
            }
            String infoUrl = "https://i.instagram.com/api/v1/users/" + userId + "/info/";
            URL url = null;

            try {
                url = new URL(infoUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            URLConnection conn = null;

            try {
                conn = url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpURLConnection httpConn = (HttpURLConnection) conn;

            try {
                httpConn.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            // Asking for gzip matches readResponseBody, which unzips when the response's content
            // encoding is exactly "gzip".
            httpConn.setRequestProperty("accept-encoding", "gzip");
            httpConn.setRequestProperty("x-ig-capabilities", "3w==");
            httpConn.setRequestProperty("accept-language", "en-GB,en-US;q=0.8,en;q=0.6");
            httpConn.setRequestProperty("user-agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            httpConn.setRequestProperty("accept", "*/*");
            httpConn.setRequestProperty("referer", "https://www.instagram.com/");
            httpConn.setRequestProperty("authority", "i.instagram.com/");
            httpConn.setRequestProperty("cookie", cookie);


            try {
                // getResponseCode sends the request; like the steps above, any exception here is
                // printed and the method keeps going.
                httpConn.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //try read the http response from the connection

            String httpInput = null;
            try {
                // If reading throws, for example because HttpURLConnection's getInputStream throws
                // on an error status, httpInput stays null and nothing is stored.
                httpInput = readResponseBody(httpConn);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (httpInput != null) {
                try {
                    JSONObject jsonObj = new JSONObject(httpInput);
                    // All three fields are read before any is stored, so if one is missing a
                    // JSONException skips every write and the stored profile stays as it was.
                    String username = jsonObj.getJSONObject("user").getString("username");
                    String fullName = jsonObj.getJSONObject("user").getString("full_name");
                    String profileUrl = jsonObj.getJSONObject("user").getString("profile_pic_url");
                    // These are the same keys that onResume and refreshProfileViews read; once
                    // ig_full_name is non-empty, onResume stops starting new fetches.
                    store.putString("ig_username", username);
                    store.putString("ig_full_name", fullName);
                    store.putString("ig_profile_url", profileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The header is not redrawn here; stored values show up when refreshProfileViews next
            // runs, such as on the following onResume after a successful fetch.
            super.onPostExecute(aVoid);
        }
    }

    public static String readResponseBody(HttpURLConnection conn) throws IOException {
        // The text is decoded with the platform default charset, since InputStreamReader is given
        // none.
        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        // For a gzip response the reader is replaced by one reading through a GZIPInputStream over
        // the connection's input stream; only that final reader is closed below.
        if ("gzip".equals(conn.getContentEncoding())) {
            br = new BufferedReader(new InputStreamReader(new GZIPInputStream(conn.getInputStream())));
        }
        String output;
        StringBuilder strBuilder = new StringBuilder();
        // Closing the reader closes the response stream.
        try {
            // readLine drops line breaks, so the lines are joined with nothing between them:
            // "{\n\"a\":1\n}" comes back as "{\"a\":1}", and an empty body gives "".
            while ((output = br.readLine()) != null) {
                strBuilder.append(output);
            }
        } finally {
            br.close();
        }

        return strBuilder.toString();
    }

    @Override
    public void onPause() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must stay paired with the registerReceiver call in onResume.
        super.onPause();
        // unregister ConnectivityReceiver
        unregisterReceiver(receiver);
    }

    public void menuClick(MenuItem item) {
        // Only the four listed ids act; any other menu item is ignored.
        int id = item.getItemId();
        if (id == R.id.menu_more_apps) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreApps))));
        } else if (id == R.id.menu_rate_us) {
            // The market scheme is tried first; if no installed app handles it,
            // ActivityNotFoundException leads to the store's web page for the same package name.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(this, Settings.class));
        } else if (id == R.id.menu_how)
            startActivity(new Intent(this, HowToUse.class));
    }


    @Override
    public void onBackPressed() {
        // Three cases are checked in order: a non-null start drawer view for which m is true calls
        // b; otherwise a current item other than 0 passes 0 to c; otherwise the exit flag is
        // consulted.
        int currentPage = viewPager.getCurrentItem();
        View drawerView = drawer.e(GravityCompat.START);
        if (drawerView != null && drawer.m(drawerView))
            drawer.b(GravityCompat.START);
        else if (currentPage != 0) viewPager.c(0, false);
        else {
            if (shouldExitApp) {
                f.a();
            } else {
                shouldExitApp = true;
                Toast.makeText(MainActivity.this, "Press again to exit", Toast.LENGTH_SHORT).show();
                // ClearFlagTask is posted to run after 2000 ms and receives this activity; the
                // flag set just above is what a second press must find.
                new Handler().postDelayed(new ClearFlagTask(MainActivity.this), 2000);
            }
        }

    }

    /**
     * onClick function called when the menu, drawer header and Instagram buttons are clicked
     *
     * @param v is the specific item that is clicked
     */

    @Override
    public void onClick(View v) {
        // Clicks from the four views registered in onCreate arrive here and are routed by view id;
        // any other id does nothing.
        int id = v.getId();
        if (id == R.id.close_menu) {
            drawer.b(GravityCompat.START);
        } else if (id == R.id.menu_btn) {
            View drawerView = drawer.e(GravityCompat.START);
            // If the start drawer view exists and m is true, b is called; otherwise the view is
            // fetched again and IllegalArgumentException is thrown when it is null, so the layout
            // must contain a start-gravity drawer.
            if (drawerView != null && drawer.m(drawerView))
                drawer.b(GravityCompat.START);
            else {
                View startDrawer = drawer.e(GravityCompat.START);
                if (startDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity "
                            + DrawerLayout.j(GravityCompat.START));
                }
                drawer.p(startDrawer, true);
            }
        } else if (id == R.id.user_login) {
            if (store.getBoolean("is_Logged_in", false)) {
                Toast.makeText(MainActivity.this, "Already logged in", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, UserLogin.class));
            }
        } else if (id == R.id.ig_app) {
            // Every installed package is scanned for an exact name match; the loop stops at the
            // first match.
            List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
            boolean installed = false;
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                if ((p.packageName.equals("com.instagram.android"))) {
                    installed = true;
                    break;
                }
            }
            if (installed) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                startActivity(launchIntent);
            } else {
                Toast.makeText(MainActivity.this, "Instagram App not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
