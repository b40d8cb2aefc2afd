/*
 * One child media item of a multi-item post, as Gson fills it from the JSON.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class MediaNode {

    public String getDisplayUrl() {
        return this.displayUrl;
    }

    /**
     * This is a boxed Boolean that is null when is_video is absent, so unboxing it directly would
     * throw.
     */
    public Boolean getIsVideo() {
        return this.isVideo;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Gson fills typename, id and shortcode, but none of them has a getter here.
     */
    @SerializedName("__typename")
    private String typename;
    @SerializedName("id")
    private String id;
    @SerializedName("shortcode")
    private String shortcode;
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("is_video")
    private Boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;
}
