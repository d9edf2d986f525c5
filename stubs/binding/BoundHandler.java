// Stand-in for the lifecycle binding's completion hook, which closes its owner's channel.
package binding;

import app.camera2.CameraPluginHandler;
import errors.ErrorReporter;
import provider.CameraRepository;

public final class BoundHandler implements Runnable {
    private final CameraPluginHandler owner;

    // The repository, options and flags only name the binding; closing needs the owner alone.
    public BoundHandler(CameraRepository repository, CameraPluginHandler owner, DefaultOptions options, int flags) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ErrorReporter.Channel) owner.tertiary).close();
    }
}
