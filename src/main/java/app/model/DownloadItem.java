/*
 * Plain holder for one download-history entry, with fields matching the columns of the
 * download_history table that DatabaseHelper creates. The empty constructor leaves every field
 * null or zero, and the full one fills them all.
 */
package app.model;

public class DownloadItem {
    public String caption;
    public int id;
    public String profileImageUrl;
    public String displayImageUrl;
    public String downloadLocation;
    public String mediaType;
    public String username;
    public String referenceUrl;

    public DownloadItem() {
    }

    /**
     * Arguments follow the table's column order, which differs from the order the fields are
     * declared in.
     */
    public DownloadItem(
            int id,
            String username,
            String profileImageUrl,
            String displayImageUrl,
            String downloadLocation,
            String caption,
            String mediaType,
            String referenceUrl) {
        this.id = id;
        this.username = username;
        this.profileImageUrl = profileImageUrl;
        this.displayImageUrl = displayImageUrl;
        this.downloadLocation = downloadLocation;
        this.caption = caption;
        this.mediaType = mediaType;
        this.referenceUrl = referenceUrl;
    }
}
