/*
 * Author fields read straight from a post's "owner" object, each null if its key is missing.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class MediaOwner {

    @SerializedName("username")
    public String username;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("profile_pic_url")
    public String profilePicUrl;
}
