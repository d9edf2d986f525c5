// Stand-in for the realtime database client's empty node.
package nodes;

import java.util.Map;

public final class Constraint {
    public static final Node EMPTY = new Node(null, null, Map.of());
}
