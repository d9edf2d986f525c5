// Stand-in for the allocator that calls ObjectInputStream.newInstance(Class, Object.class).
package construction;

import checks.ObjectCreator;

import java.lang.reflect.Method;

public final class ObjectInputStreamCreator implements ObjectCreator {
    private final Method newInstance;

    public ObjectInputStreamCreator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class c) throws Exception {
        return newInstance.invoke(null, c, Object.class);
    }
}
