// Stand-in for the realtime database client's queued transaction.
package database;

import api.DatabaseError;
import api.ListenerWrapper;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;
import nodes.Node;

// Statuses: 2 ready to run, 3 sent, 4 completed, 5 sent but to be aborted, 6 to be aborted.
public final class TransactionData {
    public int status;
    public long writeId;
    public Node resultNode;
    public final Path path;
    // The update function; also the value listener the transaction keeps registered.
    public final UnaryOperator<Node> handler;
    public DatabaseError abortReason;
    // Given (null, snapshot) on commit, (abort reason, null) on abort.
    public final BiConsumer<DatabaseError, ListenerWrapper> completion;

    public TransactionData(Path path, int status, Node resultNode, UnaryOperator<Node> handler,
            BiConsumer<DatabaseError, ListenerWrapper> completion) {
        this.path = path;
        this.status = status;
        this.resultNode = resultNode;
        this.handler = handler;
        this.completion = completion;
    }
}
