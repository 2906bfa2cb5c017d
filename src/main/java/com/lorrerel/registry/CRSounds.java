/*
 * Registers five sound events under the mod namespace. Each one is created as a variable-range
 * event, so its hearing distance is not fixed and instead grows with the volume it is played at.
 * The sound files for each event are found through the resource pack's sounds definition using
 * these ids.
 */
package com.lorrerel.registry;

import com.lorrerel.LorreRel;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(
        Registries.SOUND_EVENT, "lorrerel");

    /**
     * The location passed to the event repeats the registration name, so the registry id and the
     * sounds definition key are identical; keep both in step when renaming.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CLANK_JUMP = SOUNDS.register(
        "clank_jump",
        () -> SoundEvent.createVariableRangeEvent(
            LorreRel.asResource("clank_jump")
        )
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> CLANK_BOOST = SOUNDS.register(
        "clank_boost",
        () -> SoundEvent.createVariableRangeEvent(
            LorreRel.asResource("clank_boost")
        )
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> CLANK_HELI = SOUNDS.register(
        "clank_heli",
        () -> SoundEvent.createVariableRangeEvent(
            LorreRel.asResource("clank_heli")
        )
    );

    /**
     * The countdown and explosion sounds for the explosive crate are registered like the others,
     * under the ids explosive_crate_countdown and explosive_crate_explosion.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSIVE_CRATE_COUNTDOWN =
        SOUNDS.register(
            "explosive_crate_countdown",
            () -> SoundEvent.createVariableRangeEvent(
                LorreRel.asResource("explosive_crate_countdown")
            )
        );

    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSIVE_CRATE_EXPLOSION =
        SOUNDS.register(
            "explosive_crate_explosion",
            () -> SoundEvent.createVariableRangeEvent(
                LorreRel.asResource("explosive_crate_explosion")
            )
        );

    private CRSounds() {}

}
