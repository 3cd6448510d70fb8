/*
 * The mod loader builds this class by its mod id; its constructor only calls Itemdisabled.init.
 */
package me.telnero.itemdisabled.neoforge;

import me.telnero.itemdisabled.Itemdisabled;

import net.neoforged.fml.common.Mod;

@Mod(Itemdisabled.MOD_ID)
public final class ItemdisabledNeoForge {
    public ItemdisabledNeoForge() {
        Itemdisabled.init();
    }
}
