// Stand-in for Minecraft's Item: a kind of item, with its name and what it does in the game.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class Item {

    private final String name;

    public Item(String name) {
        this.name = name;
    }

    /** getDescription */
    public Component m_41466_() { return Component.m_237113_(name); }

    /** Runs once a player tick for each stack of this item in the player's inventory. */
    public void inventoryTick(ItemStack stack, Player player, int slot) {
    }

    /** Runs when the player right-clicks with a stack of this item. */
    public void use(Player player, ItemStack stack) {
    }
}
