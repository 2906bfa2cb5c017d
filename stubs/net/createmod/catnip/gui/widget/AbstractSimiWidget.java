// Stand-in for Catnip's AbstractSimiWidget.
package net.createmod.catnip.gui.widget;

import java.util.*;

import net.createmod.catnip.theme.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class AbstractSimiWidget extends AbstractWidget {
    public static final Color HEADER_RGB = new Color(0x5391E1);
    protected final List<Component> toolTip = new ArrayList<>();
    protected Runnable onClick;
    protected AbstractSimiWidget(int x, int y, int width, int height) { super(x, y, width, height); }

    @SuppressWarnings("unchecked")
    public <T extends AbstractSimiWidget> T withCallback(Runnable callback) {
        this.onClick = callback;
        return (T) this;
    }

    @Override
    public void onClick(double mouseX, double mouseY) { if (onClick != null) onClick.run(); }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(x, y, x + width, y + height, 0);
    }
}
