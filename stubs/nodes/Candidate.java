// Stand-in for the realtime database client's named node (a child key and its node).
package nodes;

public final class Candidate {
    // No priority and the lowest key: orders at or before every child.
    public static final Candidate MIN_NODE = new Candidate(new Spec(""), Constraint.EMPTY);
    public final Spec key;
    public final Node node;

    public Candidate(Spec key, Node node) {
        this.key = key;
        this.node = node;
    }
}
