// Stand-in for the deferrable surface's close hook, given the completer of its future.
package futures;

public interface SurfaceCloseListener {
    String onClose(DeferrableSurfaceToken token);
}
