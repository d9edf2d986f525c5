// Stand-in for the lifecycle binding's result callback; its holder only stores it.
package binding;

public interface ResultCallback {
}
