/*
 * The graphql object of a post reply, holding shortcode_media, which is the post itself.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class ShortcodeMediaWrapper {

    public ShortcodeMedia getShortcodeMedia() {
        return this.shortcodeMedia;
    }

    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;
}
