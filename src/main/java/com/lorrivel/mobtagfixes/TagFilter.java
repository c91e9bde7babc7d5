package com.lorrivel.mobtagfixes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.event.TagsUpdatedEvent;

/** When tags are updated, every entity type tag is rebuilt without the mobs of any group the config has disabled. */
public final class TagFilter {
    private TagFilter() {}

    public static void onTagsUpdated(TagsUpdatedEvent event) {
        // Skips the extra event fired when client and server share static data, and does nothing
        // before the config can be read.
        if (!event.shouldUpdateStaticData() || !Config.SPEC.isLoaded()) {
            return;
        }
        Set<ResourceLocation> disabled = disabledIds();
        if (disabled.isEmpty()) {
            return; // everything enabled → every tag kept as-is
        }

        Registry<EntityType<?>> registry = BuiltInRegistries.ENTITY_TYPE;
        Map<TagKey<EntityType<?>>, List<Holder<EntityType<?>>>> rebuilt = new HashMap<>();
        // Every tag is put back, unchanged ones too, because bindTags replaces the registry's
        // whole tag set.
        registry.getTags().forEach(pair -> {
            List<Holder<EntityType<?>>> kept = new ArrayList<>();
            for (Holder<EntityType<?>> holder : pair.getSecond()) {
                // A holder without a key gets a null id and is always kept.
                ResourceLocation id = holder.unwrapKey().map(key -> key.location()).orElse(null);
                if (id != null && disabled.contains(id)) {
                    continue; // a disabled-group mob, left out of every tag
                }
                kept.add(holder);
            }
            rebuilt.put(pair.getFirst(), kept);
        });
        // Config changes only take effect at the next tags update, since filtering runs nowhere
        // else.
        registry.bindTags(rebuilt);
    }

    /** The ids of every disabled group's mobs. */
    private static Set<ResourceLocation> disabledIds() {
        Set<ResourceLocation> ids = new HashSet<>();
        TagGroup.byId().forEach((id, group) -> {
            if (!group.enabled()) {
                ids.add(id);
            }
        });
        return ids;
    }
}
