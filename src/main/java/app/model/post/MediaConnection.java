/*
 * Child-media list of a multi-item post; edges is null when the JSON has no "edges".
 */
package app.model.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaConnection {

    public List<MediaEdge> getEdges() {
        return this.edges;
    }

    @SerializedName("edges")
    private List<MediaEdge> edges = null;
}
