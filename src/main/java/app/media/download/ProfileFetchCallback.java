/*
 * Handles the reply to a profile lookup for PasteFragment. A body with graphql fills the profile
 * card, passes a StoryItem to showStory, and then, when read access is granted, either reports a
 * picture already listed in download_history or starts ProfilePicDownloadTask; without read access
 * it launches the permission request. A body without graphql, or a missing body from a logged-in
 * user, brings back the sample layout with an "Invalid profile link" toast; a missing body while
 * logged out opens UserLogin. A network failure shows only a toast.
 */
package app.media.download;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.evvavan.android.UserLogin;

import app.media.PreferenceStore;
import app.model.StoryItem;
import app.model.user.UserProfileResponse;
import app.storage.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Profile picture fetch callback
public class ProfileFetchCallback implements Callback<UserProfileResponse> {
    public final PasteFragment fragment;
    public final String username;

    public ProfileFetchCallback(PasteFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        //without a body, report an invalid link or ask to log in
        if (response.body() != null) {

            //Get profile response
            UserProfileResponse userProfileResponse = response.body();

            //check if valid profile link
            if (userProfileResponse.getGraphql() != null) {
                //set default dp url
                fragment.profilePicUrl = userProfileResponse.getGraphql().getUser().getProfilePicUrlHd();
                // The HD picture URL is both shown in the card and used as the reference_url key
                // in download_history.
                String profileDp = fragment.profilePicUrl;

                // Set profile picture and name in card view
                e.c.a.b.d(fragment.r0()).l(profileDp).B(fragment.profilePicture);
                e.c.a.b.d(fragment.r0()).l(profileDp).B(fragment.smallProfileImage);
                // The name shown is the username the lookup was made for, not a field of the
                // response.
                fragment.profileNameText.setText(username);

                //Changing ui
                fragment.sampleProfileLayout.setVisibility(View.GONE);
                fragment.progressLayout.setVisibility(View.GONE);
                fragment.profileCardView.setVisibility(View.VISIBLE);
                // The StoryItem carries the username, the picture URL and the user id from the
                // response.
                fragment.showStory(new StoryItem(username, profileDp, userProfileResponse.getGraphql().getUser().getId()));

                //check for storage permission
                boolean hasPermission = d.i.c.a.a(fragment.r0(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                if (hasPermission) {
                    //to check if media is already downloaded
                    DatabaseHelper databaseHelper = new DatabaseHelper(fragment.r0());
                    SQLiteDatabase db = databaseHelper.getReadableDatabase();
                    // Any row with this reference_url counts as already downloaded; the fields of
                    // the row are not read.
                    Cursor cursor = db.rawQuery("SELECT  * FROM download_history WHERE reference_url=?", new String[]{fragment.profilePicUrl});
                    if (cursor.moveToFirst()) {
                        String errorMessage = "Profile photo already downloaded";
                        Toast.makeText(fragment.r0(), errorMessage, Toast.LENGTH_SHORT).show();
                        // On a duplicate the input is emptied and any clipboard content is
                        // cleared.
                        fragment.profileLinkInput.setText("");
                        if (fragment.clipboardManager.hasPrimaryClip()) {
                            // clearPrimaryClip exists only from API 28; older versions get an
                            // empty plain-text clip instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                fragment.clipboardManager.clearPrimaryClip();
                            } else {
                                // clear the clipboard by setting empty content
                                ClipData clip = ClipData.newPlainText("", "");
                                fragment.clipboardManager.setPrimaryClip(clip);
                            }
                        }
                    } else {
                        // Start downloading the image in background.
                        fragment.new ProfilePicDownloadTask().execute(fragment.profilePicUrl);
                    }
                    // Both the cursor and the helper are closed on the duplicate branch and on the
                    // download branch alike.
                    cursor.close();
                    databaseHelper.close();
                } else {
                    //ask for permission
                    fragment.permissionLauncher.a(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                }
            } else {
                // A body without graphql is treated as a link that names no profile.
                String msg = "Invalid profile link";
                Toast.makeText(fragment.m(), msg, Toast.LENGTH_SHORT).show();
                fragment.sampleProfileLayout.setVisibility(View.VISIBLE);
                fragment.progressLayout.setVisibility(View.GONE);
            }
        } else {
            // With no body at all, the login state decides between an error and the login screen.
            fragment.sampleProfileLayout.setVisibility(View.VISIBLE);
            fragment.progressLayout.setVisibility(View.GONE);

            boolean isLoggedIn = fragment.appPreferences.getBoolean("is_Logged_in", false);
            if (isLoggedIn) {
                String msg = "Invalid profile link";
                Toast.makeText(fragment.m(), msg, Toast.LENGTH_SHORT).show();
            } else {
                // A logged-out user is sent to UserLogin instead of getting an error.
                Intent intent = new Intent(fragment.j(), UserLogin.class);
                fragment.C0(intent);
            }
        }
    }

    //in case of failure of response
    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        // Only a toast is shown; the views are left as they were.
        String errorMessage = "Something went wrong";
        Toast.makeText(fragment.m(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
