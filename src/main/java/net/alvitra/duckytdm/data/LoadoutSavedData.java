/*
 * Keeps named loadouts, each player's chosen loadout name and a void-items flag as one SavedData
 * record stored under DATA_NAME on a server level. get obtains the instance from the level's
 * storage. load rebuilds it from a tag, and m_7176_ writes the same three keys back. Every mutator
 * ends with the inherited m_77762_ call. The two map getters return the live maps, so edits made
 * through them skip that call.
 */
package net.alvitra.duckytdm.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.alvitra.duckytdm.Loadout;

public class LoadoutSavedData extends SavedData {

    public static final String DATA_NAME = "loadouts";
    /**
     * Keyed by each loadout's name. Because load puts entries by getName(), two stored loadouts
     * with the same name leave only the later one.
     */
    private final Map<String, Loadout> loadouts = new HashMap<>();
    /**
     * Values are loadout names, not Loadout objects. removeLoadout keeps them consistent by
     * dropping any entry that points at a removed name.
     */
    private final Map<UUID, String> activeLoadouts = new HashMap<>();
    private boolean voidItems = false;
    
    /**
     * Hands load, the no-argument constructor and DATA_NAME to the level's data storage, the same
     * pattern TDMData.get uses with its own name.
     */
    public static LoadoutSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
            LoadoutSavedData::load,
            LoadoutSavedData::new,
            DATA_NAME
        );
    }
    
    public static LoadoutSavedData load(CompoundTag tag) {
        LoadoutSavedData data = new LoadoutSavedData();
        data.voidItems = tag.m_128471_("VoidItems");
        // Load loadouts
        ListTag loadoutList = tag.m_128437_("Loadouts", 10);
        for (int i = 0; i < loadoutList.size(); i++) {
            CompoundTag loadoutTag = loadoutList.m_128728_(i);
            Loadout loadout = Loadout.load(loadoutTag);
            data.loadouts.put(loadout.getName(), loadout);
        }
        // Load active loadouts
        CompoundTag activeTag = tag.m_128469_("ActiveLoadouts");
        // A key that is not a valid UUID makes fromString throw and is skipped, so one bad entry
        // does not abort the rest of the load.
        for (String uuidString : activeTag.m_128431_()) {
            try {
                UUID playerId = UUID.fromString(uuidString);
                data.activeLoadouts.put(playerId, activeTag.m_128461_(uuidString));
            } catch (Exception e) {}
        }
        return data;
    }
    
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("VoidItems", voidItems);
        // Save loadouts
        ListTag loadoutList = new ListTag();
        for (Loadout loadout : loadouts.values()) {
            loadoutList.add(loadout.save());
        }
        tag.m_128365_("Loadouts", loadoutList);
        // Save active loadouts
        CompoundTag activeTag = new CompoundTag();
        for (Map.Entry<UUID, String> entry : activeLoadouts.entrySet()) {
            activeTag.m_128359_(entry.getKey().toString(), entry.getValue());
        }
        tag.m_128365_("ActiveLoadouts", activeTag);
        return tag;
    }
    
    public Map<String, Loadout> getLoadouts() {
        return loadouts;
    }
    
    public boolean addLoadout(String name) {
        // A duplicate name returns false and leaves the existing loadout and its data untouched,
        // without calling m_77762_.
        if (loadouts.containsKey(name)) return false;
        loadouts.put(name, new Loadout(name));
        m_77762_();
        return true;
    }
    
    public boolean removeLoadout(String name) {
        Loadout removed = loadouts.remove(name);
        if (removed == null) return false;
        // Remove from active loadouts if any
        Iterator<Map.Entry<UUID, String>> iterator = activeLoadouts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, String> entry = iterator.next();
            if (name.equals(entry.getValue())) {
                iterator.remove();
            }
        }
        m_77762_();
        return true;
    }
    
    public Loadout getLoadout(String name) {
        return loadouts.get(name);
    }
    
    public Map<UUID, String> getActiveLoadouts() {
        return activeLoadouts;
    }
    
    /**
     * Stores the name as given without checking it against loadouts, so getLoadout for this name
     * can return null.
     */
    public void setPlayerLoadout(UUID player, String loadout) {
        activeLoadouts.put(player, loadout);
        m_77762_();
    }
    
    public void clearPlayerLoadout(UUID player) {
        activeLoadouts.remove(player);
        m_77762_();
    }
    
    public String getPlayerLoadout(UUID player) {
        return activeLoadouts.get(player);
    }
    
    public boolean isVoidItems() {
        return voidItems;
    }
    
    public void setVoidItems(boolean voidItems) {
        this.voidItems = voidItems;
        m_77762_();
    }
}
