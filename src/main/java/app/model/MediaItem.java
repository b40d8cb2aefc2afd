/*
 * Plain holder of three strings set by its constructor; nothing checks that type is "image" or
 * "video".
 */
package app.model;

/**
 * One previewed or saved media item: the image shown for it, its type ("image" or "video") and
 * the saved file.
 */
public class MediaItem {
    public String imageUrl;
    public String type;
    public String filePath;

    public MediaItem(String imageUrl, String type, String filePath) {
        this.imageUrl = imageUrl;
        this.type = type;
        this.filePath = filePath;
    }
}
