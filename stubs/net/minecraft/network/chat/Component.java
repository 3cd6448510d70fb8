// Stand-in for Minecraft's Component: a key translated through the loaded lang file.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANG = new HashMap<>();
    private final String key;
    private ChatFormatting style;

    private Component(String key) { this.key = key; }
    public static Component translatable(String key) { return new Component(key); }
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }
    public String getString() { return LANG.getOrDefault(key, key); }

    /**
     * Style shows as tags here; the game's toString prints the component's structure instead.
     */
    public String toString() { return style == null ? getString() : "<" + style + ">" + getString() + "</" + style + ">"; }
}
