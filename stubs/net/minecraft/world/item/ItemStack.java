// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public record ItemStack(Item getItem) {
    public static final ItemStack EMPTY = new ItemStack(null);

    /**
     * A stack is empty only when its item is null, and no count is kept.
     */
    public boolean isEmpty() { return getItem == null; }
    public String toString() { return isEmpty() ? "air" : BuiltInRegistries.ITEM.getKey(getItem).toString(); }
}
