// Stand-in for Catnip's BoxElement.
package net.createmod.catnip.gui.element;

import net.minecraft.client.gui.*;

public class BoxElement {
    private int x;
    private int y;
    private int width;
    private int height;
    private int background = 0xFF000000;
    private int border = 0xFF5391E1;

    public BoxElement at(float x, float y) {
        this.x = (int) x;
        this.y = (int) y;
        return this;
    }

    public BoxElement withBounds(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BoxElement withBackground(int color) {
        this.background = color;
        return this;
    }

    public BoxElement flatBorder(int color) {
        this.border = color;
        return this;
    }

    public void render(GuiGraphics graphics) {
        graphics.fill(x - 1, y - 1, x + width + 1, y + height + 1, border);
        graphics.fill(x, y, x + width, y + height, background);
    }
}
