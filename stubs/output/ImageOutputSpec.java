// Stand-in for the camera library's image output settings.
package output;

public final class ImageOutputSpec {
    public static final ImageOutputSpec DEFAULT = new ImageOutputSpec();
}
