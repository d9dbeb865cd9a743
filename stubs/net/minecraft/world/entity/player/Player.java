// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    private final Inventory inventory = new Inventory();

    protected Player(ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    // the stand-in's world holds no item entities: the drop is printed on the console
    public void m_36176_(ItemStack stack, boolean traceItem) {
        level.m_7654_().log(m_7755_().getString() + " dropped " + stack);
    }
}
