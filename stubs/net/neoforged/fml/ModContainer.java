// Stand-in for NeoForge's ModContainer: made by the host for one mod, it loads the mod's configs.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configDir;

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    /** Where a config of this type is kept: {@code <config folder>/<modid>-<type>.toml}. */
    public Path configFile(ModConfig.Type type) {
        return configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    /** Writes every option the file lacks, then loads the spec from the file. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = configFile(type);
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build()) {
            config.load();
            spec.load(config);
            config.save();
        }
    }
}
