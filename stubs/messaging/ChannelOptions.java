// Stand-in for a method channel's options: the codec its calls and replies travel in.
package messaging;

public final class ChannelOptions {
    public static final ChannelOptions DEFAULT = new ChannelOptions(StandardMessageCodec.INSTANCE);

    public final MessageCodec codec;

    public ChannelOptions(MessageCodec codec) {
        this.codec = codec;
    }
}
