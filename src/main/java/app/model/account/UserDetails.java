/*
 * Gson fills the private fields by reflection from the JSON keys named in SerializedName; a key
 * missing from the answer leaves its getter returning null.
 */
package app.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * The "user" object of a profile answer, filled by Gson.
 */
public class UserDetails {

    public String getId() {
        return this.id;
    }

    public String getUsername() {
        return this.username;
    }

    public String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;
}
