// Stand-in for Minecraft's BuiltInRegistries: a handful of vanilla items.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        for (String id : "stone apple bow diamond_sword diamond_helmet diamond_chestplate diamond_leggings diamond_boots".split(" ")) {
            ITEM.entries.put(ResourceLocation.fromNamespaceAndPath("minecraft", id), new Item());
        }
    }

    public static class Registry<T> {
        private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

        /**
         * Unknown ids give null here; the game's defaulted item registry gives air instead.
         */
        public T get(ResourceLocation id) { return entries.get(id); }

        public ResourceLocation getKey(T value) {
            return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
