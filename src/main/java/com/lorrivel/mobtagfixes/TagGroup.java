/*
 * Each constant pairs a mod namespace and a kind with the entity paths that make up one
 * config-toggled group. Config walks the constants in declaration order and writes a section
 * comment whenever the namespace changes, so groups sharing a namespace should stay adjacent. The
 * static index resolves every path to a full id for TagFilter, which drops the ids whose group
 * reports disabled. Disabled state is read live from Config on each call and is never stored here.
 */
package com.lorrivel.mobtagfixes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Groups of mob ids that the config can each leave out of the entity type tags. */
public enum TagGroup {
    // Modification namespace: irons_spellbooks

    IRONS_SPELLBOOKS_NORMAL(
            "irons_spellbooks", "normal",
            "dead_king",
            "summoned_skeleton",
            "summoned_zombie",
            "ice_spider",
            "archevoker"
    ),
    /**
     * Borderline groups get their own option next to the normal one, so players can keep these
     * mobs tagged while removing the rest of the mod.
     */
    IRONS_SPELLBOOKS_BORDERLINE(
            "irons_spellbooks", "borderline",
            "citadel_keeper",
            "cursed_armor_stand",
            "dead_king_corpse"
    ),

    CATACLYSM_SPELLBOOKS_NORMAL(
            "cataclysm_spellbooks", "normal",
            "summoned_draugur",
            "summoned_elite_draugur",
            "summoned_royal_draugur",
            "summoned_aptrgangr",
            "summoned_koboleton",
            "summoned_koboldiator",
            "summoned_ignited_berserker",
            "summoned_ignited_revenant",
            "summoned_amethyst_crab",
            "summoned_clawdian"
    ),

    /**
     * Some paths repeat from other groups, such as summoned_aptrgangr, but a different namespace
     * makes them distinct ids, so both entries survive in the index.
     */
    TRAVELOPTICS_NORMAL(
            "traveloptics", "normal",
            "enraged_dead_king",
            "summoned_draugr",
            "summoned_elite_draugr",
            "summoned_royal_draugr",
            "summoned_aptrgangr",
            "summoned_koboleton",
            "summoned_kobolediator",
            "summoned_ignited_berserker",
            "summoned_ignited_revenant",
            "summoned_wadjet",
            "summoned_forsaken"
    ),

    GAMETECHBCS_SPELLBOOKS_NORMAL(
            "gametechbcs_spellbooks", "normal",
            "hard_dead_king"
    ),

    ARS_NOUVEAU_NORMAL(
            "ars_nouveau", "normal",
            "summon_skeleton",
            "alakarkinos"
    ),

    ALEXSMOBS_NORMAL(
            "alexsmobs", "normal",
            "skelewag",
            "soul_vulture",
            "bone_serpent",
            "tarantula_hawk",
            "leafcutter_ant",
            "leafcutter_ant_queen",
            "cockroach",
            "crimson_mosquito",
            "warped_mosco",
            "fly",
            "centipede_head",
            "triops",
            "lobster",
            "mantis_shrimp"
    ),

    ALEXSMOBS_BORDERLINE(
            "alexsmobs", "borderline", "spectre"
    ),

    ALEXSCAVES_BORDERLINE(
            "alexscaves", "borderline",
            "licowitch"
    ),

    BORN_IN_CHAOS_V1_NORMAL(
            "born_in_chaos_v1", "normal",
            "corpse_fish",
            "barrel_zombie",
            "decaying_zombie",
            "zombie_lumberjack",
            "zombie_bruiser",
            "zombie_fisherman",
            "zombie_clown",
            "decrepit_skeleton",
            "baby_skeleton",
            "skeleton_demoman",
            "skeleton_thrasher",
            "bonescaller",
            "supreme_bonescaller",
            "siamese_skeletons",
            "door_knight"
    ),

    BORN_IN_CHAOS_V1_BORDERLINE(
            "born_in_chaos_v1", "borderline",
            "restless_spirit",
            "seared_spirit",
            "pumpkin_spirit",
            "infernal_spirit",
            "pumpkinhead",
            "pumpkin_bruiser",
            "pumpkin_dunce",
            "sir_pumpkinhead",
            "lord_pumpkinhead",
            "senor_pumpkin",
            "mr_pumpkin",
            "sir_the_headless",
            "lord_the_headless",
            "dread_hound",
            "dire_hound_leader"
    ),

    MUTANTMONSTERS_BORDERLINE(
            "mutantmonsters", "borderline",
            "skull_spirit"
    ),

    // Modification namespace: cataclysm

    CATACLYSM_NORMAL(
            "cataclysm", "normal",
            "endermaptera"
    ),

    CATACLYSM_BORDERLINE(
            "cataclysm", "borderline",
            "the_harbinger"
    ),

    TAKESAPILLAGE_BORDERLINE(
            "takesapillage", "borderline",
            "archer",
            "legioner",
            "skirmisher"
    );

    /**
     * Declared after the constants, so values() already holds every group when buildIndex runs
     * during class initialization.
     */
    private static final Map<ResourceLocation, TagGroup> BY_ID = buildIndex();

    private final String namespace;
    private final String kind;
    /**
     * Bare entity paths, combined with the namespace only when the index is built.
     */
    private final List<String> paths;

    TagGroup(String namespace, String kind, String... paths) {
        this.namespace = namespace;
        this.kind = kind;
        // List.of makes the list unmodifiable and rejects a null path; a group given no paths
        // still gets a config option but filters nothing.
        this.paths = List.of(paths);
    }

    /** The modid the {@code paths} are resolved against. */
    String namespace() {
        return namespace;
    }

    /** Config key, e.g. {@code IRONS_SPELLBOOKS_BORDERLINE} {@code → irons_spellbooks_borderline}. */
    String optionName() {
        // For example TRAVELOPTICS_NORMAL gives traveloptics_normal; two groups with the same
        // namespace and kind would yield the same key.
        return namespace + "_" + kind;
    }

    /** Extra help text for the config comment; empty for {@code normal} groups. */
    String description() {
        return switch (this) {
            case IRONS_SPELLBOOKS_BORDERLINE -> "citadel keepers, cursed armor stands, dead king corpses";
            case ALEXSMOBS_BORDERLINE -> "spectres";
            case ALEXSCAVES_BORDERLINE -> "licowitches";
            case BORN_IN_CHAOS_V1_BORDERLINE -> "spirits, pumpkinheads, headless knights, and hounds";
            case MUTANTMONSTERS_BORDERLINE -> "skull spirits";
            case CATACLYSM_BORDERLINE -> "the Harbinger";
            case TAKESAPILLAGE_BORDERLINE -> "archers, legioners, skirmishers";
            // Any group without a case here, including every normal group, gets no extra comment
            // line, since Config skips empty descriptions.
            default -> "";
        };
    }

    boolean enabled() {
        // Config returns true for a group with no option; reading the value assumes the spec is
        // loaded, which TagFilter checks before calling.
        return Config.enabled(this);
    }

    /** Every known id mapped to its group, for matching back to a tag entry. */
    static Map<ResourceLocation, TagGroup> byId() {
        // Returns the shared index itself rather than a copy; TagFilter only iterates it.
        return BY_ID;
    }

    /** Every known id → its group. */
    private static Map<ResourceLocation, TagGroup> buildIndex() {
        Map<ResourceLocation, TagGroup> index = new HashMap<>();
        for (TagGroup group : values()) {
            for (String path : group.paths) {
                // For example ("alexsmobs", "fly") becomes alexsmobs:fly; if an id were listed
                // twice, the later group in declaration order would overwrite the earlier mapping.
                index.put(ResourceLocation.fromNamespaceAndPath(group.namespace, path), group);
            }
        }
        return index;
    }
}
