// Stand-in for an image request's cache policy; the cache key only holds and compares it.
package policy;

public final class Policy {
}
