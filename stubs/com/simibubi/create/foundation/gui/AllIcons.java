// Stand-in for Create's AllIcons.
package com.simibubi.create.foundation.gui;

public class AllIcons {
    public static final AllIcons I_CONFIRM = new AllIcons(0, 1);
    private final int x;
    private final int y;

    public AllIcons(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
