// Stand-in for NeoForge's ModConfigSpec: boolean options with comments, loaded from a TOML config.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ModConfigSpec {
    private final Map<String, BooleanValue> values;
    private boolean loaded;

    private ModConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Adds each missing or mistyped option at its default with its comment, then reads every value. */
    public void load(CommentedConfig config) {
        values.forEach((path, value) -> {
            // Only a missing or non-boolean option is reset here, and keys outside the spec stay
            // in the file, whereas NeoForge's correction removes them.
            if (!(config.get(path) instanceof Boolean)) {
                config.set(path, value.defaultValue);
                config.setComment(path, value.comment);
            }
            value.value = config.get(path);
        });
        loaded = true;
    }

    public static class Builder {
        private final List<String> comments = new ArrayList<>();
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();

        /** Comments add up until the next define, which takes them all. */
        public Builder comment(String comment) {
            comments.add(comment);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue, comments.isEmpty() ? null : String.join("\n", comments));
            comments.clear();
            values.put(path, value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class BooleanValue implements BooleanSupplier {
        private final boolean defaultValue;
        private final String comment;
        private Boolean value;

        private BooleanValue(boolean defaultValue, String comment) {
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        @Override
        public boolean getAsBoolean() {
            if (value == null) {
                throw new IllegalStateException("Cannot get a config value before the config is loaded");
            }
            return value;
        }
    }
}
