// Stand-in for the pigeon host-side plane API: the instance manager and the Dart-side API it announces through.
package proxy;

import messaging.BinaryMessenger;
import pigeon.InstanceManager;
import pigeon.PlaneProxyFlutterApi;

public final class PlaneProxyApi {
    public final InstanceManager instanceManager;
    public final PlaneProxyFlutterApi flutterApi;

    // kind names the generated-code site that built it; nothing reads it.
    public PlaneProxyApi(BinaryMessenger binaryMessenger, InstanceManager instanceManager, int kind) {
        this.instanceManager = instanceManager;
        this.flutterApi = new PlaneProxyFlutterApi(binaryMessenger);
    }
}
