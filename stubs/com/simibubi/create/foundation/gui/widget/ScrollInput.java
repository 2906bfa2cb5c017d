// Stand-in for Create's ScrollInput.
package com.simibubi.create.foundation.gui.widget;

import java.util.function.*;

import net.createmod.catnip.gui.widget.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;

public class ScrollInput extends AbstractSimiWidget {
    private Consumer<Integer> onScroll;
    private int state;
    private int min;
    private int max = 1;
    private int shiftStep = 5;
    private Label displayLabel;
    private Component title = Component.empty();
    private Component hint;
    public ScrollInput(int x, int y, int width, int height) { super(x, y, width, height); }

    public ScrollInput withRange(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public ScrollInput withShiftStep(int step) {
        this.shiftStep = step;
        return this;
    }

    public ScrollInput calling(Consumer<Integer> onScroll) {
        this.onScroll = onScroll;
        return this;
    }

    public ScrollInput titled(MutableComponent title) {
        this.title = title;
        updateTooltip();
        return this;
    }

    public ScrollInput addHint(MutableComponent hint) {
        this.hint = hint;
        updateTooltip();
        return this;
    }

    public ScrollInput writingTo(Label label) {
        this.displayLabel = label;
        writeToLabel();
        return this;
    }

    public int getState() { return state; }

    /** Sets the value without calling back, as Create does. */
    public ScrollInput setState(int state) {
        this.state = Math.max(min, Math.min(max - 1, state));
        updateTooltip();
        writeToLabel();
        return this;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int prior = state;
        int step = (int) Math.signum(scrollY) * (Screen.hasShiftDown() ? shiftStep : 1);
        setState(state + step);
        if (prior == state) return false;
        if (onScroll != null) onScroll.accept(state);
        return true;
    }

    private void writeToLabel() {
        if (displayLabel != null) displayLabel.text = Component.literal(String.valueOf(state));
    }

    private void updateTooltip() {
        toolTip.clear();
        toolTip.add(title);
        if (hint != null) toolTip.add(hint);
    }
}
