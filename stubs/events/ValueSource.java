// Stand-in for the reactive library's observable value source.
package events;

public interface ValueSource {
}
