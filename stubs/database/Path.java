// Stand-in for the realtime database client's location path.
package database;

import java.util.ArrayList;
import java.util.List;

public record Path(List<String> segments) {
    public Path(String... segments) {
        this(List.of(segments));
    }

    public Path child(Path p) {
        List<String> s = new ArrayList<>(segments);
        s.addAll(p.segments);
        return new Path(List.copyOf(s));
    }
}
