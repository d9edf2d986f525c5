// Stand-in for the allocator used when no platform allocator works: it refuses.
package construction;

import checks.ObjectCreator;

public final class FallbackCreator implements ObjectCreator {
    @Override
    public Object newInstance(Class c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }
}
