// Stand-in for the lifecycle binding's default options.
package binding;

public final class DefaultOptions {
    public static final DefaultOptions SHARED = new DefaultOptions();
}
