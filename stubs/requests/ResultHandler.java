// Stand-in for the realtime database client's server request result callback.
package requests;

public interface ResultHandler {
    // status is null on success.
    void handleResult(String status, String reason);
}
