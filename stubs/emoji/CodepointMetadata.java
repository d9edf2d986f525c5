// Stand-in for one emoji's metadata, read from the font data its repository holds.
package emoji;

import app.camera2.CameraPluginHandler;
import fonts.FontData;

public final class CodepointMetadata {
    private final FontData data;
    private final int index;

    public CodepointMetadata(CameraPluginHandler repository, int index) {
        this.data = (FontData) repository.primary;
        this.index = index;
    }

    public int getId() {
        return data.ids[index];
    }

    public int getCodepointsLength() {
        return data.codepoints[index].length;
    }

    public int getCodepointAt(int i) {
        return data.codepoints[index][i];
    }
}
