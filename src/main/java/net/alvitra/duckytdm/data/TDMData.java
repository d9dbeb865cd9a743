/*
 * Holds match state for a server level: an active flag, a ticket count, a load-loadouts flag and a
 * map of per-key ticket numbers, all saved under NAME. get fetches it the same way
 * LoadoutSavedData does. load reads the four keys, and m_7176_ writes them back. Each setter and
 * resetTickets ends with m_77762_.
 */
package net.alvitra.duckytdm.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class TDMData extends SavedData {
    public static final String NAME = "duckytdm";
    private boolean active = false;
    /**
     * The defaults of 50 and true only hold for an instance built by the constructor. load
     * overwrites them with whatever the tag holds.
     */
    private int ticketCount = 50;
    private boolean loadLoadouts = true;
    private final Map<String, Integer> tickets = new HashMap<>();

    public static TDMData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
            TDMData::load,
            TDMData::new,
            NAME
        );
    }

    public static TDMData load(CompoundTag tag) {
        TDMData data = new TDMData();
        data.active = tag.m_128471_("Active");
        data.ticketCount = tag.m_128451_("TicketCount");
        data.loadLoadouts = tag.m_128471_("LoadLoadouts");

        CompoundTag ticketTag = tag.m_128469_("Tickets");
        for (String key : ticketTag.m_128431_()) {
            data.tickets.put(key, ticketTag.m_128451_(key));
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("Active", active);
        tag.m_128405_("TicketCount", ticketCount);
        tag.m_128379_("LoadLoadouts", loadLoadouts);

        CompoundTag ticketTag = new CompoundTag();
        // Each tickets entry becomes one int under its own key, so the map's String keys
        // round-trip as tag keys.
        tickets.forEach(ticketTag::m_128405_);
        tag.m_128365_("Tickets", ticketTag);
        
        return tag;
    }

    // Getters and setters
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        m_77762_();
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int count) {
        this.ticketCount = count;
        m_77762_();
    }

    public boolean isLoadLoadouts() {
        return loadLoadouts;
    }

    public void setLoadLoadouts(boolean value) {
        this.loadLoadouts = value;
        m_77762_();
    }

    /**
     * Returns the live map. Changes made through it are not followed by m_77762_, unlike changes
     * made through the setters.
     */
    public Map<String, Integer> getTickets() {
        return tickets;
    }

    /**
     * Clears only the per-key counts; ticketCount keeps its value.
     */
    public void resetTickets() {
        tickets.clear();
        m_77762_();
    }
}
