// Stand-in for a compact object-keyed map.
package collection;

import java.util.HashMap;

public final class ObjectMap extends HashMap<Object, Object> {
}
