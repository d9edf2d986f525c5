// Stand-in for the camera library's input close hook of a processing node.
package processing;

// Kind 0, the only one: the outputs cannot outlive the input that feeds them, so closing the input
// closes every output of the map.
public final class FinisherResultListener implements Runnable {
    private final OutputResultMap results;

    public FinisherResultListener(int kind, OutputResultMap results) {
        this.results = results;
    }

    @Override
    public void run() {
        results.closeOutputs();
    }
}
