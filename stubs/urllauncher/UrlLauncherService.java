// Stand-in for the url-launcher plug-in's host api.
package urllauncher;

import java.util.Map;

public interface UrlLauncherService {
    Boolean canLaunchUrl(String url);

    Boolean launchUrl(String url, Map<String, String> headers);

    Boolean openUrlInApp(String url, Boolean allowCustomTab, Map<String, String> headers);

    Boolean supportsCustomTabs();

    void closeWebView();
}
