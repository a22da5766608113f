// Stand-in for Minecraft's Inventory: a player's 41 slots (36 main, 4 armour, 1 off hand).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    private final ItemStack[] items = new ItemStack[41];

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** getContainerSize */
    public int m_6643_() { return items.length; }

    /** getItem */
    public ItemStack m_8020_(int slot) { return items[slot]; }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
