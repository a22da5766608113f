// Stand-in for Minecraft's Player: its inventory, abilities, Forge's persistent data and what it dropped.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public abstract class Player {

    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();

    /** The stand-in has no world: a dropped stack lies here. */
    public final List<ItemStack> dropped = new ArrayList<>();

    public CompoundTag getPersistentData() { return persistentData; }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }

    /** isCreative: the stand-in has no game modes; creative mode is what gives instabuild. */
    public boolean m_7500_() { return abilities.f_35937_; }

    /** drop */
    public void m_36176_(ItemStack stack, boolean traceItem) { dropped.add(stack); }
}
