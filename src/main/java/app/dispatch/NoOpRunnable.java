/*
 * Supplies one shared Runnable whose run method does nothing.
 */
package app.dispatch;

/** 何もしない Runnable。 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();
    @Override
    public final void run() {}
}
