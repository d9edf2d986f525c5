// Stand-in for the image-picker plug-in's codec: standard values only.
package imagepicker;

import messaging.StandardMessageCodec;

public final class ImagePickerCodec extends StandardMessageCodec {
    public static final ImagePickerCodec INSTANCE = new ImagePickerCodec();
}
