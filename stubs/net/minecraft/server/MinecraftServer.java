// Stand-in for Minecraft's server: players, commands, tick count and tasks handed to its thread.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * tickCount stays zero unless code in this package sets it, while Minecraft's server raises it
 * every tick.
 */
public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread thread = Thread.currentThread();
    int tickCount;

    public int getTickCount() { return tickCount; }
    public PlayerList getPlayerList() { return playerList; }
    public void execute(Runnable task) { if (Thread.currentThread() == thread) task.run(); else tasks.add(task); }
    void runTasks() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }

    public static class PlayerList {
        private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

        public List<ServerPlayer> getPlayers() { return players; }

        public ServerPlayer getPlayerByName(String name) {
            // Names are compared case-sensitively here, unlike Minecraft, which ignores case.
            return players.stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElse(null);
        }
    }
}
