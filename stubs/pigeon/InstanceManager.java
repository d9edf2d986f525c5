// Stand-in for the pigeon instance manager: a two-way map of host instances and their identifiers.
package pigeon;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private final Map<Long, Object> instances = new HashMap<>();
    private long nextIdentifier;

    public Long addInstance(Object instance) {
        // Identifiers start at 0 here; the pigeon instance manager starts host-created ones at
        // 65536.
        Long identifier = nextIdentifier++;
        identifiers.put(instance, identifier);
        instances.put(identifier, instance);
        return identifier;
    }

    public Object getInstance(Long identifier) {
        return instances.get(identifier);
    }

    public Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }
}
