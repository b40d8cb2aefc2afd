/*
 * One post as returned under graphql.shortcode_media: a single image or video, or several child
 * items each described by a MediaNode when edge_sidecar_to_children is present. Caption text is
 * reached through edgeMediaToCaption, then its edges, then their nodes. The owner gives the
 * author's name and picture.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class ShortcodeMedia {

    public String getDisplayUrl() {
        return this.displayUrl;
    }

    public CaptionConnection getEdgeMediaToCaption() {
        return this.edgeMediaToCaption;
    }

    public MediaConnection getEdgeSidecarToChildren() {
        return this.edgeSidecarToChildren;
    }

    public MediaOwner getOwner() {
        return this.owner;
    }

    /**
     * This is null when the reply lacks is_video, so compare it with Boolean.TRUE rather than
     * unboxing it.
     */
    public Boolean getIsVideo() {
        return this.isVideo;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Gson parses typename, id, accessibility_caption and has_upcoming_event, but none of them has
     * a getter.
     */
    @SerializedName("__typename")
    private String typename;
    @SerializedName("id")
    private String id;
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("accessibility_caption")
    private String accessibilityCaption;
    @SerializedName("is_video")
    private Boolean isVideo;
    @SerializedName("has_upcoming_event")
    private Boolean hasUpcomingEvent;
    @SerializedName("edge_media_to_caption")
    private CaptionConnection edgeMediaToCaption;
    @SerializedName("owner")
    private MediaOwner owner;
    @SerializedName("edge_sidecar_to_children")
    private MediaConnection edgeSidecarToChildren;
    @SerializedName("video_url")
    private String videoUrl;
}
