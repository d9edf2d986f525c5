// Stand-in for the engine's own binary messenger, on which the system channels are served.
package engine;

import messaging.MessengerHost;

public final class EngineBridge extends MessengerHost {
}
