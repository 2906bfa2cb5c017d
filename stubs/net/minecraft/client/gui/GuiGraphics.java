// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.*;

/**
 * Records strings and fills in lists rather than drawing them, unlike Minecraft.
 */
public class GuiGraphics {
    /** A text drawn at a position. */
    public record Text(String text, int x, int y, int color) {}
    public final List<Text> texts = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text.getString(), x, y, color));
        return x + font.width(text.getString());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text.getString()) / 2, y, color, true);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }
}
