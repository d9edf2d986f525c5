// Stand-in for the image-picker plug-in's codec; its calls pass only standard values.
package imagepicker;

import messaging.StandardMessageCodec;

public final class ImagePickerCodec extends StandardMessageCodec {
    public static final ImagePickerCodec INSTANCE = new ImagePickerCodec();
}
