// Stand-in for Create's IconButton.
package com.simibubi.create.foundation.gui.widget;

import com.simibubi.create.foundation.gui.*;
import net.createmod.catnip.gui.widget.*;
import net.minecraft.network.chat.*;

public class IconButton extends AbstractSimiWidget {
    /**
     * Kept but never drawn here; Create's button renders it.
     */
    private final AllIcons icon;

    public IconButton(int x, int y, AllIcons icon) {
        super(x, y, 18, 18);
        this.icon = icon;
    }

    public void setToolTip(Component text) {
        toolTip.clear();
        toolTip.add(text);
    }
}
