// Stand-in for Minecraft's FriendlyByteBuf: length-prefixed UTF-8 strings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer readable;

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
    }

    public String readUtf() {
        if (readable == null) readable = ByteBuffer.wrap(written.toByteArray());
        byte[] bytes = new byte[readable.getInt()];
        readable.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
