// Stand-in for the path-provider plug-in's host api.
package pathprovider;

import java.util.List;

public interface PathProviderService {
    String getTemporaryPath();

    String getApplicationSupportPath();

    String getApplicationDocumentsPath();

    String getApplicationCachePath();

    String getExternalStoragePath();

    List<String> getExternalCachePaths();

    List<String> getExternalStoragePaths(String directory);
}
