// Stand-in for Minecraft's server: players, commands and tick count.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    int tickCount;

    public int getTickCount() { return tickCount; }
    public PlayerList getPlayerList() { return playerList; }

    public static class PlayerList {
        private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

        public List<ServerPlayer> getPlayers() { return players; }

        public ServerPlayer getPlayerByName(String name) {
            return players.stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElse(null);
        }
    }
}
