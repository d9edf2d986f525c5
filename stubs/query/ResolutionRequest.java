// Stand-in for the realtime database client's ranged query parameters.
package query;

import nodes.Node;
import nodes.PriorityComparator;
import nodes.Spec;

public final class ResolutionRequest {
    public final PriorityComparator index;
    private final Spec startKey, endKey;
    private final Node startNode, endNode;

    // A null node means no bound on that side.
    public ResolutionRequest(PriorityComparator index, Spec startKey, Node startNode, Spec endKey, Node endNode) {
        this.index = index;
        this.startKey = startKey;
        this.startNode = startNode;
        this.endKey = endKey;
        this.endNode = endNode;
    }

    public boolean hasStart() {
        return startNode != null;
    }

    /**
     * These getters return null for a missing bound; the database client's query parameters throw
     * IllegalArgumentException.
     */
    public Spec getStartKey() {
        return startKey;
    }

    public Node getStartNode() {
        return startNode;
    }

    public boolean hasEnd() {
        return endNode != null;
    }

    public Spec getEndKey() {
        return endKey;
    }

    public Node getEndNode() {
        return endNode;
    }
}
