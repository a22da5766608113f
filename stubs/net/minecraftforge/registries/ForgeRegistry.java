// Stand-in for Forge's ForgeRegistry: values by id, in the order they were registered.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {

    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    /** Registers a value under its id; an id registered again takes the new value. */
    public void register(String id, V value) {
        values.put(Objects.requireNonNull(ResourceLocation.m_135820_(id), id), value);
    }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> e : values.entrySet()) {
            if (e.getValue() == value) return e.getKey();
        }
        return null;
    }

    public V getValue(ResourceLocation id) { return values.get(id); }

    public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }

    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        values.forEach((id, value) -> entries.add(Map.entry(new ResourceKey<>(id), value)));
        return entries;
    }
}
