/*
 * Plain JUnit tests of CameraPluginHandler used as a database completion and as a range filter.
 * The completion tests cover onDisconnect set and update and what a transaction result does to the
 * queued transactions at a path; the filter tests cover which priority-ordered children survive
 * and which events are reported.
 */
package app;

import static org.junit.Assert.*;

import api.DatabaseError;
import app.camera2.CameraPluginHandler;
import callbacks.ResolveCallback;
import database.*;
import java.util.*;
import nodes.*;
import org.junit.Test;
import query.ResolutionRequest;
import tags.Tag;

public class DatabaseTest {
    final Repo r = new Repo();
    final Path p = new Path("p");
    final List<Object> seen = new ArrayList<>();
    /**
     * Records each completion as error and path.
     */
    final Tag tag = (e, at) -> seen.add(Arrays.asList(e, at));

    /**
     * Leaf node with no priority and no children.
     */
    static Node v(Object o) {
        return new Node(o, null, Map.of());
    }

    /**
     * Value val carrying priority prio.
     */
    static Node pv(Object prio, Object val) {
        return v(val).updatePriority(v(prio));
    }

    /**
     * Queues a transaction at p with the given status whose update function always returns
     * handled; its completion records the error.
     */
    TransactionData txn(int status, Node handled) {
        TransactionData t = new TransactionData(p, status, v(1), n -> handled, (e, s) -> seen.add(e));
        r.transactionQueue.subtree(p).queue.add(t);
        return t;
    }

    @Test
    public void onDisconnectSetRemembersAndCompletes() {
        // Kind 10 stores the node at p in the onDisconnect tree and completes the tag with a null
        // error.
        new CameraPluginHandler(r, p, v(1), tag, 10).handleResult(null, null);
        assertEquals(v(1), r.onDisconnect.root.children.get("p"));
        assertEquals(List.of(Arrays.asList(null, p)), seen);
    }

    @Test
    public void onDisconnectUpdateRemembersEachChild() {
        // Kind 11 stores each relative child path under p.
        new CameraPluginHandler(r, p, Map.of(new Path("a", "b"), v(2)), tag, 11).handleResult(null, null);
        assertEquals(v(2), r.onDisconnect.root.children.get("p").children.get("a").children.get("b"));
        assertEquals(List.of(Arrays.asList(null, p)), seen);
    }

    @Test
    public void transactionSuccessCompletesAfterSendAndPrune() {
        TransactionData q = new TransactionData(new Path("q"), 2, v(0), n -> n, null);
        r.transactionQueue.subtree(q.path).queue.add(q);
        // The completion snapshots the queue keys and q's status: p's entry is already pruned and
        // q has gone from 2 to 3, so completion runs after the next send.
        TransactionData t = new TransactionData(p, 3, v(7), n -> n, (e, s) -> seen.add(
                Arrays.asList(e, s.policy.node, s.ref.path, r.transactionQueue.children.keySet(), q.status)));
        r.transactionQueue.subtree(p).queue.add(t);
        t.writeId = 5;
        r.syncTree.writes.put(5L, p);
        r.listeners.put(t.handler, p);
        new CameraPluginHandler(r, p, List.of(t), r, 12).handleResult(null, null);
        assertEquals(4, t.status);
        assertEquals(List.of(p), r.events);
        assertTrue(r.listeners.isEmpty());
        assertEquals(List.of(Arrays.asList(null, v(7), p, Set.of("q"), 3)), seen);
    }

    @Test
    public void transactionSuccessSendsOneWaitingAtTheSameLocation() {
        TransactionData t = txn(3, null), w = txn(2, null);
        new CameraPluginHandler(r, p, List.of(t), r, 12).handleResult(null, null);
        // Only the finished transaction leaves; the waiting one at the same path is sent, going
        // from 2 to 3.
        assertEquals(List.of(w), r.transactionQueue.subtree(p).queue);
        assertEquals(3, w.status);
    }

    @Test
    public void staleErrorAbortsMarkedAndRerunsOthers() {
        TransactionData a = txn(5, null), b = txn(3, v(2));
        a.abortReason = new DatabaseError(-9, "overridden");
        // On a stale error a, status 5, is aborted with its own reason, while b is rerun: its
        // update gives v(2) and it is resent with status 3.
        new CameraPluginHandler(r, p, List.of(a, b), r, 12).handleResult("datastale", "stale");
        assertEquals(6, a.status);
        assertEquals(List.of(a.abortReason), seen);
        assertEquals(List.of(b), r.transactionQueue.subtree(p).queue);
        assertEquals(v(2), b.resultNode);
        assertEquals(3, b.status);
    }

    @Test
    public void otherErrorAbortsAllWithIt() {
        TransactionData a = txn(5, null), b = txn(3, null);
        // Any other error aborts every transaction with one reason built from it and empties the
        // queue tree.
        new CameraPluginHandler(r, p, List.of(a, b), r, 12).handleResult("permission_denied", "no");
        assertEquals(List.of(6, 6), List.of(a.status, b.status));
        assertEquals(-3, a.abortReason.code);
        assertEquals(List.of(a.abortReason, a.abortReason), seen);
        assertTrue(r.transactionQueue.children.isEmpty());
    }

    /**
     * Start bound is priority start at key b, end bound priority end at key c; a null argument
     * leaves that side open.
     */
    static CameraPluginHandler range(Object start, Object end) {
        return new CameraPluginHandler(new ResolutionRequest(new PriorityComparator(), new Spec("b"),
                start == null ? null : v(start), new Spec("c"), end == null ? null : v(end)));
    }

    @Test
    public void rangeFilterResolvesOnlyChildrenInRange() {
        CameraPluginHandler f = range(2, 3);
        ResolveCallback cb = (kind, key, n) -> seen.add(kind + key.name());
        // Children a to d carry priorities 1 to 4, so only b and c fall between (2, b) and (3, c);
        // the node's own priority 9 is dropped.
        Node all = new Node(null, v(9), Map.of("a", pv(1, "A"), "b", pv(2, "B"), "c", pv(3, "C"), "d", pv(4, "D")));
        Policy cur = Policy.from(new Node(null, null, Map.of("a", pv(1, "A"), "c", pv(3, "x"))));
        Policy out = f.resolve(cur, Policy.from(all), cb);
        assertEquals(Set.of("b", "c"), out.node.children.keySet());
        assertNull(out.node.priority);
        // (2, d) sorts between (2, b) and (3, c), so d enters; b moving to priority 5 leaves.
        out = f.resolveWithPolicy(out, new Spec("d"), pv(2, "D"), p, null, cb);
        out = f.resolveWithPolicy(out, new Spec("b"), pv(5, "B"), p, null, cb);
        assertEquals(Set.of("c", "d"), out.node.children.keySet());
        assertEquals(List.of("removeda", "addedb", "changedc", "addedd", "removedb"), seen);
        assertSame(out, f.applyFilter(out, all));
        // Resolving against an empty constraint empties the node but keeps the filter's index.
        Policy none = f.resolve(out, Policy.from(Constraint.EMPTY), null);
        assertTrue(none.node.isEmpty());
        assertSame(f.getIndex(), none.index);
    }

    static Candidate c(String key, Object prio) {
        return new Candidate(new Spec(key), prio == null ? v("x") : pv(prio, "x"));
    }

    @Test
    public void rangeBounds() {
        // Bounds include the key at the bound and priority ties break by key, so (3, d) is past
        // the end (3, c); a string priority counts as above the numeric start 2.
        CameraPluginHandler start = range(2, null), end = range(null, 3);
        assertFalse(start.isInRange(c("a", 1)));
        assertTrue(start.isInRange(c("z", "text")));
        assertTrue(end.isInRange(c("a", null)));
        assertFalse(end.isInRange(c("d", 3)));
        assertTrue(start.isInRange(c("b", 2)));
        assertTrue(end.isInRange(c("c", 3)));
    }
}
