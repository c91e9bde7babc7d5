/*
 * Mod entry point: the constructor registers the common config spec and subscribes the tag filter
 * to the game event bus, so tag updates get filtered.
 */
package com.lorrivel.mobtagfixes;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/** Registers the config and hands tag filtering to {@link TagFilter}. */
@Mod(MobTagFixes.MODID)
public class MobTagFixes {
    public static final String MODID = "mob_tag_fixes";

    public MobTagFixes(ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        NeoForge.EVENT_BUS.addListener(TagFilter::onTagsUpdated);
    }
}
