// Stand-in for Minecraft's Level: blocks, block entities and entities in a map, ticked by tick().
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.*;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private AABB loadedArea = new AABB(-30_000_000, -64, -30_000_000, 30_000_000, 320, 30_000_000);
    private long gameTime;

    /** A sound or level event this level was asked to play, for a caller to read. */
    public record Played(Object what, double x, double y, double z) {}
    public final List<Played> played = new ArrayList<>();
    public final List<BlockPos> scheduledTicks = new ArrayList<>();
    protected Level(boolean clientSide) { this.isClientSide = clientSide; }
    public boolean isClientSide() { return isClientSide; }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.EMPTY; }
    public DamageSources damageSources() { return damageSources; }
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    public long getGameTime() { return gameTime; }

    /** Chunks inside the box count as loaded; everything else does not. */
    public void setLoadedArea(AABB area) { this.loadedArea = area; }

    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight()
            && loadedArea.contains(Vec3.atCenterOf(pos));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight()) return false;
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        // The server copy calls onRemove as Minecraft does, but the new state's onPlace, which
        // Minecraft also runs, is never called here.
        if (!isClientSide) old.onRemove(this, pos, state, false);
        else if (!old.is(state.getBlock())) removeBlockEntity(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity existing = blockEntities.get(pos);
            if (existing == null) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null && created.getType().isValid(state)) {
                    created.setLevel(this);
                    blockEntities.put(pos, created);
                }
            } else {
                existing.setBlockState(state);
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        // Minecraft runs neighborChanged on the neighbours under this flag and runs shape updates
        // unless the known-shape flag is set; here only shape updates run, and only under this
        // flag.
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.relative(direction);
                BlockState neighbour = getBlockState(neighbourPos);
                BlockState updated = neighbour.updateShape(direction.getOpposite(), state, this, neighbourPos, pos);
                if (!updated.equals(neighbour)) setBlock(neighbourPos, updated, flags & ~Block.UPDATE_NEIGHBORS);
            }
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    /** Tells clients about a change; the server copy forwards it to its client copy, if any. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /**
     * Only records the position here: the fluid and delay are ignored and nothing ever runs the
     * tick.
     */
    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { scheduledTicks.add(pos); }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    /** The world-space collision boxes of the blocks that the area touches. */
    public List<AABB> getBlockCollisions(Entity entity, AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(area)) {
            for (AABB box : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
                AABB placed = box.move(pos.getX(), pos.getY(), pos.getZ());
                if (placed.intersects(area)) boxes.add(placed);
            }
        }
        return boxes;
    }

    public boolean noCollision(Entity entity, AABB area) { return getBlockCollisions(entity, area).isEmpty(); }

    /**
     * Always adds here, even an entity already present; Minecraft refuses an entity whose UUID is
     * already in the level.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public Player getPlayerByUUID(java.util.UUID uuid) {
        return entities.stream().filter(e -> e instanceof Player && e.getUUID().equals(uuid)).map(Player.class::cast)
            .findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(area))
            .map(type::cast).toList();
    }

    /** One game tick: block entity tickers first, then entities. */
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntity.isRemoved()) continue;
            BlockState state = blockEntity.getBlockState();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                tickBlockEntity(entityBlock.getTicker(this, state, blockEntity.getType()), blockEntity);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> void tickBlockEntity(BlockEntityTicker<T> ticker, BlockEntity blockEntity) {
        if (ticker != null) ticker.tick(blockEntity.getLevel(), blockEntity.getBlockPos(), blockEntity.getBlockState(), (T) blockEntity);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        played.add(new Played(sound, x, y, z));
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        played.add(new Played(type, pos.getX(), pos.getY(), pos.getZ()));
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    /**
     * A sphere of the given radius: the blocks the calculator allows are removed (then told through
     * wasExploded), and entities within twice the radius are hurt, more the closer they stand.
     */
    public Explosion explode(Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator,
                             double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction,
                             ParticleOptions small, ParticleOptions large, Holder<SoundEvent> sound) {
        Vec3 center = new Vec3(x, y, z);
        Explosion explosion = new Explosion(source);
        if (isClientSide) return explosion;
        ExplosionDamageCalculator rules = calculator == null ? new ExplosionDamageCalculator() : calculator;
        List<BlockPos> broken = new ArrayList<>();
        // Every non-air block inside the radius breaks here, whatever its blast resistance and the
        // interaction mode, and no fire is lit; Minecraft casts rays that resistance weakens,
        // keeps blocks for NONE, lights fire when asked and can drop blocks as items.
        for (BlockPos pos : BlockPos.betweenClosed(new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
            BlockState state = getBlockState(pos);
            if (!state.isAir() && Vec3.atCenterOf(pos).distanceTo(center) <= radius
                && rules.shouldBlockExplode(explosion, this, pos, state, radius)) {
                broken.add(pos);
            }
        }
        for (BlockPos pos : broken) {
            BlockState state = getBlockState(pos);
            setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            state.getBlock().wasExploded(this, pos, explosion);
        }
        double reach = radius * 2;
        for (Entity entity : getEntitiesOfClass(Entity.class, new AABB(x, y, z, x, y, z).inflate(reach + 1))) {
            double distance = entity.position().distanceTo(center) / reach;
            if (entity == source || distance > 1) continue;
            double impact = 1 - distance;
            // Minecraft also scales impact by how much of the entity the blast can see and pushes
            // the entity away; neither happens here.
            entity.hurt(damageSource, (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
        playSound(null, x, y, z, sound.value(), SoundSource.BLOCKS, 4.0F, 1.0F);
        return explosion;
    }
}
