// Stand-in for Minecraft's CommandSourceStack; feedback is printed.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer getServer, int permissionLevel) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * Only prints; the game messages the source and, if broadcastToAdmins, operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { System.out.println("[to Server] " + message.get()); }
}
