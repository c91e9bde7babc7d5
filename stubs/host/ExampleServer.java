// Stand-in for the game server and its mod loader: finds the mod by its descriptor, constructs it,
// loads entity type tags from a small file and posts the tags update a server posts on loading its data.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.lorrivel.mobtagfixes.MobTagFixes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;

public final class ExampleServer {
    private ExampleServer() {}

    /** Takes the tags file, one tag a line: its id, then its members' entity ids. */
    public static void main(String[] args) throws IOException {
        Config descriptor = new TomlParser().parse(ExampleServer.class.getResource("/META-INF/neoforge.mods.toml"));
        List<Config> mods = descriptor.get("mods");
        String modId = mods.get(0).get("modId");
        // Only the first mod in the descriptor is checked and MobTagFixes is built directly,
        // whereas NeoForge finds @Mod classes by scanning and constructs them reflectively.
        if (!MobTagFixes.class.getAnnotation(Mod.class).value().equals(modId)) {
            throw new IllegalStateException("No @Mod class for " + modId);
        }
        ModContainer container = new ModContainer(modId, Path.of("run", "config"));
        new MobTagFixes(container);

        Registry<EntityType<?>> registry = BuiltInRegistries.ENTITY_TYPE;
        Map<TagKey<EntityType<?>>, List<Holder<EntityType<?>>>> tags = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args.length > 0 ? args[0] : "stubs/tags.txt"))) {
            String[] ids = line.trim().split("\\s+");
            if (ids[0].isEmpty()) {
                continue;
            }
            List<Holder<EntityType<?>>> members = new ArrayList<>();
            for (int i = 1; i < ids.length; i++) {
                // Each member id is registered as it is read; a real server binds tags only to
                // entity types registered beforehand.
                members.add(registry.register(id(ids[i]), new EntityType<>()));
            }
            tags.put(new TagKey<>(id(ids[0])), members);
        }
        registry.bindTags(tags);

        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(true));

        System.out.println("Config: " + container.configFile(ModConfig.Type.COMMON).toAbsolutePath());
        registry.getTags().sorted(Comparator.comparing(tag -> tag.getFirst().location().toString())).forEach(tag ->
                System.out.println(tag.getFirst().location() + ": "
                        + tag.getSecond().stream().map(holder -> holder.unwrapKey().orElseThrow().location().toString()).toList()));
    }

    private static ResourceLocation id(String id) {
        String[] parts = id.split(":", 2);
        return ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]);
    }
}
