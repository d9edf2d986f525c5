// Stand-in for the image-picker plug-in's host api.
package imagepicker;

import java.util.List;
import java.util.Map;

public interface ImagePickerService {
    List<String> pickImages(String source, Map<String, Object> options, Boolean allowMultiple);

    List<String> pickVideos(String source, Map<String, Object> options, Boolean allowMultiple);

    List<String> pickMedia(Map<String, Object> options, Boolean allowMultiple);

    Map<String, Object> retrieveLostResults();
}
