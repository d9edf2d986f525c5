// Stand-in for the camera library's flash part of a capture configuration.
package capture;

public interface FlashConfig {
}
