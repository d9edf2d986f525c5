// Stand-in for the camera library's white-balance part of a capture configuration.
package capture;

public interface WhiteBalanceConfig {
}
