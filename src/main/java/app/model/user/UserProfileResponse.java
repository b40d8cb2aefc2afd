/*
 * Top-level Gson target for getUserProfile; the profile sits under graphql, then user.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {

    public UserContainer getGraphql() {
        return this.graphql;
    }

    @SerializedName("graphql")
    private UserContainer graphql;
}
