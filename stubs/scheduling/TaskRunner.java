// Stand-in for a scheduler's task runner; its holder only stores it.
package scheduling;

public interface TaskRunner {
}
