/*
 * Declares no members, so implementing it adds no obligations.
 */
package app.camera;

public interface FocusStatus {
}
