// Stand-in for FML's mod loading: reads neoforge.mods.toml, scans the mod's classes, builds its bus and fires the loading events.
package net.neoforged.fml;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    /** The order in which the registries' RegisterEvents fire. */
    private static final List<ResourceKey<?>> REGISTRY_ORDER = List.of(Registries.SOUND_EVENT, Registries.ARMOR_MATERIAL,
        Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB);
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static String modId;
    private static IEventBus modBus;
    private static Object mod;

    /** Loads the mod once; later calls return the same mod. */
    public static synchronized Object load(Dist dist) {
        if (mod != null) return mod;
        // The game's bootstrap: vanilla blocks, items and fluids are registered before any mod.
        Items.STONE.asItem();
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        try (InputStream in = toml.openStream()) {
            Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
            modId = matcher.group(1);
            Language.getInstance().loadNamespace(modId);
            modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            List<Class<?>> classes = scan(Paths.get(toml.toURI()).getParent().getParent());
            for (Class<?> type : classes) {
                Mod annotation = type.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(modId)) {
                    // Only a public constructor taking the mod bus alone is tried, unlike FML,
                    // which also accepts ModContainer and Dist parameters.
                    mod = type.getConstructor(IEventBus.class).newInstance(modBus);
                }
            }
            if (mod == null) throw new IllegalStateException("No @Mod class for " + modId);
            for (Class<?> type : classes) subscribe(type, dist);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) { throw new IllegalStateException(e); }
        for (ResourceKey<?> key : REGISTRY_ORDER) {
            @SuppressWarnings("unchecked")
            var registryKey = (ResourceKey<? extends net.minecraft.core.Registry<?>>) key;
            modBus.post(new RegisterEvent(registryKey, BuiltInRegistries.REGISTRIES.get(key)));
        }
        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        capabilities.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityType.CHEST, (chest, side) -> chest.getItems());
        modBus.post(capabilities);
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new EntityRenderersEvent.AddLayers(EntityRenderers.createPlayerRenderers(new EntityRendererProvider.Context())));
            modBus.post(new ModelEvent.RegisterAdditional());
        }
        return mod;
    }

    /** Registers an @EventBusSubscriber class on the bus it names, if it is for this mod and dist. */
    private static void subscribe(Class<?> type, Dist dist) {
        EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
        if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) return;
        if (!Arrays.asList(subscriber.value()).contains(dist)) return;
        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
    }

    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    private ModLoader() {}
}
