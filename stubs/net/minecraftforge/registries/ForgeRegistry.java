package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for a Forge registry: values by id, in registration order. */
public final class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(final ResourceLocation id, final V value) {
        entries.put(id, value);
    }

    /**
     * A missing id gives null here, whereas a Forge registry with a default entry, such as items,
     * gives that default.
     */
    public V getValue(final ResourceLocation id) {
        return entries.get(id);
    }

    public boolean containsKey(final ResourceLocation id) {
        return entries.containsKey(id);
    }

    public ResourceLocation getKey(final V value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<V> getValues() {
        return entries.values();
    }
}
