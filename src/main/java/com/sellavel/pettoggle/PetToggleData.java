/*
 * Keeps a player's disabled pet item ids as a list of string tags under pettoggle_disabled inside
 * the PlayerPersisted compound. Callers get a fresh HashSet, change it, and pass the whole set
 * back to setDisabledPets, which rebuilds the stored list.
 */
package com.sellavel.pettoggle;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.player.Player;

public class PetToggleData {

    private static final String DATA_KEY = "pettoggle_disabled";

    public static Set<String> getDisabledPets(Player player) {
        CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
        ListTag list = data.m_128437_(DATA_KEY, 8); // 8 = STRING type
        // The list becomes a set, so an id stored twice appears only once.
        Set<String> result = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(list.m_128778_(i));
        }
        return result;
    }

    public static void setDisabledPets(Player player, Set<String> disabled) {
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        // Builds a new list each time and replaces the old one, so ids left out of the set are
        // removed from storage.
        ListTag list = new ListTag();
        for (String id : disabled) {
            list.add(StringTag.m_129297_(id));
        }
        persisted.m_128365_(DATA_KEY, list);
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
    }

    public static boolean isDisabled(Player player, String itemId) {
        // Reads and copies the whole stored list on every call.
        return getDisabledPets(player).contains(itemId);
    }
}
