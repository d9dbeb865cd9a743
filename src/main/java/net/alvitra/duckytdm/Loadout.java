package net.alvitra.duckytdm;

import net.minecraft.nbt.CompoundTag;

public class Loadout {
    private final String name;
    private CompoundTag data;

    // constructor
    public Loadout(String name) {
        this(name, new CompoundTag());
    }

    // chained constructor
    public Loadout(String name, CompoundTag data) {
        this.name = name;
        this.data = data;
    }

    // getter
    public String getName() {
        return name;
    }

    // getter
    public CompoundTag getData() {
        return data;
    }

    // setter
    public void setData(CompoundTag data) {
        this.data = data;
    }

    // writes the name and data into a new tag
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", name);
        // The data tag is stored by reference, so later edits to this loadout's data also change a
        // tag saved before them.
        tag.m_128365_("Data", data);

        return tag;
    }

    // creates a loadout from a saved tag
    public static Loadout load(CompoundTag tag) {
        // Missing keys are read without failing, so a tag lacking "Name" or "Data" still produces
        // a loadout.
        String name = tag.m_128461_("Name");
        CompoundTag data = tag.m_128469_("Data");

        return new Loadout(name, data);
    }
}
