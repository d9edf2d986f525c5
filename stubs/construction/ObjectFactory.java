// Stand-in for the JSON library's object constructor.
package construction;

public interface ObjectFactory {
    Object construct();
}
