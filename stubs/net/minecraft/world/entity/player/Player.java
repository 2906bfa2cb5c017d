// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;

public abstract class Player extends LivingEntity {
    private static final double BLOCK_REACH = 4.5;
    private final Abilities abilities = new Abilities();
    private Pose forcedPose;
    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public Abilities getAbilities() { return abilities; }
    public boolean isCreative() { return abilities.instabuild; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public boolean isLocalPlayer() { return false; }
    public Pose getForcedPose() { return forcedPose; }
    public void setForcedPose(Pose pose) { this.forcedPose = pose; }

    /** Within reach of the block's box from the eyes, with the extra distance allowed. */
    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        // Reach and eye height are fixed here; Minecraft reads the reach attribute and the pose's
        // eye height.
        double range = BLOCK_REACH + extra;
        return new AABB(pos).distanceToSqr(new Vec3(getX(), getY() + 1.62, getZ())) < range * range;
    }

    /** Posts AttackEntityEvent; unless canceled, hurts the target by the main hand's attack damage. */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        // No attack cooldown, critical hit or knockback here, unlike Minecraft.
        target.hurt(damageSources().playerAttack(this), (float) (1.0 + (getMainHandItem().isEmpty() ? 0 : getMainHandItem().getItem().getDefaultAttributeModifiers().attackDamage())));
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
