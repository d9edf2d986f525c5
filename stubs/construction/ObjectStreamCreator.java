// Stand-in for the allocator that calls ObjectStreamClass.newInstance(Class, constructorId).
package construction;

import checks.ObjectCreator;

import java.lang.reflect.Method;

public final class ObjectStreamCreator implements ObjectCreator {
    private final int constructorId;
    private final Method newInstance;

    public ObjectStreamCreator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class c) throws Exception {
        return newInstance.invoke(null, c, constructorId);
    }
}
