// Stand-in for Minecraft's Item, with its tooltip context.
package net.minecraft.world.item;

public class Item { public interface TooltipContext {} }
