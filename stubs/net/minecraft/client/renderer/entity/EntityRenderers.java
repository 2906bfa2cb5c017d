// Stand-in for Minecraft's EntityRenderers.
package net.minecraft.client.renderer.entity;

import java.util.*;

import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public final class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    /** The player renderer of each skin model, as the render dispatcher keeps them. */
    public static final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> PLAYERS = new EnumMap<>(PlayerSkin.Model.class);

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Fills and returns the shared PLAYERS map, replacing earlier renderers, where Minecraft
     * returns a new map each call.
     */
    public static Map<PlayerSkin.Model, EntityRenderer<? extends Player>> createPlayerRenderers(EntityRendererProvider.Context context) {
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) {
            PLAYERS.put(model, new PlayerRenderer(context, model == PlayerSkin.Model.SLIM));
        }
        return PLAYERS;
    }

    private EntityRenderers() {}
}
