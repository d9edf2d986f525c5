// Stand-in for the platform's built-in extension provider.
package platform;

import extension.ExtensionProvider;

public final class PlatformExtensionProvider implements ExtensionProvider {
}
