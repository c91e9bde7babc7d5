/*
 * Tests that MobTagFixes writes a commented config with every group on and, on a tags update,
 * drops the mobs of switched-off groups from entity type tags. Each test loads the mod over a
 * temporary folder, binds tags on the static entity type registry, posts TagsUpdatedEvent on the
 * static bus and compares the member ids.
 */
package com.lorrivel.mobtagfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;

/** Config.SPEC is static: the test before it is loaded runs first. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MobTagFixesTest {
    @TempDir
    Path dir;

    @Test
    @Order(1)
    void nothingChangesBeforeTheConfigIsLoaded() {
        // registerConfig is overridden to do nothing, so the spec stays unloaded and the undead
        // tag is expected back unchanged.
        new MobTagFixes(new ModContainer(MobTagFixes.MODID, dir) {
            @Override
            public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {} // the host loads it later
        });
        assertFiltered(Map.of("undead", List.of(mob("traveloptics:summoned_wadjet"))), true,
                "{undead=[traveloptics:summoned_wadjet]}");
    }

    @Test
    void configFileHoldsEveryGroupOnWithItsComments() throws IOException {
        List<String> lines = load(null);
        assertEquals(TagGroup.values().length, lines.stream().filter(line -> line.endsWith(" = true")).count());
        assertEquals(TagGroup.values().length, lines.stream().filter(line -> !line.startsWith("#")).count());
        assertEquals("#Turn a group off to keep its mobs out of the vanilla tags.", lines.get(0));
        for (TagGroup group : TagGroup.values()) {
            assertEquals(1, lines.stream().filter(("#" + group.namespace())::equals).count(), group.namespace());
            // A group with an empty description has no comment of its own; otherwise its
            // description must sit right above its option line.
            if (!group.description().isEmpty()) {
                assertEquals(group.optionName() + " = true", lines.get(lines.indexOf("#" + group.description()) + 1));
            }
        }
    }

    @Test
    void disabledGroupIsLeftOutOfEveryTag() throws IOException {
        // Only this key is written; the spec adds every other option at its default, which is on.
        load("alexsmobs_normal = false\n");
        assertFiltered(Map.of("arthropod", List.of(mob("alexsmobs:fly"), mob("minecraft:spider")),
                "flying", List.of(mob("alexsmobs:fly"))), true, "{arthropod=[minecraft:spider], flying=[]}");
    }

    @Test
    void keepsClientCopiesKeylessHoldersAndOtherNamespaces() throws IOException {
        load("traveloptics_normal = false\n");
        // Each assertFiltered call binds these same lists again, so the second check starts from
        // the unfiltered tag.
        Map<String, List<Holder<EntityType<?>>>> tags = Map.of("undead", List.of(
                new Holder<>(new EntityType<>(), Optional.empty()),
                mob("cataclysm_spellbooks:summoned_aptrgangr"), mob("traveloptics:summoned_aptrgangr")));
        // A client copy (false) is left as is; on a full update the keyless holder and the other
        // namespace's mob with the same path still stay.
        assertFiltered(tags, false, "{undead=[null, cataclysm_spellbooks:summoned_aptrgangr, "
                + "traveloptics:summoned_aptrgangr]}");
        assertFiltered(tags, true, "{undead=[null, cataclysm_spellbooks:summoned_aptrgangr]}");
    }

    /** Writes the config file unless {@code toml} is null, loads the mod on it, and reads the file back. */
    private List<String> load(String toml) throws IOException {
        // This must be the name ModContainer.configFile gives for the mod id and COMMON, or the
        // written options would not be read.
        Path file = dir.resolve("mob_tag_fixes-common.toml");
        if (toml != null) {
            Files.writeString(file, toml);
        }
        new MobTagFixes(new ModContainer(MobTagFixes.MODID, dir));
        return Files.readAllLines(file);
    }

    private static Holder<EntityType<?>> mob(String id) {
        // "alexsmobs:fly" gives namespace alexsmobs and path fly; register returns the existing
        // holder when the id is already known, so holders match across tests.
        String[] parts = id.split(":");
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]),
                new EntityType<>());
    }

    /** Binds the tags, posts a tags update and checks each tag's member ids (null for a keyless holder). */
    private static void assertFiltered(Map<String, List<Holder<EntityType<?>>>> tags, boolean updateStaticData,
            String expected) {
        // bindTags replaces the whole tag set, so tags bound by earlier tests on the static
        // registry drop out; each tag name becomes a minecraft: tag.
        BuiltInRegistries.ENTITY_TYPE.bindTags(tags.entrySet().stream().collect(Collectors.toMap(
                tag -> new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", tag.getKey())), Map.Entry::getValue)));
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(updateStaticData));
        // A TreeMap sorts tags by path so the expected string has a fixed order; the merge
        // function is there only because this toMap overload needs one.
        assertEquals(expected, BuiltInRegistries.ENTITY_TYPE.getTags().collect(Collectors.toMap(
                tag -> tag.getFirst().location().path(), tag -> tag.getSecond().stream()
                        .map(holder -> holder.unwrapKey().map(key -> key.location().toString()).orElse(null))
                        .toList(), (a, b) -> a, TreeMap::new)).toString());
    }
}
