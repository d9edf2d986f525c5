// Stand-in for a thread-safe list of registered callbacks.
package listeners;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackList extends CopyOnWriteArrayList<Object> {
}
