// Stand-in for Minecraft's Entity: position, motion, a box that collides with block shapes, and falling.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    public boolean hasImpulse;
    public boolean hurtMarked;
    public float fallDistance;
    public float moveDist;
    public int tickCount;
    private float yRot;
    private boolean removed;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean sprinting;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public DamageSources damageSources() { return level.damageSources(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getY(double scale) { return y + type.getHeight() * scale; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Returns the body yaw; Minecraft's Entity returns 0, and its LivingEntity keeps a separate
     * head yaw.
     */
    public float getYHeadRot() { return yRot; }

    /**
     * Always level, since there is no pitch; Minecraft tilts this vector by the entity's pitch.
     */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0, Math.cos(yaw));
    }

    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isSpectator() { return false; }
    public boolean isRemoved() { return removed; }
    /**
     * Only sets the flag; Minecraft also takes the entity out of its level.
     */
    public void discard() { removed = true; }
    public void resetFallDistance() { fallDistance = 0; }
    /**
     * Leaves hurtMarked alone; Minecraft's Entity sets it before returning false.
     */
    public boolean hurt(DamageSource source, float amount) { return false; }

    /** Copies position and motion from the entity this one replaces. */
    public void restoreFrom(Entity entity) {
        // Copies only position and motion; Minecraft copies the entity's whole saved data.
        setPos(entity.x, entity.y, entity.z);
        setDeltaMovement(entity.deltaMovement);
    }

    public void tick() {
        tickCount++;
        xo = x;
        yo = y;
        zo = z;
    }

    /** Moves by the offset, stopping at block collision boxes one axis at a time (Y first), as vanilla does. */
    public void move(Vec3 offset) {
        AABB box = getBoundingBox();
        List<AABB> obstacles = level.getBlockCollisions(this, box.expandTowards(offset.x, offset.y, offset.z));
        double dy = clip(obstacles, box, 1, offset.y);
        box = box.move(0, dy, 0);
        // Always clips X before Z with no step-up; Minecraft clips the larger of the two first and
        // can step up.
        double dx = clip(obstacles, box, 0, offset.x);
        box = box.move(dx, 0, 0);
        double dz = clip(obstacles, box, 2, offset.z);
        setPos(x + dx, y + dy, z + dz);
        onGround = dy != offset.y && offset.y < 0;
        deltaMovement = new Vec3(dx != offset.x ? 0 : deltaMovement.x, dy != offset.y ? 0 : deltaMovement.y,
            dz != offset.z ? 0 : deltaMovement.z);
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            resetFallDistance();
        } else if (dy < 0) { fallDistance -= (float) dy; }
        for (BlockPos pos : BlockPos.betweenClosed(getBoundingBox().inflate(-1.0E-5))) {
            level.getBlockState(pos).entityInside(level, pos, this);
        }
    }

    protected boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }

    private static double clip(List<AABB> obstacles, AABB box, int axis, double offset) {
        for (AABB o : obstacles) {
            if (!overlaps(o, box, (axis + 1) % 3) || !overlaps(o, box, (axis + 2) % 3)) continue;
            if (offset > 0 && min(o, axis) >= max(box, axis) - 1.0E-7) offset = Math.min(offset, min(o, axis) - max(box, axis));
            if (offset < 0 && max(o, axis) <= min(box, axis) + 1.0E-7) offset = Math.max(offset, max(o, axis) - min(box, axis));
        }
        return offset;
    }

    private static boolean overlaps(AABB a, AABB b, int axis) {
        return min(a, axis) < max(b, axis) - 1.0E-7 && max(a, axis) > min(b, axis) + 1.0E-7;
    }

    private static double min(AABB box, int axis) { return axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ; }
    private static double max(AABB box, int axis) { return axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ; }
}
