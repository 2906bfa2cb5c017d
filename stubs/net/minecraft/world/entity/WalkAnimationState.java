// Stand-in for Minecraft's WalkAnimationState.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    public void setSpeed(float speed) { this.speed = speed; }
}
