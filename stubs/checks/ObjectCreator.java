// Stand-in for the JSON library's allocator of instances without running a constructor.
package checks;

public interface ObjectCreator {
    Object newInstance(Class c) throws Exception;
}
