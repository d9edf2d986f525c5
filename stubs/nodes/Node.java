// Stand-in for the realtime database client's node: a value, an optional priority and sorted children.
package nodes;

import database.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class Node {
    public final Object value;
    public final Node priority;
    public final TreeMap<String, Node> children;

    public Node(Object value, Node priority, Map<String, Node> children) {
        this.value = value;
        this.priority = priority;
        this.children = new TreeMap<>(children);
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    // An empty priority clears it.
    public Node updatePriority(Node p) {
        return new Node(value, p.isEmpty() ? null : p, children);
    }

    // Sets the node at a path below this one; an empty node removes it.
    public Node updateChild(Path path, Node node) {
        return update(path.segments(), 0, node);
    }

    private Node update(List<String> s, int i, Node node) {
        if (i == s.size()) {
            return node;
        }
        TreeMap<String, Node> c = new TreeMap<>(children);
        Node next = c.getOrDefault(s.get(i), Constraint.EMPTY).update(s, i + 1, node);
        if (next.isEmpty()) {
            c.remove(s.get(i));
        } else {
            c.put(s.get(i), next);
        }
        // Unlike the database client, removing the last child keeps the priority here, and setting
        // an empty child still drops a leaf's value.
        return new Node(null, priority, c);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Node n && Objects.equals(value, n.value) && Objects.equals(priority, n.priority)
                && children.equals(n.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, priority, children);
    }
}
