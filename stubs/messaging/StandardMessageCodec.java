// Stand-in for the engine's standard message codec: a typed binary form of plain values.
package messaging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return message == null ? null : read(message.duplicate());
    }

    // Tags: 0 null, 1 true, 2 false, 3 int, 4 long, 6 double, 7 string, 8 bytes, 12 list, 13 map.
    private static void write(DataOutputStream out, Object v) throws IOException {
        if (v == null) {
            out.write(0);
        } else if (v instanceof Boolean b) {
            out.write(b ? 1 : 2);
        } else if (v instanceof Integer i) {
            out.write(3);
            out.writeInt(i);
        } else if (v instanceof Long l) {
            out.write(4);
            out.writeLong(l);
        } else if (v instanceof Double d) {
            out.write(6);
            out.writeDouble(d);
        } else if (v instanceof String s) {
            out.write(7);
            writeBytes(out, s.getBytes(StandardCharsets.UTF_8));
        } else if (v instanceof byte[] b) {
            out.write(8);
            writeBytes(out, b);
        } else if (v instanceof List<?> list) {
            out.write(12);
            out.writeInt(list.size());
            for (Object o : list) {
                write(out, o);
            }
        } else if (v instanceof Map<?, ?> map) {
            out.write(13);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + v);
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b.length);
        out.write(b);
    }

    private static byte[] bytes(ByteBuffer in) {
        byte[] b = new byte[in.getInt()];
        in.get(b);
        return b;
    }

    private static Object read(ByteBuffer in) {
        byte tag = in.get();
        switch (tag) {
            case 0: return null;
            case 1: return true;
            case 2: return false;
            case 3: return in.getInt();
            case 4: return in.getLong();
            case 6: return in.getDouble();
            case 7: return new String(bytes(in), StandardCharsets.UTF_8);
            case 8: return bytes(in);
            case 12: {
                List<Object> list = new ArrayList<>();
                for (int n = in.getInt(); n > 0; n--) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                Map<Object, Object> map = new HashMap<>();
                for (int n = in.getInt(); n > 0; n--) {
                    map.put(read(in), read(in));
                }
                return map;
            }
            default: throw new IllegalArgumentException("Message corrupted, unknown tag " + tag);
        }
    }
}
