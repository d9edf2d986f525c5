// Stand-in for the realtime database client's child change accumulator.
package callbacks;

import nodes.Node;
import nodes.Spec;

public interface ResolveCallback {
    // kind is "added", "removed" or "changed"; node is the new child, or the old one when removed.
    void onChildChange(String kind, Spec key, Node node);
}
