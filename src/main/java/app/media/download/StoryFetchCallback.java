/*
 * Resolves the user behind a story link, saves their picture and username on the home fragment,
 * then starts a StoryFetchTask for the reels feed of that user's id. A missing body or user
 * dismisses the progress dialog. It then shows an invalid-link toast to logged-in users and a
 * login prompt to others.
 */
package app.media.download;

import android.widget.Toast;

import app.model.UserResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryFetchCallback implements Callback<UserResponse> {
    public final HomeFragment fragment;

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        // An answer without a user is an unknown story link, as is no answer at all.
        if (response.body() == null || response.body().getUser() == null) {
            fragment.progressDialog.dismiss();
            if (fragment.preferences.getBoolean("is_Logged_in", false)) {
                Toast.makeText(fragment.m(), "Invalid story link", Toast.LENGTH_SHORT).show();
            } else {
                HomeFragment.showLoginDialog(fragment);
            }
        } else {
            // Unlike the other paths, this one does not dismiss the progress dialog here.
            String id = response.body().getUser().getId();
            fragment.profileImageUrl = response.body().getUser().getProfilePicUrl();
            fragment.username = response.body().getUser().getUsername();
            HomeFragment.StoryFetchTask jsonExecutor = fragment.new StoryFetchTask();
            // The user id becomes the reel_ids query value of the request URL.
            jsonExecutor.execute("https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=" + id);
        }
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.m(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
    }

    public StoryFetchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
