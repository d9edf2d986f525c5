// Stand-in for the realtime database client's query specification.
package query;

import database.Path;

public final class QueryParams {
    public final Path path;

    private QueryParams(Path path) {
        this.path = path;
    }

    // The unfiltered query at a path.
    public static QueryParams defaultAt(Path path) {
        return new QueryParams(path);
    }
}
