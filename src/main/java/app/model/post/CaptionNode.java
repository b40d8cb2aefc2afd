/*
 * Innermost caption object; getText returns its text, or null if the key is absent.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class CaptionNode {

    public String getText() {
        return this.text;
    }

    @SerializedName("text")
    private String text;
}
