// Stand-in for a listenable future of a session's result.
package async;

import java.util.concurrent.Future;

public interface ResultFuture extends Future<Object> {
}
