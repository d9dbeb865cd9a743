/*
 * Moves player inventories into and out of Loadout objects. captureInventory stores the player's
 * inventory as a list under Inventory. applyLoadout first disposes of the current inventory
 * through handleOldInventory, then writes the stored list back. The voidItems flag decides whether
 * old items are dropped or only cleared.
 */
package net.alvitra.duckytdm.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.alvitra.duckytdm.Loadout;

public class LoadoutUtil {
    
    public static void captureInventory(ServerPlayer player, Loadout loadout) {
        CompoundTag data = new CompoundTag();
        // Builds a fresh tag holding only the Inventory entry and hands it to setData.
        data.m_128365_("Inventory", player.m_150109_().m_36026_(new ListTag()));
        loadout.setData(data);
    }
    
    public static void applyLoadout(ServerPlayer player, Loadout loadout, boolean voidItems) {
        // Handle old inventory first
        handleOldInventory(player, voidItems);
        
        // Apply new loadout
        CompoundTag data = loadout.getData();
        // The old inventory has already been handled by this point, so a loadout with no Inventory
        // entry still leaves the player with a cleared inventory.
        if (!data.m_128425_("Inventory", 9)) return;
        
        player.m_150109_().m_36035_(data.m_128437_("Inventory", 10).m_6426_());
        player.f_36095_.m_38946_();
        player.f_36096_.m_38946_();
    }
    
    public static void handleOldInventory(ServerPlayer player, boolean voidItems) {
        // With voidItems true, the inventory is cleared and nothing is dropped.
        if (voidItems) {
            player.m_150109_().m_6211_();
            return;
        }
        
        // Drop items if not void mode
        dropInventory(player);
        // Runs after dropInventory, which reads the stacks this clear removes.
        player.m_150109_().m_6211_();
    }
    
    private static void dropInventory(ServerPlayer player) {
        // Walks three stack lists of the inventory in turn. It skips stacks for which m_41619_ is
        // true and passes m_41777_ of each remaining stack to m_36176_.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_()) {
                player.m_36176_(stack.m_41777_(), true);
            }
        }
        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (!stack.m_41619_()) {
                player.m_36176_(stack.m_41777_(), true);
            }
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (!stack.m_41619_()) {
                player.m_36176_(stack.m_41777_(), true);
            }
        }
    }
}
