// Stand-in for Catnip's SuperByteBufferCache.
package net.createmod.catnip.render;

/**
 * Caches nothing, unlike Catnip's cache.
 */
public final class SuperByteBufferCache {
    /** A group of cached buffers keyed by T. */
    public static class Compartment<T> {
    }

    private SuperByteBufferCache() {}
}
