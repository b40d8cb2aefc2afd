/*
 * Runs Instagram's web login inside a WebView and turns its cookies into a stored session.
 * LoginPageClient checks the cookies after every finished page, and the first time a sessionid
 * appears it stores sessionid, ds_user_id and csrftoken, marks the user logged in and starts
 * FetchUserTask. That task asks the user info endpoint with the WebView's cookies, stores the name
 * and picture, and then posts RestartAppTask. The loggedIn flag keeps this from running more than
 * once for each activity instance.
 */
package com.evvavan.android;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import d.b.c.j_2;

import app.actions.RestartAppTask;
import app.media.PreferenceStore;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Instagram's web login. Once a page finishes with a session cookie, the session is stored, the
 * user's name and picture are fetched and the app restarts logged in.
 */
public class InstagramWebview extends j_2 {

    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public WebView webView;
    public PreferenceStore store;
    /**
     * onPageFinished fires for every page and redirect after login, so this flag stops the cookies
     * from being stored and the fetch from running a second time.
     */
    public boolean loggedIn = false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_webview);
        store = new PreferenceStore(this);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginPageClient());
        webView.loadUrl(LOGIN_URL);
    }

    public class LoginPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The cookie string has the form "name=value; name2=value2".
            String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com");
            // Only a finished login leaves a session id; other pages are left alone.
            if (loggedIn || cookies == null || !cookies.contains("sessionid=")) {
                return;
            }
            loggedIn = true;
            for (String cookie : cookies.split(";")) {
                // Splitting at the first "=" only keeps a value that contains "=" whole; a piece
                // without "=" gives one part and is skipped.
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && (pair[0].equals("sessionid") || pair[0].equals("ds_user_id") || pair[0].equals("csrftoken"))) {
                    // The keys match those that loadProfile and FetchUserTask read from the
                    // default shared preferences.
                    store.putString(pair[0], pair[1]);
                }
            }
            store.putBoolean("is_Logged_in", true);
            // Started after the cookie values are stored, because the task reads ds_user_id.
            new FetchUserTask().execute();
        }
    }

    /**
     * Stores the logged-in user's username, full name and picture, then restarts MainActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchUserTask extends AsyncTask<Void, Void, Void> {
        public final InstagramWebview outer = InstagramWebview.this;

        @Override
        public Void doInBackground(Void... voids) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Without a stored id the request goes to users/0/info.
            String userId = PreferenceManager.getDefaultSharedPreferences(outer).getString("ds_user_id", "0");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("https://i.instagram.com/api/v1/users/" + userId + "/info/").openConnection();
                connection.setRequestProperty("user-agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
                connection.setRequestProperty("cookie", cookieManager.getCookie("https://www.instagram.com"));
                // getJSONObject and getString throw JSONException when a key is missing, and the
                // catch swallows it; if full_name is missing, ig_username is already stored while
                // the later keys are not.
                JSONObject user = new JSONObject(MainActivity.readResponseBody(connection)).getJSONObject("user");
                store.putString("ig_username", user.getString("username"));
                store.putString("ig_full_name", user.getString("full_name"));
                store.putString("ig_profile_url", user.getString("profile_pic_url"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Posted from onPostExecute whether or not the fetch succeeded, so the restart always
            // follows the login.
            new Handler().post(new RestartAppTask(this));
        }
    }
}
