// Stand-in for the service-loader interface of extension providers.
package extension;

public interface ExtensionProvider {
}
