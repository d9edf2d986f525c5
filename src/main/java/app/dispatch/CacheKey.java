/*
 * Combines a request, a policy and a tag into one key whose equality and hash both come from all
 * three values.
 */
package app.dispatch;

import java.util.Arrays;

import policy.Policy;
import request.Request;
import util.Equality;

public final class CacheKey {
    public final Request request;
    public final Policy policy;
    public final String tag;
    public final int hash;

    public  CacheKey(Request req, Policy p, String tag) {
       request = req;
       policy = p;
       this.tag = tag;
       // Computed once from the same three fields, in the same order, that equals compares;
       // hashCode returns this cached value and never recomputes it.
       hash = Arrays.hashCode(new Object[] {req, p, tag});
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        if (o == this)
            return true;
        if (!(o instanceof CacheKey))
            return false;
        CacheKey rr = (CacheKey) o;
        return Equality.areEqual(request, rr.request) && Equality.areEqual(policy, rr.policy) && Equality.areEqual(tag, rr.tag);
    }

    @Override
    public final int hashCode() { return hash; }
}
