/*
 * An interface with no methods; implementations carry whatever data they need.
 */
package app.camera;

public interface ResolutionSpec {
}
