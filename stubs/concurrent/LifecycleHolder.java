// Stand-in for a lifecycle-bound coroutine scope and its context.
package concurrent;

import java.util.HashMap;

public final class LifecycleHolder {
    private final HashMap<Key, Object> context = new HashMap<>();

    public HashMap<Key, Object> getContext() {
        return context;
    }
}
