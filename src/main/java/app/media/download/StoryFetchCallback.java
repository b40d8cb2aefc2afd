package app.media.download;

import app.model.UserResponse;

public class StoryFetchCallback implements l.f_2<UserResponse> {
    public final HomeFragment fragment;

    @Override
    public void a(l.d_2<UserResponse> call, l.a0<UserResponse> response) {
        // An answer without a user is an unknown story link, as is no answer at all.
        if (response.b == null || response.b.getUser() == null) {
            fragment.progressDialog.dismiss();
            if (fragment.preferences.getBoolean2("is_Logged_in", false)) {
                e.d.b.c.a.H(fragment.m(), "Invalid story link");
            } else {
                HomeFragment.showLoginDialog(fragment);
            }
        } else {
            String id = response.b.getUser().getId();
            fragment.profileImageUrl = response.b.getUser().getProfilePicUrl();
            fragment.username = response.b.getUser().getUsername();
            HomeFragment.StoryFetchTask jsonExecutor = fragment.new StoryFetchTask();
            jsonExecutor.execute(e.b.a.a.a.f("https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=", id));
        }
    }

    @Override
    public void b(l.d_2<UserResponse> call, Throwable t) {
        fragment.progressDialog.dismiss();
        e.d.b.c.a.H(fragment.m(), "Sorry, something went wrong");
    }

    public StoryFetchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
