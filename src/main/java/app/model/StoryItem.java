/*
 * Plain holder whose three public fields are set once by the constructor and can be changed
 * afterwards; no value is checked.
 */
package app.model;

/**
 * One story avatar: the owner's username and picture, and the reel id SingleStoryView asks for.
 */
public class StoryItem {
    public String username;
    public String profileUrl;
    public String mediaId;

    public StoryItem(String username, String profileUrl, String mediaId) {
        this.username = username;
        this.profileUrl = profileUrl;
        this.mediaId = mediaId;
    }
}
