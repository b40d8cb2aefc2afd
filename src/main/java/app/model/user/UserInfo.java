/*
 * Profile fields that Gson reads from graphql.user. Only id and the high-resolution picture URL
 * have getters; full_name is parsed but never read here.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    public String getId() {
        return this.id;
    }

    public String getProfilePicUrlHd() {
        return this.profilePicUrlHd;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("profile_pic_url_hd")
    private String profilePicUrlHd;
}
