// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    public float xxa;
    public float zza;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;
    private boolean jumping;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public float getHealth() { return health; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Takes off the full amount on every call; Minecraft applies armor and invulnerability
        // ticks first.
        if (level().isClientSide() || health <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    /** Jumps 0.42 up (plus 0.2 along the yaw when sprinting) and posts LivingJumpEvent. */
    public void jumpFromGround() {
        Vec3 motion = getDeltaMovement();
        // Always 0.42; Minecraft scales this by the block's jump factor and Jump Boost.
        setDeltaMovement(motion.x, 0.42, motion.z);
        if (isSprinting()) {
            double yaw = Math.toRadians(getYRot());
            setDeltaMovement(getDeltaMovement().add(-Math.sin(yaw) * 0.2, 0, Math.cos(yaw) * 0.2));
        }
        hasImpulse = true;
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void tick() {
        super.tick();
        if (jumping && onGround()) jumpFromGround();
        double speed = onGround() ? 0.1 : 0.02;
        double yaw = Math.toRadians(getYRot());
        Vec3 input = new Vec3(xxa, 0, zza);
        if (input.lengthSqr() > 1.0E-7) {
            input = input.normalize().scale(speed);
            setDeltaMovement(getDeltaMovement().add(input.x * Math.cos(yaw) - input.z * Math.sin(yaw), 0,
                input.z * Math.cos(yaw) + input.x * Math.sin(yaw)));
        }
        boolean grounded = onGround();
        move(getDeltaMovement());
        double friction = grounded ? 0.546 : 0.91;
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x * friction, (motion.y - 0.08) * 0.98, motion.z * friction);
    }

    /** Landings from over 3 blocks post LivingFallEvent; unless it is canceled, the rest hurts. */
    @Override
    protected boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // Landings of 3 or less post no LivingFallEvent here; NeoForge posts it for every landing
        // before working out damage.
        if (distance <= 3) return false;
        LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, multiplier));
        if (event.isCanceled()) return false;
        int damage = (int) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier());
        return damage > 0 && hurt(source, damage);
    }
}
