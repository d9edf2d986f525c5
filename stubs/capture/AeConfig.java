// Stand-in for the camera library's auto-exposure part of a capture configuration.
package capture;

public interface AeConfig {
}
