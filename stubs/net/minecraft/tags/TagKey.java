// Stand-in for Minecraft's TagKey; members come from data/<ns>/tags/<registry>/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** The ids listed in the tag's data file, read once. */
    public Set<ResourceLocation> members() {
        return MEMBERS.computeIfAbsent(this, key -> {
            String path = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/"
                + location.getPath() + ".json";
            Set<ResourceLocation> ids = new HashSet<>();
            try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) return ids;
                for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("values")) {
                    // Takes each entry as a plain id, so a #tag reference is not expanded and an
                    // object entry fails, unlike Minecraft's tag loader.
                    ids.add(ResourceLocation.parse(value.getAsString()));
                }
            } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            return ids;
        });
    }
}
