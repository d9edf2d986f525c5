// Stand-in for the string helpers the generated channel code calls.
package channels;

public final class ChannelNames {
    // An empty suffix leaves the name as it is.
    public static String withSuffix(String name, String suffix) {
        return suffix.isEmpty() ? name : name + "." + suffix;
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
