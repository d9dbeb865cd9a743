// Stand-in for the game's ItemStack: a count of one item id.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);
    private final String id;
    private final int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        // Only id and count are read; Minecraft's ItemStack also reads the item's extra tag data.
        return new ItemStack(tag.m_128461_("id"), tag.getByte("Count"));
    }

    public boolean m_41619_() {
        return count <= 0 || id.equals(EMPTY.id);
    }

    public ItemStack m_41777_() {
        return m_41619_() ? EMPTY : new ItemStack(id, count);
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", id);
        tag.putByte("Count", (byte) count);
        return tag;
    }

    @Override
    public String toString() {
        return count + " " + id;
    }
}
