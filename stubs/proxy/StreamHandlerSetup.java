// Stand-in for an event channel's stream-handler setup; its holder only stores it.
package proxy;

public interface StreamHandlerSetup {
}
