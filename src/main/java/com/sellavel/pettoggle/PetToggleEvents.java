/*
 * Server-side Forge event handlers that keep disabled pets from acting. At the start of each
 * player tick, disabled pet stacks are moved out of the inventory into temporary tags in the
 * player's persistent data. At the end of the tick they go back into the slots they left. The
 * cloud pet's flight is stripped while that pet is disabled. Right-clicks on disabled
 * inventorypets items are cancelled. togglePet flips a pet's disabled state and renames the
 * matching stacks through applyDisabledName and removeDisabledName.
 */
package com.sellavel.pettoggle;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = PetToggleMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PetToggleEvents {

    /**
     * These two keys live directly in the persistent data, not inside PlayerPersisted, and exist
     * only between the START and END handlers of one tick.
     */
    private static final String TEMP_KEY = "pettoggle_temp";
    private static final String TEMP_SLOTS = "pettoggle_temp_slots";
    /**
     * ORIG_NAME holds the stack's custom name from before it was marked disabled, or an empty
     * string if it had none.
     */
    private static final String ORIG_NAME = "pettoggle_orig";
    public static final String DISABLED_TAG = "pettoggle_disabled_flag";
    private static final String CLOUD_PET_ID = "inventorypets:pet_cloud";

    @SubscribeEvent
    public static void onTickPre(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        if (event.side != LogicalSide.SERVER) return;

        Player player = event.player;

        // Strip flight while the cloud pet is disabled, except in creative mode
        Set<String> disabled = PetToggleData.getDisabledPets(player);
        // Runs every tick while the cloud pet is disabled, whether or not the player carries one.
        // Creative players keep their flight.
        if (disabled.contains(CLOUD_PET_ID) && !player.m_7500_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            if (player instanceof ServerPlayer sp) sp.m_6885_();
        }

        // Checked after the flight step, because the flight step needs only the cloud id to be
        // disabled.
        if (disabled.isEmpty()) return;

        // Move disabled pets out of the inventory for the duration of the tick
        CompoundTag tempStorage = new CompoundTag();
        ListTag tempSlots = new ListTag();

        int size = player.m_150109_().m_6643_();
        for (int i = 0; i < size; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41619_()) continue;
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (key == null || !disabled.contains(key.toString())) continue;

            CompoundTag tag = new CompoundTag();
            stack.m_41739_(tag);
            // Each stack is saved under "s" plus its slot index, e.g. slot 5 becomes s5, and the
            // index goes into tempSlots so the END handler knows where to look.
            tempStorage.m_128365_("s" + i, tag);
            tempSlots.add(IntTag.m_128679_(i));

            // The slot stays empty from here until the END handler runs.
            player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        }

        // Nothing is written when no slot matched. onTickPost then finds no TEMP_KEY and returns
        // at once.
        if (!tempSlots.isEmpty()) {
            CompoundTag pd = player.getPersistentData();
            pd.m_128365_(TEMP_KEY, tempStorage);
            pd.m_128365_(TEMP_SLOTS, tempSlots);
        }
    }

    @SubscribeEvent
    public static void onTickPost(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.side != LogicalSide.SERVER) return;

        Player player = event.player;
        CompoundTag pd = player.getPersistentData();
        // Without TEMP_KEY, nothing was removed at START, so there is nothing to restore.
        if (!pd.m_128441_(TEMP_KEY)) return;

        CompoundTag tempStorage = pd.m_128469_(TEMP_KEY);
        ListTag tempSlots = pd.m_128437_(TEMP_SLOTS, 3); // 3 = INT type

        for (int i = 0; i < tempSlots.size(); i++) {
            int slot = tempSlots.m_128763_(i);
            // Each item returns to the exact slot it left. Whatever landed there during the tick
            // moves to another slot, or is dropped when the inventory is full.
            ItemStack stack = ItemStack.m_41712_(tempStorage.m_128469_("s" + slot));
            ItemStack landed = player.m_150109_().m_8020_(slot);
            player.m_150109_().m_6836_(slot, stack);
            if (!landed.m_41619_() && !player.m_150109_().m_36054_(landed)) player.m_36176_(landed, false);
        }

        // Both keys are removed after the restore so the next tick starts with no pending stacks.
        pd.m_128473_(TEMP_KEY);
        pd.m_128473_(TEMP_SLOTS);
    }

    @SubscribeEvent
    public static void onItemRightClick(PlayerInteractEvent.RightClickItem event) {
        if (event.getSide() != LogicalSide.SERVER) return;
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) return;

        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Only items in the inventorypets namespace are checked against the disabled set.
        if (key == null || !key.m_135827_().equals("inventorypets")) return;

        if (PetToggleData.isDisabled(player, key.toString())) {
            // The event is both cancelled and given a DENY result.
            event.setCanceled(true);
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        PetToggleCommand.register(event.getDispatcher());
    }

    public static void togglePet(ServerPlayer player, String itemId) {
        Set<String> disabled = PetToggleData.getDisabledPets(player);
        // Calling this twice with the same id disables and then re-enables the pet.
        boolean disabling = !disabled.contains(itemId);
        if (disabling) {
            disabled.add(itemId);
        } else {
            disabled.remove(itemId);
        }
        // The new set is saved before any flight or name changes.
        PetToggleData.setDisabledPets(player, disabled);

        // Re-enable flight immediately when cloud pet is turned on and the player carries one
        if (!disabling && itemId.equals(CLOUD_PET_ID)
                && player.m_150109_().m_18947_(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(CLOUD_PET_ID))) > 0) {
            // Only one ability flag is set back here, and only if the player holds at least one
            // cloud pet; otherwise flight returns through other game logic.
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
        }

        // Only stacks currently in the player's inventory are renamed; copies stored elsewhere
        // keep whatever name they had.
        int size = player.m_150109_().m_6643_();
        for (int i = 0; i < size; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41619_()) continue;
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (key == null || !key.toString().equals(itemId)) continue;
            if (disabling) {
                applyDisabledName(stack);
            } else {
                removeDisabledName(stack);
            }
        }
    }

    public static void applyDisabledName(ItemStack stack) {
        // The flag check makes this idempotent: a second call would otherwise save "[Disabled] …"
        // as the original name and lose the real one.
        if (stack.m_41782_() && stack.m_41783_().m_128441_(DISABLED_TAG)) return;
        // An empty string records "no custom name", which removeDisabledName reads back as an
        // instruction to clear the name.
        String orig = stack.m_41788_() ? stack.m_41786_().getString() : "";
        stack.m_41784_().m_128359_(ORIG_NAME, orig);
        stack.m_41784_().m_128379_(DISABLED_TAG, true);
        String baseName = stack.m_41720_().m_41466_().getString();
        // The shown name is always built from the item's base name, even when the stack had a
        // custom name.
        stack.m_41714_(Component.m_237113_("[Disabled] " + baseName).m_130940_(ChatFormatting.RED));
    }

    public static void removeDisabledName(ItemStack stack) {
        if (!stack.m_41782_()) return;
        CompoundTag tag = stack.m_41783_();
        if (!tag.m_128441_(DISABLED_TAG)) return;
        String orig = tag.m_128461_(ORIG_NAME);
        tag.m_128473_(ORIG_NAME);
        tag.m_128473_(DISABLED_TAG);
        // If the two pettoggle keys were the only contents, the stack is left with no tag rather
        // than an empty one.
        if (tag.m_128456_()) stack.m_41751_(null);
        // An empty orig means the stack had no custom name before it was disabled, so the custom
        // name is cleared instead of restored.
        if (orig.isEmpty()) {
            stack.m_41787_();
        } else {
            stack.m_41714_(Component.m_237113_(orig));
        }
    }
}
