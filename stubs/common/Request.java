// Stand-in for the realtime database client's transaction queue tree.
package common;

import database.Path;
import database.TransactionData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Request {
    public final List<TransactionData> queue = new ArrayList<>();
    public final Map<String, Request> children = new TreeMap<>();

    public Request subtree(Path path) {
        Request r = this;
        for (String s : path.segments()) {
            r = r.children.computeIfAbsent(s, k -> new Request());
        }
        return r;
    }

    // This node and all below it, parents first.
    public List<Request> nodes() {
        List<Request> out = new ArrayList<>(List.of(this));
        for (Request c : children.values()) {
            out.addAll(c.nodes());
        }
        return out;
    }
}
