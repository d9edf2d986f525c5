// Stand-in for the realtime database client's indexed node: a node with its children sorted by an index.
package nodes;

import database.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Policy implements Iterable<Candidate> {
    public final Node node;
    public final PriorityComparator index;
    public final List<Candidate> indexData;

    public Policy(Node node, PriorityComparator index) {
        this(node, index, sorted(node, index));
    }

    public Policy(Node node, PriorityComparator index, List<Candidate> indexData) {
        this.node = node;
        this.index = index;
        this.indexData = indexData;
    }

    public static Policy from(Node node) {
        return new Policy(node, new PriorityComparator());
    }

    public Policy updateChild(Spec key, Node child) {
        return new Policy(node.updateChild(new Path(key.name()), child), index);
    }

    @Override
    public Iterator<Candidate> iterator() {
        return indexData.iterator();
    }

    /**
     * Sorts all children at construction, and again after each updateChild; the database client's
     * indexed node builds its sorted set lazily.
     */
    private static List<Candidate> sorted(Node node, PriorityComparator index) {
        List<Candidate> l = new ArrayList<>();
        node.children.forEach((k, v) -> l.add(new Candidate(new Spec(k), v)));
        l.sort(index);
        return l;
    }
}
