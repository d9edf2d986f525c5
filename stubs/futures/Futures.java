// Stand-in for the futures library's chaining helpers, over CompletableFuture.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class Futures {
    public interface AsyncFunction {
        CompletableFuture apply(Object input);
    }

    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }

    // A failure of input, or one thrown by function, fails the returned future.
    public static CompletableFuture transformAsync(CompletableFuture<?> input, AsyncFunction function, Executor executor) {
        return input.thenComposeAsync(function::apply, executor);
    }

    public static void addCallback(CompletableFuture<?> future, Callback callback, Executor executor) {
        future.whenCompleteAsync((result, error) -> {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error instanceof CompletionException ? error.getCause() : error);
            }
        }, executor);
    }
}
