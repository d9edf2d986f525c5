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
        // Flutter's codec fills a direct buffer in native byte order, but here a heap array is
        // wrapped and written big-endian.
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        // Flutter's version advances the buffer and rejects trailing bytes, but this one reads a
        // duplicate and ignores them.
        return message == null ? null : read(message.duplicate());
    }

    // Tags: 0 null, 1 true, 2 false, 3 int, 4 long, 6 double, 7 string, 8 bytes, 12 list, 13 map.
    private static void write(DataOutputStream out, Object v) throws IOException {
        if (v == null || v instanceof Boolean) {
            out.write(v == null ? 0 : (Boolean) v ? 1 : 2);
        } else if (v instanceof Integer i) {
            out.write(3);
            out.writeInt(i);
        } else if (v instanceof Long l) {
            out.write(4);
            out.writeLong(l);
        } else if (v instanceof Double d) {
            out.write(6);
            out.writeDouble(d);
        } else if (v instanceof String || v instanceof byte[]) {
            byte[] b = v instanceof String s ? s.getBytes(StandardCharsets.UTF_8) : (byte[]) v;
            out.write(v instanceof String ? 7 : 8);
            // Flutter writes sizes below 254 in one byte and larger ones after a 254 or 255
            // marker, but this one always writes four bytes.
            out.writeInt(b.length);
            out.write(b);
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

    private static Object read(ByteBuffer in) {
        byte tag = in.get();
        int n = tag > 6 ? in.getInt() : 0; // a length or count follows tags 7 to 13
        return switch (tag) {
            case 0 -> null;
            case 1 -> true;
            case 2 -> false;
            case 3 -> in.getInt();
            case 4 -> in.getLong();
            case 6 -> in.getDouble();
            case 7, 8 -> {
                byte[] b = new byte[n];
                in.get(b);
                yield tag == 7 ? new String(b, StandardCharsets.UTF_8) : b;
            }
            case 12 -> {
                List<Object> list = new ArrayList<>();
                while (n-- > 0) {
                    list.add(read(in));
                }
                yield list;
            }
            case 13 -> {
                Map<Object, Object> map = new HashMap<>();
                while (n-- > 0) {
                    map.put(read(in), read(in));
                }
                yield map;
            }
            default -> throw new IllegalArgumentException("Message corrupted, unknown tag " + tag);
        };
    }
}
