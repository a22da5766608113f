// Stand-in for Minecraft's Player: its inventory, abilities and Forge's persistent data.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public abstract class Player {

    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();

    public CompoundTag getPersistentData() { return persistentData; }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
}
