/*
 * Drives the mod end to end: Main is started with the NeoForge mod class, Alex and Bob join, and
 * each test works through itemdisabled commands, the public API, the items file and counted server
 * ticks. Alex joins first, so Network treats him as the local client's player, and only his synced
 * entries reach ClientDisabledItemManager. Before each test the server's entry list is emptied and
 * saved, so no test inherits another's entries. The players are created once, so their slots and
 * inventories carry over from test to test.
 */
package me.telnero.itemdisabled;

import static dev.architectury.event.EventResult.INTERRUPT_FALSE;
import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.PASS;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.EventResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.telnero.itemdisabled.api.ItemDisabledAPI;
import me.telnero.itemdisabled.client.ClientDisabledItemManager;
import me.telnero.itemdisabled.data.ItemDisabledManager;
import me.telnero.itemdisabled.neoforge.ItemdisabledNeoForge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemDisabledTest {
    /**
     * Resolved against the working directory, as the platform's config folder is, so both name the
     * same file.
     */
    static final Path ITEMS = Path.of("config/ItemDisabled/items.json");
    static ServerPlayer alex;
    static ServerPlayer bob;

    @BeforeAll
    static void start() throws Exception {
        Main.start(ItemdisabledNeoForge.class.getName());
        alex = Main.join("Alex");
        bob = Main.join("Bob");
    }

    @BeforeEach
    void clearEntries() {
        ItemDisabledManager.getEntries().clear();
        ItemDisabledManager.save();
    }

    /**
     * Prefixes the root literal and runs at the given permission level; a refused requirement or a
     * bad argument surfaces as CommandSyntaxException.
     */
    static void command(String line, int permissionLevel) throws CommandSyntaxException {
        Main.SERVER.dispatcher.execute("itemdisabled " + line, new CommandSourceStack(Main.SERVER, permissionLevel));
    }

    @Test
    void disableGlobalOrForOnePlayer() throws Exception {
        ItemStack bow = Main.stack("minecraft:bow");
        // Arguments go item, duration, player; the later bare "bow" must resolve to minecraft:bow,
        // and level 2 must be enough to disable.
        command("disable minecraft:bow 60 Bob", 4);
        assertTrue(ItemDisabledAPI.isDisabled(bow, bob));
        assertFalse(ItemDisabledAPI.isDisabled(bow, alex));
        command("disable bow", 2);
        assertTrue(ItemDisabledAPI.isDisabled(bow, alex));
    }

    @Test
    void commandRefusesLowPermissionAndBadArguments() {
        assertThrows(CommandSyntaxException.class, () -> command("disable minecraft:bow", 1));
        // -1 passes in other tests, so -5 must fail the duration's lower bound even at full
        // permission.
        assertThrows(CommandSyntaxException.class, () -> command("disable minecraft:bow -5", 4));
        // Neither refused command may leave an entry behind.
        assertTrue(ItemDisabledManager.getEntries().isEmpty());
    }

    @Test
    void enableGloballyLeavesPlayerEntries() throws Exception {
        ItemStack stone = Main.stack("minecraft:stone");
        command("disable minecraft:stone", 4);
        command("disable minecraft:stone -1 Bob", 4);
        // Enabling without a player must remove only the global entry and keep Bob's own one.
        command("enable minecraft:stone", 4);
        assertFalse(ItemDisabledAPI.isDisabled(stone, alex));
        assertTrue(ItemDisabledAPI.isDisabled(stone, bob));
    }

    @Test
    void entriesAreSavedAndLoadedAtStartButNotFromMalformedFile() throws Exception {
        command("disable minecraft:bow 60 Bob", 4);
        String saved = Files.readString(ITEMS);
        // The space after the colon means the file is expected to be pretty-printed; the second
        // argument is the text shown when the check fails.
        assertTrue(saved.contains("\"item\": \"minecraft:bow\"") && saved.contains(bob.getUUID().toString()), saved);
        Files.writeString(ITEMS, "[{\"item\":\"minecraft:apple\",\"target\":\"" + bob.getUUID() + "\",\"expirationTime\":-1}]");
        // load must replace the entries, so the apple appears and the earlier bow entry is gone.
        ItemDisabledManager.load();
        assertTrue(ItemDisabledAPI.isDisabled(Main.stack("apple"), bob));
        assertFalse(ItemDisabledAPI.isDisabled(Main.stack("bow"), bob));
        Files.writeString(ITEMS, "[{");
        // A malformed file must leave the entries loaded before it untouched.
        ItemDisabledManager.load();
        assertTrue(ItemDisabledAPI.isDisabled(Main.stack("apple"), bob));
    }

    @Test
    void editedFileIsReloadedAndResyncedOnServerThread() throws Exception {
        Files.writeString(ITEMS, "[{\"item\":\"minecraft:diamond_chestplate\",\"target\":\"global\",\"expirationTime\":-1}]");
        // Polls up to 50 times at 100 ms, about five seconds, for the server side to pick up the
        // edited file without any tick.
        for (int i = 0; i < 50 && !ItemDisabledAPI.isDisabled(Main.stack("diamond_chestplate"), bob); i++) Thread.sleep(100);
        // The extra wait lets a resync sent off the server thread show up, so the next check
        // proves the client stays stale until a tick.
        Thread.sleep(200);
        assertFalse(ClientDisabledItemManager.isDisabled("minecraft:diamond_chestplate"));
        // Each tick runs the queued server tasks afterwards, which is where the resync to the
        // client must happen.
        Main.tick(1);
        assertTrue(ClientDisabledItemManager.isDisabled("minecraft:diamond_chestplate"));
    }

    @Test
    void useOfDisabledItemIsRefused() throws Exception {
        alex.setItemSlot(EquipmentSlot.MAINHAND, Main.stack("minecraft:diamond_sword"));
        command("disable minecraft:diamond_sword", 4);
        // Main.use reports right-click item, right-click block, left-click block, attack entity
        // and interact entity in that order; the first three are InteractionResult values, the
        // last two EventResult.
        assertEquals(List.of(FAIL, FAIL, FAIL, INTERRUPT_FALSE, INTERRUPT_FALSE), List.copyOf(Main.use(alex).values()));
        // The refusal message is the translated lang text wrapped in red style tags, as
        // Component.toString renders it.
        assertEquals("<RED>This item is disabled</RED>", alex.messages.get(alex.messages.size() - 1).toString());
        command("enable minecraft:diamond_sword", 4);
        assertEquals(List.of(PASS, PASS, PASS, EventResult.PASS, EventResult.PASS), List.copyOf(Main.use(alex).values()));
        // An empty stack must never count as disabled.
        assertFalse(ItemDisabledAPI.isDisabled(ItemStack.EMPTY, alex));
    }

    @Test
    void disabledArmorLeavesItsSlotOnTickOrIsDroppedWhenInventoryIsFull() throws Exception {
        ItemStack helmet = Main.stack("minecraft:diamond_helmet");
        ItemStack boots = Main.stack("minecraft:diamond_boots");
        bob.setItemSlot(EquipmentSlot.HEAD, helmet);
        alex.setItemSlot(EquipmentSlot.FEET, boots);
        // Adds stone until add refuses, so Alex's inventory is full and the disabled boots have
        // nowhere to go.
        while (alex.getInventory().add(Main.stack("stone"))) { }
        command("disable minecraft:diamond_helmet", 4);
        command("disable minecraft:diamond_boots", 4);
        // One tick must move Bob's helmet into his inventory and drop Alex's boots.
        Main.tick(1);
        assertTrue(bob.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertTrue(bob.getInventory().items.contains(helmet));
        assertTrue(alex.getItemBySlot(EquipmentSlot.FEET).isEmpty());
        assertEquals(List.of(boots), alex.dropped);
    }

    @Test
    void timedEntryExpiresAndIsPurged() throws Exception {
        ItemStack apple = Main.stack("minecraft:apple");
        // The duration is in seconds: one second here, so after 1100 ms the entry no longer
        // counts, and within 100 ticks it must be gone from the file.
        command("disable minecraft:apple 1", 4);
        // A null player still sees global entries.
        assertTrue(ItemDisabledAPI.isDisabled(apple, null));
        Thread.sleep(1100);
        assertFalse(ItemDisabledAPI.isDisabled(apple, null));
        Main.tick(100);
        assertFalse(Files.readString(ITEMS).contains("apple"));
    }

    @Test
    void localClientGetsGlobalAndOwnEntriesInTooltip() throws Exception {
        ItemStack bow = Main.stack("minecraft:bow");
        command("disable minecraft:bow -1 Bob", 4);
        // Bob is not the local player, so his entry never reaches the client and the tooltip stays
        // empty.
        assertEquals(List.of(), Main.tooltip(bow));
        command("disable minecraft:bow -1 Alex", 4);
        assertEquals("[<RED>Disabled on this server</RED>]", Main.tooltip(bow).toString());
        command("enable minecraft:bow Alex", 4);
        command("disable minecraft:bow", 4);
        // With Alex's entry removed, the global entry alone must give exactly one line.
        assertEquals(1, Main.tooltip(bow).size());
        command("enable minecraft:bow", 4);
        assertEquals(List.of(), Main.tooltip(bow));
    }

    @Test
    void apiAsAnotherModCallsIt() throws Exception {
        ItemStack bow = Main.stack("minecraft:bow");
        ItemDisabledAPI.disableItem(bow.getItem(), bob.getUUID(), -1);
        assertTrue(ItemDisabledAPI.isDisabled(bow, bob));
        // A null player must see only global entries, so Bob's own entry does not count here.
        assertFalse(ItemDisabledAPI.isDisabled(bow, null));
        ItemDisabledAPI.enableItem(bow.getItem(), bob.getUUID());
        assertFalse(ItemDisabledAPI.isDisabled(bow, bob));
    }
}
