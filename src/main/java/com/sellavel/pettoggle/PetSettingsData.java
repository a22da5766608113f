/*
 * Stores each player's per-pet multiplier settings as one compound per pet id, under
 * pettoggle_settings inside the PlayerPersisted compound of the player's persistent data.
 * getSettings and get read from that nesting and fall back to defaultSettings when a pet has no
 * entry. saveSettings writes the pet compound in, then puts each enclosing compound back level by
 * level.
 */
package com.sellavel.pettoggle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class PetSettingsData {

    private static final String SETTINGS_KEY = "pettoggle_settings";

    public static CompoundTag getSettings(Player player, String petId) {
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        CompoundTag all = persisted.m_128469_(SETTINGS_KEY);
        // A pet with no saved entry gets a newly built default compound, so edits to that returned
        // tag are stored only if it is later passed to saveSettings.
        return all.m_128441_(petId) ? all.m_128469_(petId) : defaultSettings();
    }

    public static void saveSettings(Player player, String petId, CompoundTag settings) {
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        CompoundTag all = persisted.m_128441_(SETTINGS_KEY) ? persisted.m_128469_(SETTINGS_KEY) : new CompoundTag();
        all.m_128365_(petId, settings);
        persisted.m_128365_(SETTINGS_KEY, all);
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
    }

    /**
     * All four multipliers start at 1.0, the value the settings screen calls the default.
     */
    public static CompoundTag defaultSettings() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("flightSpeed", 1.0f);
        tag.m_128350_("cooldown", 1.0f);
        tag.m_128350_("foodRate", 1.0f);
        tag.m_128350_("useTimer", 1.0f);
        return tag;
    }

    public static float get(Player player, String petId, String key, float def) {
        CompoundTag s = getSettings(player, petId);
        // A key missing from the pet's compound yields the caller's def, not the 1.0 default.
        return s.m_128441_(key) ? s.m_128457_(key) : def;
    }
}
