// Stand-in for the emoji metadata trie, keyed by codepoint at each level.
package emoji;

import java.util.HashMap;

public final class MetadataTable {
    private final HashMap<Integer, MetadataTable> children;
    private CodepointMetadata data;

    public MetadataTable(int capacity) {
        children = new HashMap<>(capacity);
    }

    /** Stores the entry at the node reached by its codepoints start..end (inclusive). */
    public void put(CodepointMetadata metadata, int start, int end) {
        MetadataTable child = children.computeIfAbsent(metadata.getCodepointAt(start), k -> new MetadataTable(1));
        if (start < end) {
            child.put(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }

    /** The entry whose whole sequence is the given codepoints, or null. */
    public CodepointMetadata find(int... codepoints) {
        MetadataTable node = this;
        for (int c : codepoints) {
            node = node.children.get(c);
            if (node == null) {
                return null;
            }
        }
        return node.data;
    }
}
