/*
 * Empty interface: it names a type but requires no methods.
 */
package app.camera;

public interface SizeSelector {
}
