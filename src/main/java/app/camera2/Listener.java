package app.camera2;

/**
 * Receives the recorder's output events; set as its output listener by setListener.
 */
public interface Listener {
}
