// Stand-in for the camera library's small collection and executor helpers.
package core;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public final class UseCases {
    public static List listOf(UseCase... useCases) {
        return Arrays.asList(useCases);
    }

    // Runs each task at once on the calling thread.
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
