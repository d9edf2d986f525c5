// Stand-in for the realtime database client's source of complete children.
package filter;

public interface FilterPolicy {
}
