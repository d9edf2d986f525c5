// Stand-in for a method channel's options: the codec its calls and replies travel in.
package messaging;

public final class ChannelOptions {
    public static final ChannelOptions DEFAULT = new ChannelOptions();

    public final MessageCodec codec = StandardMessageCodec.INSTANCE;
}
