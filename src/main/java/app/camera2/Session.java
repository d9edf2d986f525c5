package app.camera2;

/**
 * A capture session, as a pending action refers to it.
 */
public final class Session {
}
