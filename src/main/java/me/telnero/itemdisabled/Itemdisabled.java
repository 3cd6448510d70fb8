/*
 * Sets up the server-side rules for disabled items. It loads the disabled-item list, starts its
 * file watcher and registers event handlers. Each interaction handler checks the stack involved
 * through ItemDisabledAPI; on a match it shows a red action-bar message and cancels the action. On
 * player join, and after every reload, the entries that apply to a player (global ones or ones
 * matching their UUID) are turned into JSON with Gson and sent in a SyncItemsPacket. The server
 * reference is set when the server starts and cleared when it stops, and it is shared by the
 * reload listener and the sync methods.
 */
package me.telnero.itemdisabled;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import commonnetwork.api.Network;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import java.util.List;
import java.util.stream.Collectors;

import me.telnero.itemdisabled.api.ItemDisabledAPI;
import me.telnero.itemdisabled.command.ItemdisabledCommand;
import me.telnero.itemdisabled.data.DisabledItemEntry;
import me.telnero.itemdisabled.data.ItemDisabledManager;
import me.telnero.itemdisabled.network.NetworkHandler;
import me.telnero.itemdisabled.network.SyncItemsPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class Itemdisabled {
    public static final String MOD_ID = "itemdisabled";
    /**
     * Null while no server is running, so a reload in that window syncs nothing.
     */
    private static MinecraftServer currentServer;
    private static final Gson GSON = new GsonBuilder().create();

    /**
     * Every call registers each handler again, so this is meant to run once at mod startup.
     */
    public static void init() {
        NetworkHandler.init();
        ItemDisabledManager.load();
        ItemDisabledManager.setupWatcher();
        // Any reload from the watched file resends the list to every online player, so client
        // tooltips stay current; the watcher thread hands this to the server thread.
        ItemDisabledManager.setOnReloadListener(v -> {
            // The field is copied to a local so that a server stop between the null check and the
            // call cannot turn it into a null dereference.
            MinecraftServer server = currentServer;
            if (server != null) {
                server.execute(Itemdisabled::syncAllPlayers);
            }
        });

        // The supplier-of-runnable form keeps the client-only class from being loaded on a
        // dedicated server.
        EnvExecutor.runInEnv(Env.CLIENT, () -> ItemdisabledClient::init);

        LifecycleEvent.SERVER_STARTING.register(server -> currentServer = server);
        LifecycleEvent.SERVER_STOPPED.register(server -> currentServer = null);

        PlayerEvent.PLAYER_JOIN.register(Itemdisabled::syncPlayer);

        TickEvent.SERVER_PRE.register(server -> {
            // Expired entries are purged every 100 ticks, which is about every 5 seconds at 20
            // ticks per second.
            if (server.getTickCount() % 100 == 0) {
                ItemDisabledManager.cleanExpired();
            }
            // Move disabled armor out of the armor slots
            for (var player : server.getPlayerList().getPlayers()) {
                for (var slot : EquipmentSlot.values()) {
                    // Only the humanoid armor slots are scanned; hand slots and other slots are
                    // left alone here.
                    if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
                        var stack = player.getItemBySlot(slot);
                        if (ItemDisabledAPI.isDisabled(stack, player)) {
                            // The slot is emptied before the stack is re-inserted, so the item is
                            // moved rather than copied.
                            player.setItemSlot(slot, ItemStack.EMPTY);
                            // add returns false when the stack does not fully fit, and what is
                            // left is then dropped into the world.
                            if (!player.getInventory().add(stack)) {
                                player.drop(stack, false);
                            }
                            player.displayClientMessage(Component.translatable("itemdisabled.actionbar.disabled").withStyle(ChatFormatting.RED), true);
                        }
                    }
                }
            }
        });

        CommandRegistrationEvent.EVENT.register(ItemdisabledCommand::register);

        // FAIL cancels the use; PASS lets other handlers and vanilla behaviour go on.
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            var stack = player.getItemInHand(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.displayClientMessage(Component.translatable("itemdisabled.actionbar.disabled").withStyle(ChatFormatting.RED), true);
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });

        InteractionEvent.RIGHT_CLICK_BLOCK.register((player, hand, pos, face) -> {
            var stack = player.getItemInHand(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.displayClientMessage(Component.translatable("itemdisabled.actionbar.disabled").withStyle(ChatFormatting.RED), true);
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });

        InteractionEvent.LEFT_CLICK_BLOCK.register((player, hand, pos, face) -> {
            // Left clicks always check the main hand, whatever hand the event reports.
            var stack = player.getMainHandItem();
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.displayClientMessage(Component.translatable("itemdisabled.actionbar.disabled").withStyle(ChatFormatting.RED), true);
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });

        PlayerEvent.ATTACK_ENTITY.register((player, level, entity, hand, hitResult) -> {
            var stack = player.getItemInHand(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.displayClientMessage(Component.translatable("itemdisabled.actionbar.disabled").withStyle(ChatFormatting.RED), true);
                // interruptFalse stops the attack from going through.
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });

        InteractionEvent.INTERACT_ENTITY.register((player, entity, hand) -> {
            var stack = player.getItemInHand(hand);
            if (ItemDisabledAPI.isDisabled(stack, player)) {
                player.displayClientMessage(Component.translatable("itemdisabled.actionbar.disabled").withStyle(ChatFormatting.RED), true);
                return EventResult.interruptFalse();
            }
            return EventResult.pass();
        });
    }

    /**
     * Example: with entries targeted at "global", player A's UUID and player B's UUID, player A
     * receives only the first two. Each client is sent only the entries that concern it.
     */
    private static void syncPlayer(ServerPlayer player) {
        String uuidStr = player.getUUID().toString();
        List<DisabledItemEntry> relevantEntries = ItemDisabledManager.getEntries().stream()
                .filter(e -> e.getTarget().equals("global") || e.getTarget().equals(uuidStr))
                .collect(Collectors.toList());

        String json = GSON.toJson(relevantEntries);
        Network.getNetworkHandler().sendToClient(new SyncItemsPacket(json), player);
    }

    /**
     * Called on the server thread through server.execute from the reload listener.
     */
    private static void syncAllPlayers() {
        if (currentServer != null) {
            for (var player : currentServer.getPlayerList().getPlayers()) {
                syncPlayer(player);
            }
        }
    }
}
