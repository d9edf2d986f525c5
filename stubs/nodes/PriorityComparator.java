// Stand-in for the realtime database client's priority index.
package nodes;

import java.util.Comparator;

// Orders children by priority value (none, then numbers, then strings), ties by key.
public final class PriorityComparator implements Comparator<Candidate> {
    private static final Candidate MAX = new Candidate(new Spec("[MAX]"), Constraint.EMPTY);

    @Override
    public int compare(Candidate a, Candidate b) {
        if (a == b) {
            return 0;
        }
        if (a == MAX || b == MAX) {
            return a == MAX ? 1 : -1;
        }
        Object x = priorityOf(a), y = priorityOf(b);
        int c = rank(x) - rank(y);
        if (c == 0 && x instanceof Number) {
            c = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        } else if (c == 0 && x != null) {
            c = x.toString().compareTo(y.toString());
        }
        // Keys compare as plain strings, so "10" sorts before "2"; the database client orders
        // integer keys numerically.
        return c != 0 ? c : a.key.name().compareTo(b.key.name());
    }

    // The position of a child with this key and priority value.
    public Candidate makePost(Spec key, Node value) {
        return new Candidate(key, Constraint.EMPTY.updatePriority(value));
    }

    public Candidate maxPost() {
        return MAX;
    }

    private static Object priorityOf(Candidate c) {
        return c.node.priority == null ? null : c.node.priority.value;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Number ? 1 : 2;
    }
}
