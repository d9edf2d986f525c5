/*
 * Bundles a session, a scheduler and a runnable into one holder with final references; the
 * constructor only stores them and checks none for null.
 */
package app.dispatch;

import app.camera2.Session;

/**
 * セッション、スケジューラ、実行処理をまとめて保持する。
 */
public final class PendingAction {
    public final Session session;
    public final Scheduler scheduler;
    public final Runnable action;

    public PendingAction(Session session, Scheduler scheduler, Runnable action) {
        this.session = session;
        this.scheduler = scheduler;
        this.action = action;
    }
}
