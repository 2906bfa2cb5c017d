// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions EXPLOSION = new ParticleOptions() {};
    public static final ParticleOptions EXPLOSION_EMITTER = new ParticleOptions() {};
    private ParticleTypes() {}
}
