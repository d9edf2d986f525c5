// Stand-in for the camera library's image: its planes.
package core;

public final class ImageProxy {
    private final ImagePlane[] planes;

    public ImageProxy(ImagePlane... planes) {
        this.planes = planes;
    }

    public ImagePlane[] getPlanes() {
        return planes;
    }
}
