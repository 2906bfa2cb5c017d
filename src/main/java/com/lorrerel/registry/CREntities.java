/*
 * Registers the single entity type, the primed explosive crate that ExplosiveCrateBlock spawns
 * when the block is lit or caught in a blast.
 */
package com.lorrerel.registry;

import com.lorrerel.content.explosivecrate.ExplosiveCrateEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CREntities {

    /**
     * LoadingTest expects exactly one entry here.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
        Registries.ENTITY_TYPE, "lorrerel");

    /**
     * Sized like primed TNT, which the crate entity extends.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ExplosiveCrateEntity>> EXPLOSIVE_CRATE =
        ENTITY_TYPES.register("explosive_crate",
            () -> EntityType.Builder.<ExplosiveCrateEntity>of(ExplosiveCrateEntity::new, MobCategory.MISC)
                .sized(0.98f, 0.98f).build("explosive_crate"));

    private CREntities() {}

}
