// Stand-in for Forge's PlayerInteractEvent: a player using something, on the player's side.
package net.minecraftforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends Event {

    private final Player player;
    private final ItemStack stack;

    public PlayerInteractEvent(Player player, ItemStack stack) {
        this.player = player;
        this.stack = stack;
    }

    public Player getEntity() { return player; }

    public ItemStack getItemStack() { return stack; }

    public LogicalSide getSide() { return player instanceof ServerPlayer ? LogicalSide.SERVER : LogicalSide.CLIENT; }

    /** A right-click with the item in hand; cancelling it stops the item's use. */
    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(Player player, ItemStack stack) {
            super(player, stack);
        }
    }
}
