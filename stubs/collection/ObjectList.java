// Stand-in for a compact object list.
package collection;

import java.util.ArrayList;

public final class ObjectList extends ArrayList<Object> {
}
