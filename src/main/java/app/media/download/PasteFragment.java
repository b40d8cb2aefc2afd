/*
 * Drives the profile page. T builds the views and attaches the text watcher, the key listener and
 * the login button listener; f0 shows or hides the login prompt and schedules ClipboardPasteTask.
 * loadProfile takes a username out of an Instagram link, switches to the progress view and sends
 * the profile request, whose answer goes to ProfileFetchCallback. showStory puts a single avatar
 * in the row, and ProfilePicDownloadTask saves a picture from a URL, records it in
 * download_history and starts an ad load for users without premium. username and profilePicUrl are
 * shared state that the save task reads when it finishes.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import app.actions.RetrofitClient;
import app.media.ImageSaver;
import app.media.PreferenceStore;
import app.model.StoryItem;
import app.storage.DatabaseHelper;
import app.ui.adapter.StoryAdapter;

/**
 * The Profile page: a profile link (typed or on the clipboard) loads the profile card, saves the
 * HD profile picture and shows the profile's story avatar.
 */
public class PasteFragment extends d.o.c.m {

    public EditText profileLinkInput;
    public ImageView clearInputButton, profilePicture;
    public CircleImageView smallProfileImage;
    public TextView profileNameText, loginButton;
    public LinearLayout sampleProfileLayout, progressLayout, profileCardView, loginLayout, storyLayout;
    public RecyclerView storyList;
    public StoryAdapter storyAdapter;
    /**
     * Backing list of the adapter; showStory empties and refills this same object rather than
     * replacing it, so the adapter keeps pointing at it.
     */
    public ArrayList<StoryItem> stories = new ArrayList<>();
    public ClipboardManager clipboardManager;
    public PreferenceStore appPreferences;
    /**
     * username is set by loadProfile; both fields are read by ProfilePicDownloadTask when it
     * writes the history row.
     */
    public String username, profilePicUrl;
    public e.d.b.b.a.x.a interstitialAd;

    /**
     * Built during field initialization, so it exists before T runs; ProfilePermissionCallback
     * receives this fragment.
     */
    public d.a.e.c_2<String> permissionLauncher = p0(new d.a.e.h.c_2(), new ProfilePermissionCallback(this));

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_paste, container, false);

        profileLinkInput = root.findViewById(R.id.input_profile_link);
        clearInputButton = root.findViewById(R.id.clear_input);
        sampleProfileLayout = root.findViewById(R.id.sample_profile);
        progressLayout = root.findViewById(R.id.progress_layout);
        profileCardView = root.findViewById(R.id.profile_card);
        profilePicture = root.findViewById(R.id.profile_picture);
        smallProfileImage = root.findViewById(R.id.small_profile_image);
        profileNameText = root.findViewById(R.id.profile_name);
        loginLayout = root.findViewById(R.id.login_layout);
        loginButton = root.findViewById(R.id.login_button);
        storyLayout = root.findViewById(R.id.story_layout);
        storyList = root.findViewById(R.id.story_list);

        // Created here so that f0 can read is_Logged_in through appPreferences.
        appPreferences = new PreferenceStore(r0());
        clipboardManager = (ClipboardManager) q0().getSystemService(Context.CLIPBOARD_SERVICE);

        profileLinkInput.addTextChangedListener(new ProfileLinkTextWatcher(this));
        profileLinkInput.setOnKeyListener(new EnterKeyListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));

        // one horizontal row of story avatars
        storyAdapter = new StoryAdapter(r0(), stories);
        storyList.setLayoutManager(new LinearLayoutManager(0, false));
        storyList.setAdapter(storyAdapter);
        return root;
    }

    @Override
    public void f0() {
        super.f0();
        // The prompt is hidden only when is_Logged_in is stored as true; a missing key counts as
        // logged out.
        loginLayout.setVisibility(appPreferences.getBoolean("is_Logged_in", false) ? View.GONE : View.VISIBLE);
        // ClipboardPasteTask is posted with a 200 ms delay instead of running at once; new
        // Handler() binds to the calling thread's looper.
        new Handler().postDelayed(new ClipboardPasteTask(this), 200);
    }

    /**
     * Looks up the profile a link names, e.g. "https://www.instagram.com/name/?igsh=x" asks for
     * "name". Text that is not an Instagram link is left alone.
     */
    public final void loadProfile(String link) {
        int start = link.indexOf("instagram.com/");
        // Text without the marker returns here, before any view or field changes.
        if (start < 0) {
            return;
        }
        // setText fires ProfileLinkTextWatcher, so the clear button is updated to match the link.
        profileLinkInput.setText(link);
        // A link that ends at "instagram.com/" gives an empty username, and that empty name is
        // still requested.
        username = link.substring(start + "instagram.com/".length()).split("[/?]")[0];

        // Earlier results are hidden before the request, so an old card does not stay visible
        // beside the progress view of the new lookup.
        sampleProfileLayout.setVisibility(View.GONE);
        profileCardView.setVisibility(View.GONE);
        storyLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        // The same session cookie as on the Home page; empty when no session is stored.
        String sessionId = PreferenceManager.getDefaultSharedPreferences(r0()).getString("sessionid", "0");
        // userId and csrfToken only matter when sessionid is stored, because only then is the
        // cookie built, for example "sessionid=abc;ds_user_id=1;csrftoken=t;".
        String userId = PreferenceManager.getDefaultSharedPreferences(r0()).getString("ds_user_id", "0");
        String csrfToken = PreferenceManager.getDefaultSharedPreferences(r0()).getString("csrftoken", "0");
        String cookie = sessionId.equals("0") ? "" : "sessionid=" + sessionId + ";ds_user_id=" + userId + ";csrftoken=" + csrfToken + ";";

        // enqueue sends the request asynchronously, so this method returns before any answer
        // arrives; ProfileFetchCallback receives the answer and the username.
        String profileUrl = "https://www.instagram.com/" + username + "/?__a=1&__d=dis";
        RetrofitClient.getInstance().createService().getUserProfile(cookie, profileUrl).enqueue(new ProfileFetchCallback(this, username));
    }

    /**
     * Shows the loaded profile's story avatar; tapping it opens SingleStoryView.
     */
    public final void showStory(StoryItem item) {
        // Only one avatar is kept: the list is emptied first, so a second call replaces the first
        // item.
        stories.clear();
        stories.add(item);
        storyAdapter.a_4.b();
        // The row becomes visible only after the list holds the new item.
        storyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inner class, so it reads r0(), username, profilePicUrl and appPreferences of the fragment
     * that created it.
     */
    @SuppressLint("StaticFieldLeak")
    public class ProfilePicDownloadTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... urls) {
            try {
                Bitmap bitmap;
                // try-with-resources closes the stream once decoding ends, before the image is
                // saved.
                try (InputStream in = new URL(urls[0]).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                return new ImageSaver().saveImage(r0(), bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String savedPath) {
            if (savedPath == null) {
                Toast.makeText(r0(), "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            // reference_url holds the picture URL, so the same picture is refused next time.
            SQLiteDatabase db = new DatabaseHelper(r0()).getWritableDatabase();
            ContentValues values = new ContentValues();
            // These fields are read when the save has finished, so they hold whatever the fragment
            // last set.
            values.put("username", username);
            values.put("profile_image_url", profilePicUrl);
            // The saved path fills both display_image_url and download_location, so the history
            // row points at the local file; caption is left empty.
            values.put("display_image_url", savedPath);
            values.put("download_location", savedPath);
            values.put("caption", "");
            values.put("media_type", "image");
            values.put("reference_url", profilePicUrl);
            db.insert("download_history", null, values);
            db.close();

            Toast.makeText(r0(), "Profile photo downloaded", Toast.LENGTH_SHORT).show();

            // Premium users skip the ad load, and a missing is_premium_user key counts as not
            // premium; the load result goes to AdLoadCallback with this fragment.
            if (!appPreferences.getBoolean("is_premium_user", false)) {
                e.d.b.b.a.e_2.a adRequestBuilder = new e.d.b.b.a.e_2.a();
                e.d.b.b.a.e_2 adRequest = new e.d.b.b.a.e_2(adRequestBuilder);
                e.d.b.b.a.x.a.a(r0(), "ca-app-pub-0000000000000000/0000000000", adRequest, new AdLoadCallback(PasteFragment.this));
            }
        }
    }
}
