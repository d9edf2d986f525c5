/*
 * Registers result callbacks on chosen executors, releases them, and exposes the underlying result
 * future.
 */
package app.camera;

import async.ResultFuture;

import java.util.concurrent.Executor;

public interface SessionController {
   void addListener(ResultCallback callback, Executor executor);

   ResultFuture getFuture();

   void release(ResultCallback callback);
}
