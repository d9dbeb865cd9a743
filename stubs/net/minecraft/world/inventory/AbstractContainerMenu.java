// Stand-in for the game's AbstractContainerMenu: there is no client to send slots to.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() {
    }
}
