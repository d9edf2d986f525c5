// Stand-in for the realtime database client's indexed filter: applies changes and reports them per child.
package indexing;

import callbacks.ResolveCallback;
import database.Path;
import filter.FilterPolicy;
import java.util.TreeSet;
import nodes.Constraint;
import nodes.Node;
import nodes.Policy;
import nodes.PriorityComparator;
import nodes.Spec;

public final class CameraResolver {
    // kind is the caller's filter code and index its order; this stand-in has a single behaviour.
    public CameraResolver(int kind, PriorityComparator index) {
    }

    // Reports every child that differs between the two.
    public void resolve(Policy current, Policy proposed, ResolveCallback callback) {
        TreeSet<String> keys = new TreeSet<>(current.node.children.keySet());
        keys.addAll(proposed.node.children.keySet());
        for (String k : keys) {
            report(new Spec(k), current.node.children.get(k),
                    proposed.node.children.getOrDefault(k, Constraint.EMPTY), callback);
        }
    }

    public Policy resolveWithPolicy(Policy policy, Spec key, Node child, Path path, FilterPolicy source,
            ResolveCallback callback) {
        report(key, policy.node.children.get(key.name()), child, callback);
        return policy.updateChild(key, child);
    }

    private static void report(Spec key, Node old, Node now, ResolveCallback callback) {
        if (callback == null || (old == null ? now.isEmpty() : old.equals(now))) {
            return;
        }
        if (old == null) {
            callback.onChildChange("added", key, now);
        } else {
            callback.onChildChange(now.isEmpty() ? "removed" : "changed", key, now.isEmpty() ? old : now);
        }
    }
}
