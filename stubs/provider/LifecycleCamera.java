// Stand-in for the camera library's lifecycle camera: one camera used by one lifecycle owner.
package provider;

import androidx.lifecycle.LifecycleOwner;
import app.camera.BoundCamera;
import core.UseCase;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LifecycleCamera {
    public final LifecycleOwner owner;
    public final BoundCamera camera;
    public final Set<UseCase> useCases = new LinkedHashSet<>();

    public LifecycleCamera(LifecycleOwner owner, BoundCamera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    public boolean isBound(UseCase useCase) {
        return useCases.contains(useCase);
    }
}
