// Stand-in for the shared-preferences plug-in's host api.
package preferences;

import java.util.List;
import java.util.Map;

public interface SharedPreferencesService {
    Boolean remove(String key);

    Boolean setBool(String key, Boolean value);

    Boolean setString(String key, String value);

    Boolean setInt(String key, Long value);

    Boolean setDouble(String key, Double value);

    Boolean setEncodedStringList(String key, String value);

    Boolean setDeprecatedStringList(String key, List<String> value);

    // A null allowList allows every key that starts with prefix.
    Boolean clear(String prefix, List<String> allowList);

    Map<String, Object> getAll(String prefix, List<String> allowList);
}
