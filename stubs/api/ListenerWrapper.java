// Stand-in for the realtime database client's data snapshot (a location and its indexed value).
package api;

import nodes.Policy;

public final class ListenerWrapper {
    public final WriteTree ref;
    public final Policy policy;

    public ListenerWrapper(WriteTree ref, Policy policy) {
        this.ref = ref;
        this.policy = policy;
    }
}
