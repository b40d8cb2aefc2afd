/*
 * Plain holder filled by its constructor; mediaType and duration are kept as given, so a value
 * other than 1 or 2, or a negative duration, passes through unchanged.
 */
package app.model;

/**
 * One item of a story reel: its media URL, media_type (1 image, 2 video), how long it is shown in
 * ms, and the image shown for it.
 */
public class StoryMediaItem {
    public String url;
    public int mediaType;
    public int duration;
    public String displayUrl;

    public StoryMediaItem(String url, int mediaType, int duration, String displayUrl) {
        this.url = url;
        this.mediaType = mediaType;
        this.duration = duration;
        this.displayUrl = displayUrl;
    }
}
