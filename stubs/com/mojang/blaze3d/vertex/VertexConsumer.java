// Stand-in for Mojang's VertexConsumer; the stand-in records draws where they are asked for, not vertices.
package com.mojang.blaze3d.vertex;

/**
 * Declares none of Mojang's vertex methods.
 */
public interface VertexConsumer {
}
