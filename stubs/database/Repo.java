// Stand-in for the realtime database client's repository: local trees and the transaction queue, no server.
package database;

import api.DatabaseError;
import common.Request;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import nodes.Constraint;
import nodes.Node;
import tags.Tag;

public final class Repo {
    private static final Map<String, Integer> CODES = Map.of("datastale", -1, "failure", -2,
            "permission_denied", -3, "disconnected", -4, "unavailable", -10);
    public final OnDisconnect onDisconnect = new OnDisconnect();
    public final SyncTree syncTree = new SyncTree();
    /**
     * System UTC time with no offset, while the database client's Repo keeps an offset clock that
     * is corrected by the server time difference.
     */
    public final Clock serverClock = Clock.systemUTC();
    public final Request transactionQueue = new Request();
    // Registered value listeners and the path each listens at.
    public final Map<Object, Path> listeners = new HashMap<>();
    // Events raised to listeners.
    public final List<Object> events = new ArrayList<>();

    public static final class OnDisconnect {
        public Node root = Constraint.EMPTY;

        public void remember(Path path, Node node) {
            root = root.updateChild(path, node);
        }
    }

    public static final class SyncTree {
        // Unacknowledged user writes by write id.
        public final Map<Long, Path> writes = new HashMap<>();

        // Returns one event, the written path, for a known write.
        public List<Object> ackUserWrite(long writeId, boolean revert, boolean persist, Clock clock) {
            Path p = writes.remove(writeId);
            return p == null ? List.of() : List.of(p);
        }
    }

    // Unknown statuses get -999.
    public static DatabaseError errorFromStatus(String status, String reason) {
        // The client's DatabaseError.fromStatus also maps expired_token, invalid_token and other
        // statuses, but in this stub they get -999.
        return status == null ? null
                : new DatabaseError(CODES.getOrDefault(status, -999), reason != null ? reason : status);
    }

    public static void warnIfFailed(Repo repo, String op, Path path, DatabaseError error) {
        if (error != null) {
            Logger.getLogger("Repo").warning(op + " at /" + String.join("/", path.segments()) + " failed: "
                    + error.message);
        }
    }

    public void completeWrite(Tag tag, DatabaseError error, Path path) {
        if (tag != null) {
            runOnEventThread(() -> tag.onComplete(error, path));
        }
    }

    public void postEvent(Runnable event) {
        // Runs the event at once, while the client's Repo posts it to its event target.
        event.run();
    }

    public void postEvents(List<?> raised) {
        // Only records the events, while the client's Repo hands them to its event raiser, which
        // calls the listeners.
        events.addAll(raised);
    }

    // No separate event thread here: runs in order on the caller's thread.
    public void runOnEventThread(Runnable r) {
        r.run();
    }

    // Sends the queue at each location once all of it is ready to run (marks it sent).
    public void sendTransactions(Request node) {
        for (Request n : node.nodes()) {
            if (n.queue.stream().allMatch(t -> t.status == 2)) {
                n.queue.forEach(t -> t.status = 3);
            }
        }
    }

    // Drops completed transactions and emptied branches.
    public void pruneTransactions(Request node) {
        List<Request> nodes = node.nodes();
        Collections.reverse(nodes);
        for (Request n : nodes) {
            n.queue.removeIf(t -> t.status == 4);
            n.children.values().removeIf(c -> c.queue.isEmpty() && c.children.isEmpty());
        }
    }

    // Under the path, aborted transactions leave the queue and complete with their reason; ready ones
    // run their handler again and are sent.
    public void rerunTransactions(Path path) {
        List<TransactionData> aborted = new ArrayList<>();
        for (Request n : transactionQueue.subtree(path).nodes()) {
            for (TransactionData t : n.queue) {
                if (t.status == 6) {
                    aborted.add(t);
                } else if (t.status == 2) {
                    t.resultNode = t.handler.apply(t.resultNode);
                }
            }
            n.queue.removeAll(aborted);
        }
        sendTransactions(transactionQueue);
        pruneTransactions(transactionQueue);
        for (TransactionData t : aborted) {
            runOnEventThread(() -> t.completion.accept(t.abortReason, null));
        }
    }
}
