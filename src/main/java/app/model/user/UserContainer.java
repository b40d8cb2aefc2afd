/*
 * The graphql object of a profile reply, wrapping the user.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserContainer {

    public UserInfo getUser() {
        return this.user;
    }

    @SerializedName("user")
    private UserInfo user;
}
