package app.camera;

/**
 * Observer of a session's result; a SessionController adds and releases it.
 */
public interface ResultCallback {
}
