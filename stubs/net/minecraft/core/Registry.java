// Stand-in for Minecraft's Registry: one holder per registered id, and the tags over them.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> holders = new HashMap<>();
    private Map<TagKey<T>, List<Holder<T>>> tags = Map.of();

    /** The id's holder, registered with {@code value} unless the id already has one. */
    public Holder<T> register(ResourceLocation id, T value) {
        return holders.computeIfAbsent(id, key -> new Holder<>(value, Optional.of(new ResourceKey<>(key))));
    }

    public Stream<Pair<TagKey<T>, List<Holder<T>>>> getTags() {
        return tags.entrySet().stream().map(tag -> new Pair<>(tag.getKey(), tag.getValue()));
    }

    /** Replaces the whole tag set. */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tags) {
        this.tags = Map.copyOf(tags);
    }
}
