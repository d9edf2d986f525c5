// Stand-in for a coroutine job: completing it runs its completion hooks once.
package concurrent;

import java.util.ArrayList;

public final class Handle implements StateProvider {
    private final ArrayList<Runnable> hooks = new ArrayList<>();
    private boolean completed;

    /**
     * onCancelling is ignored here; in kotlinx coroutines a true value runs the handler as soon as
     * the job starts cancelling.
     */
    @Override
    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Runnable handler) {
        synchronized (hooks) {
            if (!completed) {
                hooks.add(handler);
                return;
            }
        }
        if (invokeImmediately) {
            handler.run();
        }
    }

    public void complete() {
        synchronized (hooks) {
            if (completed) {
                return;
            }
            completed = true;
        }
        for (Runnable hook : hooks) {
            hook.run();
        }
        hooks.clear();
    }
}
