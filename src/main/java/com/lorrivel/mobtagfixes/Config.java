package com.lorrivel.mobtagfixes;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Per-group enable toggles, all on by default. */
public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final Map<TagGroup, ModConfigSpec.BooleanValue> OPTIONS = new EnumMap<>(TagGroup.class);

    static {
        BUILDER.comment("Turn a group off to keep its mobs out of the vanilla tags.");

        // one comment per mod section, then a boolean per group, in declaration order
        String section = null;
        for (TagGroup group : TagGroup.values()) {
            // Relies on one namespace's groups being adjacent in the enum; otherwise its heading
            // is emitted again.
            if (!group.namespace().equals(section)) {
                BUILDER.comment(group.namespace());
                section = group.namespace();
            }
            if (!group.description().isEmpty()) {
                BUILDER.comment(group.description());
            }
            OPTIONS.put(group, BUILDER.define(group.optionName(), true));
        }
    }

    /**
     * Declared after the static block on purpose: static initializers run in text order, so
     * building earlier would yield a spec with no options.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}

    /** {@code true} when the group's option is on, or when the group has no option. */
    static boolean enabled(TagGroup group) {
        ModConfigSpec.BooleanValue value = OPTIONS.get(group);
        return value == null || value.getAsBoolean();
    }
}
