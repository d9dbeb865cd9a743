// Stand-in for the game's player Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = Arrays.asList(Collections.nCopies(41, ItemStack.EMPTY).toArray(new ItemStack[0]));
    public final List<ItemStack> f_35974_ = items.subList(0, 36);
    public final List<ItemStack> f_35975_ = items.subList(36, 40);
    public final List<ItemStack> f_35976_ = items.subList(40, 41);

    // the saved slot number of an index: main i, armour 100+i, offhand 150+i
    private static int slot(int index) {
        return index < 36 ? index : index < 40 ? index + 64 : index + 110;
    }

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_()) {
                CompoundTag tag = items.get(i).save(new CompoundTag());
                tag.putByte("Slot", (byte) slot(i));
                list.add(tag);
            }
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        m_6211_();
        for (int t = 0; t < list.size(); t++) {
            CompoundTag tag = list.m_128728_(t);
            for (int i = 0; i < items.size(); i++) {
                if (slot(i) == (tag.getByte("Slot") & 255)) {
                    items.set(i, ItemStack.of(tag));
                }
            }
        }
    }

    public void m_6211_() {
        Collections.fill(items, ItemStack.EMPTY);
    }

    // puts the stack into the first empty main slot
    public boolean add(ItemStack stack) {
        // Unlike Minecraft's Inventory, no stack of the same item is topped up and no count is
        // split: the whole stack goes into an empty slot or false is returned.
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
