/*
 * join concatenates its parts with no separator; a null part is appended as the text null.
 */
package app.camera2;

/**
 * String helpers for the request builders.
 */
public final class Strings {
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
