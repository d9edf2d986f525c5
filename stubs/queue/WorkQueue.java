// Stand-in for the task queue type the messenger host hands out.
package queue;

import tasks.TaskQueue;

public final class WorkQueue extends TaskQueue {
}
