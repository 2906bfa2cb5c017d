package com.lorrerel.content.quarry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;

/**
 * A quarry's excavation box: a height band ({@code top} / {@code bottom}, absolute Y) and a footprint.
 *
 * <p>Sides are measured from the block directly in front of the quarry: {@code left} and
 * {@code right} are <em>block counts</em> (0&nbsp;= just the centre column), {@code forward} is the depth of
 * the box (1&nbsp;= the front row only).
 */
public record QuarrySettings(int top, int bottom, int left, int right, int forward) {

    public static final int MAX_SIDE = 32;
    public static final int MAX_FORWARD = 32;

    private static final int DEFAULT_SIDE = 5;
    private static final int DEFAULT_FORWARD = 10;
    private static final int DEFAULT_HEIGHT = 10;

    /** A starting box reaching downward from the quarry's own level. */
    public static QuarrySettings defaultFor(BlockPos quarryPos) {
        // The box includes both ends, so bottom is top minus nine, which gives ten layers. At Y 64
        // that is 55 to 64.
        return new QuarrySettings(quarryPos.getY(), quarryPos.getY() - (DEFAULT_HEIGHT - 1),
                DEFAULT_SIDE, DEFAULT_SIDE, DEFAULT_FORWARD);
    }

    public int width() {
        // The centre column counts as one, so left = right = 5 gives a width of 11.
        return left + 1 + right;
    }

    public int depth() {
        return forward;
    }

    public int height() {
        // Both ends are included; top equal to bottom gives a height of 1.
        return top - bottom + 1;
    }

    public int volume() {
        // At the maximum of 65 × 32 × world height the result stays well within the range of an
        // int.
        return width() * depth() * height();
    }

    /** Clamp to the given height range and the footprint limits, swapping a reversed {@code bottom > top}. */
    public QuarrySettings clamped(int worldBottomY, int worldTopY) {
        int newTop = Mth.clamp(top, worldBottomY, worldTopY);
        int newBottom = Mth.clamp(bottom, worldBottomY, worldTopY);
        // Both values are clamped first, so swapping them keeps both inside the world range.
        if (newBottom > newTop) {
            int swap = newTop;
            newTop = newBottom;
            newBottom = swap;
        }
        return new QuarrySettings(newTop, newBottom,
                Mth.clamp(left, 0, MAX_SIDE), Mth.clamp(right, 0, MAX_SIDE), Mth.clamp(forward, 1, MAX_FORWARD));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Top", top);
        tag.putInt("Bottom", bottom);
        tag.putInt("Left", left);
        tag.putInt("Right", right);
        tag.putInt("Forward", forward);
        return tag;
    }

    /**
     * A tag without a {@code Forward} entry falls back to {@link #defaultFor(BlockPos)}.
     */
    public static QuarrySettings load(CompoundTag tag, BlockPos quarryPos) {
        // Only Forward is checked; the other keys fall back to 0 when they are missing.
        if (!tag.contains("Forward")) return defaultFor(quarryPos);
        return new QuarrySettings(tag.getInt("Top"), tag.getInt("Bottom"),
                tag.getInt("Left"), tag.getInt("Right"), tag.getInt("Forward"));
    }

    public void write(FriendlyByteBuf buffer) {
        // The field order must match read().
        buffer.writeVarInt(top);
        buffer.writeVarInt(bottom);
        buffer.writeVarInt(left);
        buffer.writeVarInt(right);
        buffer.writeVarInt(forward);
    }

    public static QuarrySettings read(FriendlyByteBuf buffer) {
        return new QuarrySettings(buffer.readVarInt(), buffer.readVarInt(),
                buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt());
    }
}
