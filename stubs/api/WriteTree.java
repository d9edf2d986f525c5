// Stand-in for the realtime database client's reference to a location.
package api;

import database.Path;
import database.Repo;

public final class WriteTree {
    public final Repo repo;
    public final Path path;

    public WriteTree(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }
}
