// Stand-in for the camera library's transform geometry helpers.
package transform;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public final class TransformUtils {
    // The source is mapped here to be rotated and mirrored about its centre.
    public static final RectF BASE_RECT = new RectF(-1, -1, 1, 1);

    // Maps source onto target, turning the content clockwise by rotationDegrees and flipping it
    // horizontally when mirroring.
    public static Matrix getRectToRect(int rotationDegrees, RectF source, RectF target, boolean mirroring) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, BASE_RECT, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (mirroring) {
            matrix.postScale(-1, 1);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(BASE_RECT, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }

    public static Size rotateSize(int rotationDegrees, Size size) {
        // No check that rotationDegrees is a multiple of 90, unlike the library, which throws;
        // here 45 swaps the sides like 90.
        return rotationDegrees % 180 == 0 ? size : new Size(size.getHeight(), size.getWidth());
    }

    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    // Sides of a may be one pixel off from rounding a crop.
    public static boolean isAspectRatioMatching(Size a, Size b) {
        float ratio = (float) b.getWidth() / b.getHeight();
        return ratio >= (a.getWidth() - 1f) / (a.getHeight() + 1f)
                && ratio <= (a.getWidth() + 1f) / Math.max(1f, a.getHeight() - 1f);
    }
}
