// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class SoundEvents {
    /**
     * Direct holders here, not registry references as in Minecraft.
     */
    public static final Holder<SoundEvent> WIND_CHARGE_BURST =
        Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.wind_charge.wind_burst")));
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON =
        Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("item.armor.equip_iron")));

    public static final Holder<SoundEvent> GENERIC_EXPLODE =
        Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.generic.explode")));

    private SoundEvents() {}
}
