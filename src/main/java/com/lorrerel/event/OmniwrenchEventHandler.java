/*
 * Listens to player attacks on the game event bus and, when a non-creative player hits any
 * minecart while holding the omniwrench in the main hand, deals that minecart a fixed 100 points
 * of player-attack damage.
 */
package com.lorrerel.event;

import com.lorrerel.registry.CRItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

@EventBusSubscriber(modid = "lorrerel")
public class OmniwrenchEventHandler {

    @SubscribeEvent
    public static void omniwrenchInstaKillsMinecarts(AttackEntityEvent event) {
        if (event.getTarget() instanceof AbstractMinecart minecart) {
            Player player = event.getEntity();
            // Only the main hand counts, so an omniwrench held in the off hand changes nothing.
            if (!player.getMainHandItem().is(CRItems.OMNIWRENCH.get())) return;
            if (player.isCreative()) return;
            // The event is not cancelled, so the normal attack still runs alongside this extra
            // damage.
            minecart.hurt(minecart.damageSources().playerAttack(player), 100);
        }
    }

    private OmniwrenchEventHandler() {}

}
