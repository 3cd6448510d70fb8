// Stand-in for Minecraft's ItemInput.
package net.minecraft.commands.arguments.item;

public record ItemInput(net.minecraft.world.item.Item getItem) {}
