// Stand-in for Mojang's DataFixerUpper MapCodec; the stand-in never serializes blocks through codecs.
package com.mojang.serialization;

/**
 * Has none of DataFixerUpper's MapCodec methods.
 */
public class MapCodec<A> {
}
