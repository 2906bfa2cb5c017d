/*
 * Builds the quarry settings window, keeps its five inputs as the only live copy of unsaved edits,
 * and turns them back into a QuarrySettings through current(). That snapshot feeds the size
 * summary drawn each frame, the outline preview through currentSettings(), and removed(), which
 * compares it against the settings captured at construction. init() must run before any of these,
 * since the inputs are created there.
 */
package com.lorrerel.content.quarry;

import com.lorrerel.network.QuarrySettingsPacket;
import com.simibubi.create.foundation.gui.AllIcons;
import com.simibubi.create.foundation.gui.widget.IconButton;
import com.simibubi.create.foundation.gui.widget.Label;
import com.simibubi.create.foundation.gui.widget.ScrollInput;

import net.createmod.catnip.gui.AbstractSimiScreen;
import net.createmod.catnip.gui.element.BoxElement;
import net.createmod.catnip.gui.widget.AbstractSimiWidget;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The quarry's configuration window: height band and footprint offsets as {@link ScrollInput} fields
 * with live labels, mouse-wheel scrolling and a shift step to move several blocks at a time.
 *
 * <p><b>Height (top / bottom).</b> Both rows range over {@code minBuildHeight..maxBuildHeight-1} of the block's
 * level. The two rows push each other, so bottom never ends up above top.
 *
 * <p>Changed settings are sent to the server when the screen closes.
 */
public class QuarryScreen extends AbstractSimiScreen {
    /**
     * Window and field geometry in GUI pixels, relative to guiLeft/guiTop; input rows sit 22
     * pixels apart.
     */
    private static final int WINDOW_WIDTH = 214;
    private static final int WINDOW_HEIGHT = 200;
    private static final int FIELD_X = 100 + 18;
    private static final int FIELD_WIDTH = 78;
    private static final int FIELD_HEIGHT = 18;

    private static final int ROW_TOP = 40;
    private static final int ROW_BOTTOM = 62;
    private static final int ROW_LEFT = 100;
    private static final int ROW_RIGHT = 122;
    private static final int ROW_FORWARD = 144;

    private static final int HEADER_HEIGHT = 26;
    private static final int HEADER_PLAN = 86;
    private static final int SUMMARY_Y = 170;

    /**
     * Shift steps: 16 blocks per notch for the height rows, 5 for the three footprint rows.
     */
    private static final int SHIFT_STEP_Y = 16;
    private static final int SHIFT_STEP_SIDE = 5;

    private final QuarryBlockEntity quarry;
    /**
     * Snapshot taken when the screen opens; it seeds the first init() and is the baseline
     * removed() compares against.
     */
    private final QuarrySettings original;

    private ScrollInput topInput;
    private ScrollInput bottomInput;
    private ScrollInput leftInput;
    private ScrollInput rightInput;
    private ScrollInput forwardInput;

    public QuarryScreen(QuarryBlockEntity quarry) {
        super(Component.translatable("lorrerel.gui.quarry.title"));
        this.quarry = quarry;
        this.original = quarry.getSettings();
    }

    @Override
    protected void init() {
        // Set before super.init() so the guiLeft/guiTop that super.init() derives, and that every
        // widget below uses, match this window size.
        setWindowSize(WINDOW_WIDTH, WINDOW_HEIGHT);
        super.init();

        int worldBottom = quarry.getLevel().getMinBuildHeight();
        // Highest Y a block can occupy, one below the build limit, so the top row cannot pass the
        // world ceiling.
        int worldTop = quarry.getLevel().getMaxBuildHeight() - 1;

        // A window resize runs init again; the fields then keep the player's unsaved edits.
        QuarrySettings start = topInput == null ? original : current();
        // start is read before these assignments because they replace the very widgets current()
        // reads.
        topInput = field(ROW_TOP, "top", start.top(), worldBottom, worldTop, SHIFT_STEP_Y);
        bottomInput = field(ROW_BOTTOM, "bottom", start.bottom(), worldBottom, worldTop, SHIFT_STEP_Y);
        leftInput = field(ROW_LEFT, "left", start.left(), 0, QuarrySettings.MAX_SIDE, SHIFT_STEP_SIDE);
        rightInput = field(ROW_RIGHT, "right", start.right(), 0, QuarrySettings.MAX_SIDE, SHIFT_STEP_SIDE);
        // Forward starts at 1, matching the lower bound QuarrySettings.clamped enforces for a box
        // at least one row deep.
        forwardInput = field(ROW_FORWARD, "forward", start.forward(), 1, QuarrySettings.MAX_FORWARD,
                SHIFT_STEP_SIDE);

        // Registered only after every initial setState, so loading the starting values triggers no
        // pushing; example: scrolling top down to 5 while bottom is 8 drops bottom to 5.
        topInput.calling(top -> {
            if (bottomInput.getState() > top) bottomInput.setState(top);
        });
        bottomInput.calling(bottom -> {
            if (topInput.getState() < bottom) topInput.setState(bottom);
        });

        IconButton confirm = new IconButton(guiLeft + WINDOW_WIDTH - 34, guiTop + WINDOW_HEIGHT - 28,
                AllIcons.I_CONFIRM);
        confirm.setToolTip(Component.translatable("lorrerel.gui.quarry.confirm"));
        // Closing through onClose ends in removed(), so confirming and pressing Escape both save
        // the same way.
        confirm.withCallback(this::onClose);
        addRenderableWidget(confirm);
    }

    private ScrollInput field(int row, String key, int value, int min, int max, int shiftStep) {
        Label hint = new Label(guiLeft + FIELD_X + 7, guiTop + row + 5, Component.empty()).withShadow();
        // The ScrollInput renders its current value into the hint label, which sits 7 and 5 pixels
        // inside the field box drawn by row().
        ScrollInput input = new ScrollInput(guiLeft + FIELD_X, guiTop + row, FIELD_WIDTH, FIELD_HEIGHT)
                .writingTo(hint)
                .titled(label(key))
                .addHint(Component.translatable("lorrerel.gui.quarry." + key + ".hint"))
                .withRange(min, max + 1)
                .withShiftStep(shiftStep);

        input.setState(value);

        addRenderableWidget(hint);
        addRenderableWidget(input);
        return input;
    }

    private static MutableComponent label(String key) {
        return Component.translatable("lorrerel.gui.quarry." + key);
    }

    private QuarrySettings current() {
        return new QuarrySettings(
                topInput.getState(), bottomInput.getState(),
                leftInput.getState(), rightInput.getState(), forwardInput.getState());
    }

    /** The settings currently being edited (live sliders), or {@code null} before {@link #init} runs. */
    public QuarrySettings currentSettings() {
        return topInput == null ? null : current();
    }

    public BlockPos getQuarryPos() {
        return quarry.getBlockPos();
    }

    @Override
    protected void renderWindow(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        new BoxElement()
                .at(guiLeft + 2, guiTop + 2)
                .withBounds(WINDOW_WIDTH - 4, WINDOW_HEIGHT - 4)
                .render(graphics);

        // Forces a fully opaque alpha byte so the text draw does not treat the colour as
        // transparent.
        int headerColor = 0xFF000000 | AbstractSimiWidget.HEADER_RGB.getRGB();
        graphics.drawCenteredString(font, title, guiLeft + WINDOW_WIDTH / 2, guiTop + 12,
                headerColor);
        graphics.drawString(font, Component.translatable("lorrerel.gui.quarry.height"), guiLeft + 16,
                guiTop + HEADER_HEIGHT, headerColor, false);
        graphics.drawString(font, Component.translatable("lorrerel.gui.quarry.plan"), guiLeft + 16,
                guiTop + HEADER_PLAN, headerColor, false);

        row(graphics, ROW_TOP, "top");
        row(graphics, ROW_BOTTOM, "bottom");
        row(graphics, ROW_LEFT, "left");
        row(graphics, ROW_RIGHT, "right");
        row(graphics, ROW_FORWARD, "forward");

        // Recomputed from the inputs every frame; example: left 5, right 5, forward 10, top 64,
        // bottom 55 shows 11 x 10 x 10 and 1100 blocks.
        QuarrySettings settings = current();
        graphics.drawString(font,
                Component.translatable("lorrerel.gui.quarry.size", settings.width(), settings.depth(),
                        settings.height()),
                guiLeft + 16, guiTop + SUMMARY_Y, 0xFFFFFFFF, false);
        graphics.drawString(font, Component.translatable("lorrerel.gui.quarry.blocks", settings.volume()),
                guiLeft + 16, guiTop + SUMMARY_Y + 12, 0xFFAAAAAA, false);
    }

    /**
     * Paints the row's label and the dark backing box at the same position and size as the
     * ScrollInput created by field() for that row.
     */
    private void row(GuiGraphics graphics, int row, String key) {
        graphics.drawString(font, label(key), guiLeft + 20, guiTop + row + 5, 0xFFFFFFFF, false);
        new BoxElement()
                .withBackground(0x88000000)
                .flatBorder(0x33FFFFFF)
                .at(guiLeft + FIELD_X, guiTop + row)
                .withBounds(FIELD_WIDTH, FIELD_HEIGHT)
                .render(graphics);
    }

    @Override
    public void removed() {
        super.removed();
        QuarrySettings settings = current();
        // Record equality compares all five values, so closing without edits, or after editing
        // back to the starting values, sends no packet.
        if (!settings.equals(original)) {
            PacketDistributor.sendToServer(new QuarrySettingsPacket(quarry.getBlockPos(), settings));
        }
    }
}
