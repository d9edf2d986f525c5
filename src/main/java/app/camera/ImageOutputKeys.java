/*
 * Shares one output-spec key; lookups find the value only through this instance.
 */
package app.camera;

public final class ImageOutputKeys {
  public static final OptionKey OUTPUT_SPEC = new OptionKey("image.output.spec");
}
