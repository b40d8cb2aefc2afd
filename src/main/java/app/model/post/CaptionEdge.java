/*
 * One element of the caption edges list, wrapping a single caption node.
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

public class CaptionEdge {

    public CaptionNode getNode() {
        return this.node;
    }

    @SerializedName("node")
    private CaptionNode node;
}
