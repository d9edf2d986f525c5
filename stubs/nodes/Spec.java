// Stand-in for the realtime database client's child key.
package nodes;

public record Spec(String name) {
}
