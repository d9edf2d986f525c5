// Stand-in for an emoji font's metadata list: per entry, its id codepoint and its codepoint sequence.
package fonts;

public final class FontData {
    public final int[] ids;
    public final int[][] codepoints;

    public FontData(int[] ids, int[][] codepoints) {
        this.ids = ids;
        this.codepoints = codepoints;
    }

    public int count() {
        return ids.length;
    }
}
