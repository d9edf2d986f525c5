// Stand-in for the platform's built-in service provider.
package platform;

import service.ServiceProvider;

public final class PlatformServiceProvider implements ServiceProvider {
}
