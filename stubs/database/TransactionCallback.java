// Stand-in for the realtime database client's deferred transaction completion.
package database;

import api.ListenerWrapper;

public final class TransactionCallback implements Runnable {
    private final TransactionData transaction;
    private final ListenerWrapper snapshot;

    // owner and kind identify the caller; the completion needs only the transaction and its snapshot.
    public TransactionCallback(Object owner, TransactionData transaction, ListenerWrapper snapshot, int kind) {
        this.transaction = transaction;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        transaction.completion.accept(null, snapshot);
    }
}
