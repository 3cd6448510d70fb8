// Stand-in for the game and NeoForge: loads the named mods, runs a server and one local client from console lines.
package net.minecraft.server;

import com.google.gson.Gson;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import commonnetwork.api.Network;
import dev.architectury.event.events.client.ClientTooltipEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.common.Mod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

public class Main {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static final String USAGE = "Usage: /COMMAND | join NAME | hold NAME ITEM | give NAME ITEM | wear NAME head|chest|legs|feet ITEM | use NAME | tick N | show NAME | tooltip ITEM";

    /**
     * Reads test lines from standard input, unlike the game's Main, which starts a dedicated
     * server from command-line options.
     */
    public static void main(String[] args) throws Exception {
        start(args);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) run(in.nextLine().trim().split("\\s+"));
        LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(SERVER);
        System.exit(0);
    }

    @SuppressWarnings("unchecked")
    public static void start(String... modClasses) throws Exception {
        Platform.environment = Env.CLIENT;
        for (String name : modClasses) {
            Class<?> mod = Class.forName(name);
            String lang = "/assets/" + mod.getAnnotation(Mod.class).value() + "/lang/en_us.json";
            Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(mod.getResourceAsStream(lang)), Map.class));
            mod.getConstructor().newInstance();
        }
        CommandRegistrationEvent.EVENT.invoker().register(SERVER.dispatcher, new CommandBuildContext(), Commands.CommandSelection.INTEGRATED);
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(SERVER);
    }

    static void run(String... words) {
        // Queued server tasks run only here and after each tick, whereas the game drains them
        // continually in its server loop.
        SERVER.runTasks();
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "hold" -> player(words[1]).setItemSlot(EquipmentSlot.MAINHAND, stack(words[2]));
                case "give" -> player(words[1]).getInventory().add(stack(words[2]));
                case "wear" -> player(words[1]).setItemSlot(EquipmentSlot.valueOf(words[2].toUpperCase()), stack(words[3]));
                case "use" -> System.out.println(use(player(words[1])));
                case "tick" -> tick(Integer.parseInt(words[1]));
                case "show" -> System.out.println(player(words[1]));
                case "tooltip" -> System.out.println("Tooltip of " + words[1] + ": " + tooltip(stack(words[1])));
                default -> {
                    if (words[0].startsWith("/")) SERVER.dispatcher.execute(String.join(" ", words).substring(1), new CommandSourceStack(SERVER, 4));
                    else System.out.println(USAGE);
                }
            }
        } catch (CommandSyntaxException | IllegalArgumentException e) {
            System.out.println("Error: " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
    }

    public static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(name);
        SERVER.getPlayerList().getPlayers().add(player);
        if (Network.localPlayer == null) Network.localPlayer = player;
        System.out.println(name + " joined the game" + (player == Network.localPlayer ? " as the local client's player" : ""));
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        return player;
    }

    static ServerPlayer player(String name) {
        ServerPlayer player = SERVER.getPlayerList().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("Unknown player " + name);
        return player;
    }

    public static ItemStack stack(String id) throws CommandSyntaxException {
        return new ItemStack(ItemArgument.item(null).parse(id).getItem());
    }

    public static Map<String, Object> use(ServerPlayer player) {
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("right-click item", InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, MAIN_HAND));
        results.put("right-click block", InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, MAIN_HAND, null, null));
        results.put("left-click block", InteractionEvent.LEFT_CLICK_BLOCK.invoker().click(player, MAIN_HAND, null, null));
        results.put("attack entity", PlayerEvent.ATTACK_ENTITY.invoker().attack(player, null, null, MAIN_HAND, null));
        results.put("interact entity", InteractionEvent.INTERACT_ENTITY.invoker().interact(player, null, MAIN_HAND));
        return results;
    }

    public static void tick(int count) {
        // A tick here only fires SERVER_PRE and runs queued tasks; the game's tick also updates
        // worlds and entities.
        for (int i = 0; i < count; i++, SERVER.tickCount++, SERVER.runTasks()) TickEvent.SERVER_PRE.invoker().tick(SERVER);
    }

    public static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Only listener lines are collected; the game's tooltip begins with the item's name.
        ClientTooltipEvent.ITEM.invoker().append(stack, lines, null, null);
        return lines;
    }
}
