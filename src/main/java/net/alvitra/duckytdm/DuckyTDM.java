/*
 * Forge mod entry point: building the instance subscribes it to the global event bus. After that,
 * its handlers add the loadout and match commands when the server registers commands, and they
 * pass each server-side player respawn to TDM.
 */
package net.alvitra.duckytdm;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.alvitra.duckytdm.command.LoadoutCommand;
import net.alvitra.duckytdm.command.TDMCommand;

@Mod("duckytdm")
public class DuckyTDM {
    // constructor
    public DuckyTDM() {
        // Without this registration neither @SubscribeEvent method below is ever called.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // registers the commands
    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        LoadoutCommand.register(event.getDispatcher());
        TDMCommand.register(event.getDispatcher());
    }

    // handles a player respawn
    @SubscribeEvent
    public void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn events for players that are not ServerPlayer are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            TDM.respawn(player);
        }
    }
}
