// Stand-in for the realtime database client's write completion listener.
package tags;

import api.DatabaseError;
import database.Path;

public interface Tag {
    void onComplete(DatabaseError error, Path path);
}
