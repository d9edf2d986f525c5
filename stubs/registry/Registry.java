// Stand-in for the engine's process-wide registry of shared services.
package registry;

public final class Registry {
    private static final Registry INSTANCE = new Registry();

    public static Registry instance() {
        return INSTANCE;
    }
}
