// Stand-in for Minecraft's Inventory: a player's 41 slots (36 main, 4 armour, 1 off hand).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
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

    /** add: the stack into the first empty one of the 36 main slots; false when they are all filled. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }

    /** countItem: how many of the stacks hold that item (a stand-in stack is one item). */
    public int m_18947_(Item item) {
        return (int) Arrays.stream(items).filter(stack -> !stack.m_41619_() && stack.m_41720_() == item).count();
    }
}
