/*
 * Gson target for getStory replies, exposing only the "user" object as a UserDetails.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.model.account.UserDetails;

public class UserResponse {

    public UserDetails getUser() {
        return this.user;
    }

    @SerializedName("user")
    private UserDetails user;
}
