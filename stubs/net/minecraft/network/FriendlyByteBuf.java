// Stand-in for Minecraft's FriendlyByteBuf: strings are read back in the order they were written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class FriendlyByteBuf {
    private final Queue<String> strings = new ArrayDeque<>();

    public void writeUtf(String value) { strings.add(value); }
    public String readUtf() { return strings.remove(); }
}
