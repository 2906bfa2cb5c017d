// Stand-in for Catnip's Outliner.
package net.createmod.catnip.outliner;

import java.util.*;

import net.createmod.catnip.render.*;
import net.minecraft.world.phys.*;

public class Outliner {
    private static final Outliner INSTANCE = new Outliner();
    private final Map<Object, OutlineParams> outlines = new LinkedHashMap<>();
    public static Outliner getInstance() { return INSTANCE; }

    public OutlineParams showAABB(Object slot, AABB box) {
        OutlineParams params = new OutlineParams(box);
        // Entries never expire here; Catnip drops outlines that are not refreshed each tick.
        outlines.put(slot, params);
        return params;
    }

    public Map<Object, OutlineParams> getOutlines() { return outlines; }

    /** How one outline is drawn. */
    public static class OutlineParams {
        public final AABB box;
        public int color;
        public BindableTexture faceTexture;
        public float lineWidth;
        public boolean lineNormals = true;
        public boolean cull = true;

        OutlineParams(AABB box) { this.box = box; }

        public OutlineParams colored(int color) {
            this.color = color;
            return this;
        }

        public OutlineParams withFaceTexture(BindableTexture texture) {
            this.faceTexture = texture;
            return this;
        }

        public OutlineParams lineWidth(float width) {
            this.lineWidth = width;
            return this;
        }

        public OutlineParams disableLineNormals() {
            this.lineNormals = false;
            return this;
        }

        public OutlineParams disableCull() {
            this.cull = false;
            return this;
        }
    }
}
