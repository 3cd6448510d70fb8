// Stand-in for Minecraft's Player and its 36-slot Inventory; messages are printed.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Player {
    public final List<ItemStack> dropped = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Inventory inventory = new Inventory();
    private final String name;
    private final UUID uuid;

    public Player(String name) { this.name = name; uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public String getScoreboardName() { return name; }
    public UUID getUUID() { return uuid; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public Inventory getInventory() { return inventory; }
    /**
     * This stub only records the stack and ignores throwRandomly, while Minecraft spawns the stack
     * in the world as an item entity.
     */
    public void drop(ItemStack stack, boolean throwRandomly) { dropped.add(stack); }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
        System.out.println("[to " + name + (actionBar ? ", action bar] " : "] ") + message);
    }

    public String toString() { return name + ": equipment " + equipment + ", inventory " + inventory.items + ", dropped " + dropped; }

    public static class Inventory {
        public final List<ItemStack> items = new ArrayList<>();

        /**
         * Each stack is appended as a new entry up to 36, without merging into matching stacks as
         * Minecraft's inventory does.
         */
        public boolean add(ItemStack stack) { return items.size() < 36 && items.add(stack); }
    }
}
