/*
 * One child entry of a multi-item post, holding its media node.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class MediaEdge {

    public MediaNode getNode() {
        return this.node;
    }

    @SerializedName("node")
    private MediaNode node;
}
