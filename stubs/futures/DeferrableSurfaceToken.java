// Stand-in for the futures library's completer: whoever holds it finishes a pending operation.
package futures;

import java.util.concurrent.CompletableFuture;

public final class DeferrableSurfaceToken {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable error) {
        future.completeExceptionally(error);
    }
}
