// Stand-in for the lifecycle binding's completion hook, which closes its owner's channel.
package binding;

import app.camera2.CameraPluginHandler;
import errors.ErrorReporter;
import provider.CameraRepository;

public final class BoundHandler implements Runnable {
    public final CameraRepository repository;
    public final CameraPluginHandler owner;
    public final DefaultOptions options;
    public final int flags;

    public BoundHandler(CameraRepository repository, CameraPluginHandler owner, DefaultOptions options, int flags) {
        this.repository = repository;
        this.owner = owner;
        this.options = options;
        this.flags = flags;
    }

    @Override
    public void run() {
        ((ErrorReporter.Channel) owner.tertiary).close();
    }
}
