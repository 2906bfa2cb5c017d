// Stand-in for Create's Label.
package com.simibubi.create.foundation.gui.widget;

import net.createmod.catnip.gui.widget.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public class Label extends AbstractSimiWidget {
    public Component text;
    private boolean hasShadow;

    public Label(int x, int y, Component text) {
        super(x, y, 16, 16);
        this.text = text;
    }

    public Label withShadow() {
        this.hasShadow = true;
        return this;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(Minecraft.getInstance().font, text, x, y, 0xFFFFFFFF, hasShadow);
    }
}
