/*
 * Keeps the list of disabled-item entries in memory, mirrored to items.json in the ItemDisabled
 * config folder. load and save move the list between memory and disk, and a daemon thread reloads
 * it whenever the file is modified. Every change that removes or adds entries saves first and then
 * calls the single reload listener. Because save itself rewrites items.json, the watcher also
 * reloads and notifies after the mod's own writes. The list is a CopyOnWriteArrayList, so the
 * watcher thread and callers can change it while others iterate.
 */
package me.telnero.itemdisabled.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dev.architectury.platform.Platform;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

public class ItemDisabledManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(new File(Platform.getConfigFolder().toFile(), "ItemDisabled"), "items.json");
    private static final List<DisabledItemEntry> ENTRIES = new CopyOnWriteArrayList<>();
    /**
     * Only one listener is held, so a later call to setOnReloadListener replaces the earlier one;
     * it is called with null because the Void argument carries nothing.
     */
    private static Consumer<Void> onReloadListener;

    public static void setOnReloadListener(Consumer<Void> listener) {
        onReloadListener = listener;
    }

    public static void load() {
        if (!FILE.exists()) {
            // With no file yet, the current list is written out, which on first start creates an
            // empty JSON array on disk.
            save();
            return;
        }
        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<List<DisabledItemEntry>>() {}.getType();
            List<DisabledItemEntry> list = GSON.fromJson(reader, type);
            // Replaced only after parsing succeeds, so malformed JSON throws before this and leaves
            // the previous entries in place; new entries go in first, so the list is never empty.
            List<DisabledItemEntry> previous = List.copyOf(ENTRIES);
            if (list != null) {
                ENTRIES.addAll(list);
            }
            // Entries of the old snapshot are removed by equality, which leaves only what the file
            // held.
            ENTRIES.removeAll(previous);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            // Creates the ItemDisabled folder if it is missing, because FileWriter fails when the
            // parent directory is absent.
            FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(ENTRIES, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupWatcher() {
        Thread watcherThread = new Thread(() -> {
            try {
                WatchService watchService = FileSystems.getDefault().newWatchService();
                // A WatchService registers directories, not files, so the folder is watched and
                // events are filtered by file name below.
                Path path = Platform.getConfigFolder().resolve("ItemDisabled");
                if (!Files.exists(path)) {
                    Files.createDirectories(path);
                }
                path.register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);

                while (true) {
                    WatchKey key = watchService.take();
                    for (WatchEvent<?> event : key.pollEvents()) {
                        if (event.context().toString().equals("items.json")) {
                            // Waits briefly so that whatever is writing the file can finish before
                            // it is parsed.
                            Thread.sleep(100);
                            load();
                            if (onReloadListener != null) {
                                onReloadListener.accept(null);
                            }
                        }
                    }
                    key.reset();
                }
            } catch (Exception e) {
                // Any failure, including an interrupt, ends the loop, and the file is no longer
                // watched after that.
                e.printStackTrace();
            }
        });
        // Daemon, so this endless loop does not keep the JVM alive at shutdown.
        watcherThread.setDaemon(true);
        watcherThread.start();
    }

    public static List<DisabledItemEntry> getEntries() {
        // Returns the live list, so a change made by the caller skips save and the listener.
        return ENTRIES;
    }

    public static void addEntry(String itemStr, String target, long expirationTime) {
        // Drops any entry with the same item and target first, so this method keeps one entry per
        // pair; a new expiration time replaces the old one.
        ENTRIES.removeIf(e -> e.getItem().equals(itemStr) && e.getTarget().equals(target));
        ENTRIES.add(new DisabledItemEntry(itemStr, target, expirationTime));
        save();
        if (onReloadListener != null) {
            onReloadListener.accept(null);
        }
    }

    public static void removeEntry(String itemStr, String target) {
        boolean removed = ENTRIES.removeIf(e -> e.getItem().equals(itemStr) && e.getTarget().equals(target));
        if (removed) {
            save();
            if (onReloadListener != null) {
                onReloadListener.accept(null);
            }
        }
    }

    public static boolean isDisabled(ResourceLocation itemLoc, UUID playerUUID) {
        String itemStr = itemLoc.toString();
        String uuidStr = playerUUID.toString();

        boolean changed = false;
        boolean disabled = false;

        for (DisabledItemEntry entry : ENTRIES) {
            // An entry applies when its target is the literal "global" or this player's UUID
            // string.
            if (entry.getItem().equals(itemStr) &&
                    (entry.getTarget().equals("global") || entry.getTarget().equals(uuidStr))) {

                if (entry.isExpired()) {
                    changed = true;
                } else {
                    disabled = true;
                }
            }
        }

        if (changed) {
            // Expired matches are purged after the loop rather than during it; cleanExpired
            // removes every expired entry, not just this item's.
            cleanExpired();
        }

        return disabled;
    }

    public static void cleanExpired() {
        boolean removed = ENTRIES.removeIf(DisabledItemEntry::isExpired);
        if (removed) {
            save();
            if (onReloadListener != null) {
                onReloadListener.accept(null);
            }
        }
    }
}
