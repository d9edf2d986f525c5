// Stand-in for the pigeon Dart-side plane API: the messenger its announcements go through.
package pigeon;

import messaging.BinaryMessenger;

public final class PlaneProxyFlutterApi {
    public final BinaryMessenger binaryMessenger;

    public PlaneProxyFlutterApi(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
