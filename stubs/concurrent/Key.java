// Stand-in for the coroutine context key under which a job is kept.
package concurrent;

public final class Key {
    public static final Key KEY = new Key();
}
