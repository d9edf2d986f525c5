// Stand-in for a coroutine job's completion-hook registration.
package concurrent;

public interface StateProvider {
    void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Runnable handler);
}
