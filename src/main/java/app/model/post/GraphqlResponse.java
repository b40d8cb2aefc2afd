/*
 * Top-level Gson target for getPost; the post sits under graphql, then shortcode_media.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class GraphqlResponse {

    public ShortcodeMediaWrapper getGraphql() {
        return this.graphql;
    }

    @SerializedName("graphql")
    private ShortcodeMediaWrapper graphql;
}
