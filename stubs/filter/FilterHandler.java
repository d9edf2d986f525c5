// Stand-in for the realtime database client's node filter.
package filter;

import callbacks.ResolveCallback;
import database.Path;
import indexing.CameraResolver;
import nodes.Node;
import nodes.Policy;
import nodes.PriorityComparator;
import nodes.Spec;

public interface FilterHandler {
    Policy applyFilter(Policy policy, Node node);

    CameraResolver getDelegate();

    PriorityComparator getIndex();

    Policy resolve(Policy current, Policy proposed, ResolveCallback callback);

    Policy resolveWithPolicy(Policy policy, Spec key, Node node, Path path, FilterPolicy source, ResolveCallback callback);

    boolean isAvailable();
}
