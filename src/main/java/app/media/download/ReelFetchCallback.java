/*
 * Turns the GraphQL reply for a post or reel into the home fragment's download state: caption,
 * owner name, profile picture, and parallel lists of media URLs, video flags and thumbnails. A
 * missing body shows a broken-link toast to logged-in users and a login prompt to others. A body
 * without graphql means no media. Once the lists are filled, the download starts when the
 * READ_EXTERNAL_STORAGE check passes; otherwise the write permission goes to permissionLauncher.
 * The progress dialog is dismissed on every path.
 */
package app.media.download;

import android.content.pm.PackageManager;
import android.widget.Toast;

import app.model.post.GraphqlResponse;
import app.model.post.MediaConnection;
import app.model.post.MediaEdge;
import app.model.post.MediaNode;
import app.model.post.ShortcodeMedia;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReelFetchCallback implements Callback<GraphqlResponse> {
    public final HomeFragment fragment;


    @Override
    public void onResponse(Call<GraphqlResponse> call, Response<GraphqlResponse> response) {
        // Retrofit leaves body() null for non-success replies, so an error status also lands here.
        if (response.body() == null) {
            fragment.progressDialog.dismiss();
            if (fragment.preferences.getBoolean("is_Logged_in", false)) {
                Toast.makeText(this.fragment.m(), "Invalid or broken link", Toast.LENGTH_SHORT).show();
                return;
            } else {
                HomeFragment.showLoginDialog(fragment);
                return;
            }
        } else if (response.body().getGraphql() != null) {
            String text;
            // Only the first caption edge is used; a post with no caption edges gets an empty
            // caption.
            fragment.caption = !response.body().getGraphql().getShortcodeMedia().getEdgeMediaToCaption().getEdges().isEmpty() ? response.body().getGraphql().getShortcodeMedia().getEdgeMediaToCaption().getEdges().get(0).getNode().getText() : "";
            fragment.username = response.body().getGraphql().getShortcodeMedia().getOwner().username;
            fragment.profileImageUrl = response.body().getGraphql().getShortcodeMedia().getOwner().profilePicUrl;
            MediaConnection media = response.body().getGraphql().getShortcodeMedia().getEdgeSidecarToChildren();
            // The lists are replaced rather than cleared, so entries from an earlier post are
            // dropped. Index i in each list describes the same item.
            fragment.mediaUrls = new ArrayList<>();
            fragment.mediaIsVideo = new ArrayList<>();
            fragment.thumbnailUrls = new ArrayList<>();
            // No sidecar children means a single item, so each list gets exactly one entry from
            // the top-level media.
            if (media == null) {
                boolean isVideo = response.body().getGraphql().getShortcodeMedia().getIsVideo();
                ShortcodeMedia sm = response.body().getGraphql().getShortcodeMedia();
                if (isVideo) {
                    text = sm.getVideoUrl();
                } else {
                    text = sm.getDisplayUrl();
                }
                // The display image serves as the thumbnail for photos and videos alike, while the
                // media URL is the video URL only for videos.
                fragment.thumbnailUrls.add(sm.getDisplayUrl());
                fragment.mediaUrls.add(text);
                // Flags are stored as the strings "true" or "false", not as booleans.
                fragment.mediaIsVideo.add(String.valueOf(isVideo));
            } else {
                // A carousel adds one entry per child in order, e.g. three children give three
                // entries in each of the three lists.
                for (MediaEdge edge : media.getEdges()) {
                    boolean isVideo2 = edge.getNode().getIsVideo();
                    MediaNode node = edge.getNode();
                    if (isVideo2) {
                        text = node.getVideoUrl();
                    } else {
                        text = node.getDisplayUrl();
                    }
                    fragment.thumbnailUrls.add(edge.getNode().getDisplayUrl());
                    fragment.mediaUrls.add(text);
                    fragment.mediaIsVideo.add(String.valueOf(isVideo2));
                }
            }
            fragment.progressDialog.dismiss();
            if (d.i.c.a.a(this.fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                fragment.startDownload();
            } else {
                fragment.permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
            }
        } else {
            fragment.progressDialog.dismiss();
            Toast.makeText(this.fragment.m(), "No media found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<GraphqlResponse> call, Throwable t) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.m(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
        // Only users who are not logged in get the extra message and the login prompt; logged-in
        // users see just the toast.
        if (!fragment.preferences.getBoolean("is_Logged_in", false)) {
            fragment.paymentHelper.showMessage("Download Failed \ud83d\ude22", "Please log in and try again");
            HomeFragment.showLoginDialog(fragment);
        }
    }

    public ReelFetchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
