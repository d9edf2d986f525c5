// Stand-in for the service-loader interface of service providers.
package service;

public interface ServiceProvider {
}
