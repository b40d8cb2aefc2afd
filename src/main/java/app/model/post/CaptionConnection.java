/*
 * Caption list inside a post's JSON; edges stays null when the reply has no "edges".
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaptionConnection {

    public List<CaptionEdge> getEdges() {
        return this.edges;
    }

    @SerializedName("edges")
    private List<CaptionEdge> edges = null;
}
