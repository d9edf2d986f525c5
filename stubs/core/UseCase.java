// Stand-in for the camera library's use case (preview, capture, analysis); bound by identity.
package core;

public final class UseCase {
}
