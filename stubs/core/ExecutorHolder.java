// Stand-in for the camera library's default executor, handed in by the caller.
package core;

import java.util.concurrent.Executor;

public interface ExecutorHolder extends Executor {
}
