// Stand-in for an image request; the cache key only holds and compares it.
package request;

public final class Request {
}
