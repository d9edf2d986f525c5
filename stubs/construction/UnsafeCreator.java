// Stand-in for the allocator that calls Unsafe.allocateInstance.
package construction;

import checks.ObjectCreator;

import java.lang.reflect.Method;

public final class UnsafeCreator implements ObjectCreator {
    private final Method allocateInstance;
    private final Object unsafe;

    public UnsafeCreator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object newInstance(Class c) throws Exception {
        return allocateInstance.invoke(unsafe, c);
    }
}
