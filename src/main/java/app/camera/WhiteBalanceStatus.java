/*
 * Declares no members and adds no behaviour to implementing classes.
 */
package app.camera;

public interface WhiteBalanceStatus {
}
