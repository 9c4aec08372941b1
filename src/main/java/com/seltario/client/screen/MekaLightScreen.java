package com.seltario.client.screen;

import com.seltario.client.DebugPhantomRenderer;
import com.seltario.common.content.tile.MekaLightBlockEntity;
import com.seltario.common.inventory.MekaLightMenu;
import com.seltario.network.ModNetwork;
import com.seltario.network.packet.C2SSetAperturePacket;
import com.seltario.network.packet.C2SSetDirectionPacket;
import com.seltario.network.packet.C2SSetHeightPacket;
import com.seltario.network.packet.C2SSetIntensityPacket;
import com.seltario.network.packet.C2SSetModePacket;
import com.seltario.network.packet.C2SSetRangePacket;

import mekanism.api.math.FloatingLong;
import mekanism.api.text.ILangEntry;
import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.bar.GuiVerticalPowerBar;
import mekanism.client.gui.element.button.TranslationButton;
import mekanism.client.gui.element.slot.GuiSlot;
import mekanism.client.gui.element.slot.SlotType;
import mekanism.client.gui.element.tab.GuiEnergyTab;
import mekanism.client.gui.element.tab.window.GuiUpgradeWindowTab;
import mekanism.common.inventory.container.slot.IVirtualSlot;
import mekanism.common.util.text.EnergyDisplay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Screen for the MekaLight. Layout on a 176x254 GUI (code-drawn bevels):
 *
 * <pre>
 *   Title (accent underlined)
 *   recessed power area:  [energy+usage]          [vertical power bar]
 *   inlined "Range"      ◀ 30 ▶
 *   inlined "Intensity"  ◀ 80 ▶
 *   Aperture / Height    ◀ 60° ▶   (or ◀ 8 ▶ blocks in cylinder mode)
 *   Direction            ◀ ▽Down ▶
 *   DEBUG: [switch]      (centered)
 *   ────────────────────────────
 *   Inventory
 * </pre>
 * Shape buttons sit in a column just left of the GUI, spaced by {@link #SHAPE_STEP}. The value of
 * each setting row is centered at x={@value #X_VAL_CENTER}, between its -/+ buttons.
 */
public class MekaLightScreen extends GuiMekanism<MekaLightMenu> {

    /**
     * EMPTY gives the shape buttons no visible text, because their icons and tooltips are drawn
     * separately.
     */
    private static final ILangEntry DEC   = () -> "seltario.gui.decrease";
    private static final ILangEntry INC   = () -> "seltario.gui.increase";
    private static final ILangEntry EMPTY = () -> "seltario.gui.empty";

    // Lang keys per shape, indexed 0=SPHERE 1=DISC 2=CONE 3=DOME 4=CYLINDER.
    // Resolved at draw time via Component.translatable for the hover tooltip.
    private static final String[] MODE_KEYS = {
            "seltario.gui.mode_sphere",
            "seltario.gui.mode_disc",
            "seltario.gui.mode_cone",
            "seltario.gui.mode_dome",
            "seltario.gui.mode_cylinder"
    };

    // ---- Colors (ARGB) ----
    private static final int COLOR_LABEL       = 0x404040; // section labels ("Range", ...)
    private static final int COLOR_VALUE       = 0xFFFFFF; // value texts on dark fill
    private static final int COLOR_INFO        = 0xA0A0A0; // subdued usage/info on dark
    private static final int COLOR_DISABLED    = 0xFF707070; // greyed-out rows
    private static final int COLOR_ACCENT      = 0xFF00B8A4; // accent (title underline, selected shape)
    private static final int COLOR_WARNING     = 0xFFFF5555; // insufficient energy usage

    // ---- Layout (buttons keep the value column at x=104) ----
    private static final int GUI_W        = 176;
    private static final int GUI_H        = 254;
    private static final int X_MINUS      = 64;    // minus button (left column)
    private static final int X_PLUS       = 130;   // plus button (right column)
    private static final int BTN_W        = 14;
    private static final int BTN_H        = 12;
    /**
     * This is the midpoint between the end of the minus button (64 + 14 = 78) and the plus button
     * at 130: (78 + 130) / 2 = 104.
     */
    private static final int X_VAL_CENTER = 104;   // inv x where values are centered (between buttons)

    /**
     * The negative x places the column outside the panel on the left. Five buttons starting at 14
     * with a step of 22 end at 102 + 20 = 122.
     */
    private static final int SHAPE_X      = -20;   // just left of the GUI panel
    private static final int SHAPE_Y0     = 14;
    private static final int SHAPE_STEP   = 22;    // shape button spacing
    private static final int SHAPE_SIZE   = 20;

    // ---- Section y positions ----
    private static final int Y_TITLE      = 6;
    // Recessed dark "energy display"
    private static final int Y_USAGE      = 26;
    // Inline rows (section label + value on the SAME row, no separate header)
    private static final int Y_RANGE      = 50;    // minus/value/plus row
    private static final int Y_INTENSITY  = 74;
    private static final int Y_APERTURE   = 98;
    private static final int Y_DIRECTION  = 122;
    private static final int Y_INV_DIVIDER = 155;
    private static final int Y_INV_LABEL  = 160;
    /**
     * The switch spans y 140..150, between the direction groove (137..139) and the inventory
     * divider at 155.
     */
    private static final int Y_DEBUG = 140;   // DEBUG label + switch row (centered)

    // Custom toggle drawn in code: a knob that slides across a short track.
    private static final int SWITCH_W = 22;   // track width
    private static final int SWITCH_H = 10;   // track height

    /**
     * The array index equals the mode value; sendMode, the selection check and drawShapeIcon all
     * rely on this.
     */
    private final TranslationButton[] btnShapes = new TranslationButton[MekaLightBlockEntity.MODE_COUNT];

    private TranslationButton btnApertureDec, btnApertureInc;
    private TranslationButton btnDirectionDec, btnDirectionInc;

    // Debug switch click box, recomputed each render from centered text+switch widths.
    private int debugClickX = 77;
    private int debugClickW = 22;
    private int debugSwitchX = 77;

    // Kept as a field so the tab's supplier can refer back to it.
    private GuiUpgradeWindowTab upgradeWindowTab;

    public MekaLightScreen(MekaLightMenu container, Inventory inv, Component title) {
        super(container, inv, title);
        // These must match GUI_W and GUI_H, because drawForegroundText centers the title and debug
        // row over GUI_W.
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
        this.f_97731_ = Y_INV_LABEL; // inventory label top, where the label is drawn
        this.dynamicSlots = true;
    }

    protected void addSlots() {
        for (Slot slot : this.f_97732_.f_38839_) {
            if (slot instanceof IVirtualSlot) {
                continue;
            }
            // Virtual slots get no frame. The one-pixel offset lets the slot frame surround the
            // item position.
            this.addRenderableWidget(new GuiSlot(SlotType.NORMAL, this, slot.f_40220_ - 1, slot.f_40221_ - 1));
        }
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();

        // Vertical power bar for the tile's energy container.
        addRenderableWidget(new GuiVerticalPowerBar(this, this.f_97732_.getTile().getEnergyContainer(), 154, 14));

        this.addRenderableWidget(new GuiEnergyTab(this, this.f_97732_.getTile().getEnergyContainer(),
                this.f_97732_.getTile()::getActive));

        // Upgrade window tab; its supplier refers back to the tab itself.
        this.upgradeWindowTab = this.addRenderableWidget(new GuiUpgradeWindowTab(this,
                this.f_97732_.getTile(), () -> this.upgradeWindowTab));

        // Range row (inline)
        addRenderableWidget(new TranslationButton(this, X_MINUS, Y_RANGE, BTN_W, BTN_H, DEC, this::onRangeDec));
        addRenderableWidget(new TranslationButton(this, X_PLUS,  Y_RANGE, BTN_W, BTN_H, INC, this::onRangeInc));

        // Intensity row (inline)
        addRenderableWidget(new TranslationButton(this, X_MINUS, Y_INTENSITY, BTN_W, BTN_H, DEC, this::onIntensityDec));
        addRenderableWidget(new TranslationButton(this, X_PLUS,  Y_INTENSITY, BTN_W, BTN_H, INC, this::onIntensityInc));

        // Aperture row (inline) — relabels between Aperture/Height
        btnApertureDec = addRenderableWidget(new TranslationButton(this, X_MINUS, Y_APERTURE, BTN_W, BTN_H, DEC, this::onApertureDec));
        btnApertureInc = addRenderableWidget(new TranslationButton(this, X_PLUS,  Y_APERTURE, BTN_W, BTN_H, INC, this::onApertureInc));

        // Direction row (inline)
        btnDirectionDec = addRenderableWidget(new TranslationButton(this, X_MINUS, Y_DIRECTION, BTN_W, BTN_H, DEC, this::onDirectionDec));
        btnDirectionInc = addRenderableWidget(new TranslationButton(this, X_PLUS, Y_DIRECTION, BTN_W, BTN_H, INC, this::onDirectionInc));

        // Shape selection column left of the panel; the icons are drawn in drawForegroundText.
        for (int i = 0; i < btnShapes.length; i++) {
            final int mode = i;
            btnShapes[i] = addRenderableWidget(new TranslationButton(this, SHAPE_X, SHAPE_Y0 + i * SHAPE_STEP,
                    SHAPE_SIZE, SHAPE_SIZE, EMPTY, () -> sendMode(mode)));
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int mode = f_97732_.getLightMode();
        boolean isCone = mode == MekaLightBlockEntity.MODE_CONE;
        boolean isDome = mode == MekaLightBlockEntity.MODE_DOME;
        boolean isCylinder = mode == MekaLightBlockEntity.MODE_CYLINDER;

        // Reflect the server-synced selection: the active shape button is disabled.
        for (int i = 0; i < btnShapes.length; i++) {
            // This is reapplied every frame, before super draws the widgets, so the enabled states
            // follow the server-synced mode without any change callback.
            btnShapes[i].f_93623_ = (mode != i);
        }
        // Aperture row (height in cylinder): usable only in cylinder/cone modes.
        btnApertureDec.f_93623_ = isCone || isCylinder;
        btnApertureInc.f_93623_ = isCone || isCylinder;
        // Direction row: usable only in cone/dome modes.
        btnDirectionDec.f_93623_ = isCone || isDome;
        btnDirectionInc.f_93623_ = isCone || isDome;
        // The widgets are drawn first so the tooltip below lands on top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        // Shape buttons display no label (their icons are drawn in drawForegroundText);
        // the full name shows as a tooltip on hover instead.
        for (int i = 0; i < btnShapes.length; i++) {
            // MODE_KEYS is indexed by button index, so it needs at least MODE_COUNT entries; a
            // sixth mode without a key would throw here on hover.
            if (btnShapes[i].m_5953_(mouseX, mouseY)) {
                guiGraphics.m_280557_(f_96547_,
                        Component.m_237115_(MODE_KEYS[i]), mouseX, mouseY);
            }
        }
    }

    protected void drawForegroundText(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int range = f_97732_.getLightRange();
        int intensity = f_97732_.getLightIntensity();
        int aperture = f_97732_.getConeAperture();
        int direction = f_97732_.getConeDirection();
        int mode = f_97732_.getLightMode();
        int height = f_97732_.getCylinderHeight();
        FloatingLong usage = f_97732_.getEnergyPerTick();

        boolean isCone = mode == MekaLightBlockEntity.MODE_CONE;
        boolean isDome = mode == MekaLightBlockEntity.MODE_DOME;
        boolean isCylinder = mode == MekaLightBlockEntity.MODE_CYLINDER;

        // Title (centered, with an accent underline)
        Component title = Component.m_237115_("block.seltario.meka_light");
        int titleW = f_96547_.m_92852_(title);
        // Halving by integer division floors; a title 81 px wide starts at (176 - 81) / 2 = 47.
        int titleX = (GUI_W - titleW) / 2;
        guiGraphics.m_280614_(f_96547_, title, titleX, Y_TITLE, titleTextColor(), false);
        guiGraphics.m_280509_(titleX, Y_TITLE + 9, titleX + titleW, Y_TITLE + 10, COLOR_ACCENT);

        // Recessed dark "energy display" box (fill + bevel, energy icon + usage text).
        boolean underpowered = f_97732_.isUnderpowered();
        // When underpowered, the warning color replaces the normal color for both the icon and the
        // text.
        int screenColor = underpowered ? COLOR_WARNING : screenTextColor();
        drawInsetDisplay(guiGraphics, 7, 17, 141, 21);
        iconEnergy(guiGraphics, 12, 24, screenColor);
        Component usageText = Component.m_237110_(underpowered ? "seltario.gui.insufficient" : "seltario.gui.usage",
                EnergyDisplay.of(usage).getTextComponent());
        guiGraphics.m_280614_(f_96547_, usageText, 23, 24, screenColor, false);
        // This frames the vertical power bar added at (154, 14): the frame spans x 152..162 and y
        // 12..72.
        drawInsetFrame(guiGraphics, GUI_W - 24, 12, 10, 60);

        // Range row: "Range" label on the left, centered value on the right (the -/+ buttons carry the controls)
        iconRange(guiGraphics, 8, 52, COLOR_ACCENT);
        drawInlineRow(guiGraphics, "seltario.gui.section.range",
                Component.m_237110_("seltario.gui.range_value", range), Y_RANGE, COLOR_LABEL, COLOR_VALUE);
        // The grooves stop at 8 + 140 = 148, short of the power bar frame at 152.
        drawGroove(guiGraphics, 8, 65, GUI_W - 36);

        // Intensity row
        iconIntensity(guiGraphics, 8, 76, COLOR_ACCENT);
        drawInlineRow(guiGraphics, "seltario.gui.section.intensity",
                Component.m_237110_("seltario.gui.intensity_value", intensity), Y_INTENSITY, COLOR_LABEL, COLOR_VALUE);
        drawGroove(guiGraphics, 8, 89, GUI_W - 36);

        // Aperture (cone/cylinder only) relabels to Height in cylinder mode
        boolean rowApEnabled = isCone || isCylinder;
        int labelColor = rowApEnabled ? COLOR_LABEL : COLOR_DISABLED;
        int valueColor = rowApEnabled  ? COLOR_VALUE : COLOR_DISABLED;
        int iconColor  = rowApEnabled ? COLOR_ACCENT : COLOR_DISABLED;
        // Height reuses the range value key, so it is formatted the same way as the range.
        if (isCylinder) {
            iconDirection(guiGraphics, 8, 100, iconColor); // arrow icon for height
            drawInlineRow(guiGraphics, "seltario.gui.section.height",
                    Component.m_237110_("seltario.gui.range_value", height), Y_APERTURE, labelColor, valueColor);
        } else {
            iconAperture(guiGraphics, 8, 100, iconColor); // radar/arc icon to convey the cone of light
            drawInlineRow(guiGraphics, "seltario.gui.section.aperture",
                    Component.m_237110_("seltario.gui.aperture_value", aperture), Y_APERTURE, labelColor, valueColor);
        }

        // Direction (cone/dome only); in dome mode any direction other than Down shows as Up
        boolean rowDirEnabled = isCone || isDome;
        int dLabelColor = rowDirEnabled ? COLOR_LABEL : COLOR_DISABLED;
        int dValueColor = rowDirEnabled ? COLOR_VALUE : COLOR_DISABLED;
        int dIconColor  = rowDirEnabled ? COLOR_ACCENT : COLOR_DISABLED;
        // This must agree with cycleDirection: dome mode only ever sends Up or Down, so any other
        // stored value is drawn as Up.
        int shownDir = (isDome && direction != MekaLightBlockEntity.CONE_DIR_DOWN) ? MekaLightBlockEntity.CONE_DIR_UP : direction;
        iconDirection(guiGraphics, 8, 124, dIconColor);
        drawInlineRow(guiGraphics, "seltario.gui.section.direction",
                Component.m_237115_(directionLangKey(shownDir)), Y_DIRECTION, dLabelColor, dValueColor);
        drawGroove(guiGraphics, 8, 137, GUI_W - 36);

        boolean dbgOn = DebugPhantomRenderer.isEnabled(f_97732_.getTile().m_58899_());
        // "DEBUG" label + the switch side by side, together at the horizontal center of the GUI.
        Component dbgLabel = Component.m_237115_("seltario.gui.section.debug");
        int lblW = f_96547_.m_92852_(dbgLabel);
        int groupW = lblW + 6 + SWITCH_W;
        int gx = (GUI_W - groupW) / 2;
        // The click box is taken from this draw and read by m_6375_ on the next click, so the
        // label width and the hit area always match the current language. For example, lblW 30
        // gives groupW 58, gx (176 - 58) / 2 = 59 and the switch at 95.
        debugClickX = gx;
        debugClickW = groupW;
        debugSwitchX = gx + lblW + 6;
        guiGraphics.m_280614_(f_96547_, dbgLabel, gx, Y_DEBUG + 1, COLOR_LABEL, false);
        drawSwitch(guiGraphics, debugSwitchX, Y_DEBUG, dbgOn);

        // Divider above the inventory label.
        drawGroove(guiGraphics, 8, Y_INV_DIVIDER, 160);
        guiGraphics.m_280614_(f_96547_, f_169604_, 8, Y_INV_LABEL, COLOR_LABEL, false);

        // Shape buttons drawn in code as simple vector icons (no texture): outlined when selected.
        for (int i = 0; i < btnShapes.length; i++) {
            int bx = SHAPE_X, by = SHAPE_Y0 + i * SHAPE_STEP;
            int c = (i == mode) ? COLOR_ACCENT : 0xFF4A4A4A; // accent when selected, muted otherwise
            drawShapeIcon(guiGraphics, i, bx + 4, by + 4, c);
            if (i == mode) {
                // The outline is four 1-px strips just outside the 20x20 button, so it never
                // covers the button face.
                guiGraphics.m_280509_(bx - 1, by - 1, bx + SHAPE_SIZE + 1, by, COLOR_ACCENT);
                guiGraphics.m_280509_(bx - 1, by + SHAPE_SIZE, bx + SHAPE_SIZE + 1, by + SHAPE_SIZE + 1, COLOR_ACCENT);
                guiGraphics.m_280509_(bx - 1, by, bx, by + SHAPE_SIZE, COLOR_ACCENT);
                guiGraphics.m_280509_(bx + SHAPE_SIZE, by, bx + SHAPE_SIZE + 1, by + SHAPE_SIZE, COLOR_ACCENT);
            }
        }
    }

    // Silhouette glyphs: 0=Sphere 1=Disc 2=Cone 3=Dome 4=Cylinder.
    private static void drawShapeIcon(GuiGraphics guiGraphics, int mode, int x, int y, int c) {
        // Each glyph fits a 12x12 box and is drawn 4 px into the 20-px button, which leaves a 4-px
        // margin on every side. Unknown modes draw nothing.
        switch (mode) {
            case MekaLightBlockEntity.MODE_SPHERE -> { // sphere: egg/bulb
                guiGraphics.m_280509_(x + 3, y,      x + 9,  y + 2,  c);
                guiGraphics.m_280509_(x + 1, y + 2,  x + 11, y + 4,  c);
                guiGraphics.m_280509_(x,     y + 4,  x + 12, y + 8,  c);
                guiGraphics.m_280509_(x + 1, y + 8,  x + 11, y + 10, c);
                guiGraphics.m_280509_(x + 3, y + 10, x + 9,  y + 12, c);
            }
            case MekaLightBlockEntity.MODE_DISC -> { // disc: short squat slab
                guiGraphics.m_280509_(x + 2, y + 3, x + 10, y + 4, c);
                guiGraphics.m_280509_(x,     y + 4, x + 12, y + 8, c);
                guiGraphics.m_280509_(x + 2, y + 8, x + 10, y + 9, c);
            }
            case MekaLightBlockEntity.MODE_CONE -> { // cone: broad ceiling → bright point
                guiGraphics.m_280509_(x,     y,      x + 12,  y + 2,  c);
                guiGraphics.m_280509_(x + 2, y + 2,  x + 10,  y + 5,  c);
                guiGraphics.m_280509_(x + 4, y + 5,  x + 8,   y + 8,  c);
                guiGraphics.m_280509_(x + 5, y + 8,  x + 7,   y + 12, c);
            }
            case MekaLightBlockEntity.MODE_DOME -> { // dome: half-sphere (flat base below)
                guiGraphics.m_280509_(x + 3, y + 1,  x + 9,  y + 3,  c);
                guiGraphics.m_280509_(x + 1, y + 3,  x + 11, y + 5,  c);
                guiGraphics.m_280509_(x,     y + 5,  x + 12, y + 9,  c);
                guiGraphics.m_280509_(x,     y + 10, x + 12, y + 11, c);
            }
            case MekaLightBlockEntity.MODE_CYLINDER -> { // cylinder: column
                guiGraphics.m_280509_(x + 1, y,     x + 11, y + 2,  c);
                guiGraphics.m_280509_(x + 2, y + 2, x + 10, y + 10, c);
                guiGraphics.m_280509_(x + 1, y + 10, x + 11, y + 12, c);
            }
            default -> { }
        }
    }

    /** Single-row control: a left section label and a value CENTERED in the value column at
     *  {@link #X_VAL_CENTER}. The +/- buttons are drawn by the button widgets at this same row. */
    private void drawInlineRow(GuiGraphics guiGraphics, String labelKey, Component value,
                               int btnY, int labelColor, int valueColor) {
        guiGraphics.m_280614_(f_96547_, Component.m_237115_(labelKey), 18, btnY + 2, labelColor, false);
        // Integer halving centers the text on X_VAL_CENTER; a 20-px value starts at 104 - 10 = 94.
        int textX = X_VAL_CENTER - f_96547_.m_92852_(value) / 2;
        guiGraphics.m_280614_(f_96547_, value, textX, btnY + 2, valueColor, false);
    }

    /** Recessed dark display: dark fill, shadowed top/left edge, light bottom/right edge. */
    private static void drawInsetDisplay(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        final int SHADOW    = 0xFF373737;
        final int HIGHLIGHT = 0xFFFFFFFF;
        // The fill goes first and the edges are drawn over it. Highlights are drawn after the
        // shadows, so the bottom-left corner pixel is light; the right highlight starts at y + 1,
        // so the top-right pixel stays shadowed.
        guiGraphics.m_280509_(x,         y,         x + w,     y + h,     0xFF1B1B1B);
        guiGraphics.m_280509_(x,         y,         x + w,     y + 1,     SHADOW);
        guiGraphics.m_280509_(x,         y,         x + 1,     y + h,     SHADOW);
        guiGraphics.m_280509_(x,         y + h - 1, x + w,     y + h,     HIGHLIGHT);
        guiGraphics.m_280509_(x + w - 1, y + 1,     x + w,     y + h,     HIGHLIGHT);
    }

    /** Tiny bare frame (no fill) — for accent outlines around already-drawn controls. */
    private static void drawInsetFrame(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        final int HIGHLIGHT = 0xFFFFFFFF;
        final int SHADOW    = 0xFF373737;
        guiGraphics.m_280509_(x,         y,         x + w,     y + 1,     SHADOW);
        guiGraphics.m_280509_(x,         y,         x + 1,     y + h,     SHADOW);
        guiGraphics.m_280509_(x,         y + h - 1, x + w,     y + h,     HIGHLIGHT);
        guiGraphics.m_280509_(x + w - 1, y + 1,     x + w,     y + h,     HIGHLIGHT);
    }

    /** Recessed divider groove: darker top edge + 1px light bottom edge. */
    private static void drawGroove(GuiGraphics guiGraphics, int x, int y, int w) {
        guiGraphics.m_280509_(x, y,     x + w, y + 1, 0xFF373737);
        guiGraphics.m_280509_(x, y + 1, x + w, y + 2, 0xFFFFFFFF);
    }

    /** Slide toggle: a bordered dark track with a knob on the left (OFF) or right (ON);
     *  the track is tinted and the knob accent-colored when ON. */
    private void drawSwitch(GuiGraphics g, int x, int y, boolean on) {
        final int BORDER = 0xFF101013;

        // ---- TRACK ----
        g.m_280509_(x,     y,     x + SWITCH_W,     y + SWITCH_H,     BORDER);
        // The fill is inset by 1 px so the border color stays visible as a frame.
        g.m_280509_(x + 1, y + 1, x + SWITCH_W - 1, y + SWITCH_H - 1, on ? 0xFF143A30 : 0xFF2A2A2D);

        // ---- KNOB ----
        int knobW = 10;
        // With ON, the knob starts at x + 22 - 10 = x + 12 and sits flush with the right end of
        // the track.
        int knobX = on ? x + SWITCH_W - knobW : x;     // OFF = left, ON = right
        int knobCol = on ? COLOR_ACCENT : 0xFF8A8A8E;
        g.m_280509_(knobX,     y,     knobX + knobW,     y + SWITCH_H,     BORDER);
        g.m_280509_(knobX + 1, y + 1, knobX + knobW - 1, y + SWITCH_H - 1, knobCol);
        // This is a 1-px band inside the knob's border, on its top row.
        g.m_280509_(knobX + 1, y + 1, knobX + knobW - 1, y + 2,            0xFFFFFFFF); // top highlight
    }

    // ---- Section icons (drawn opaque at a section's label row) ----

    /** Lightning bolt for energy/usage. */
    private static void iconEnergy(GuiGraphics g, int x, int y, int c) {
        g.m_280509_(x + 3, y,     x + 6, y + 1, c);
        g.m_280509_(x + 2, y + 1, x + 5, y + 2, c);
        g.m_280509_(x + 1, y + 2, x + 6, y + 4, c);
        g.m_280509_(x + 2, y + 4, x + 4, y + 5, c);
        g.m_280509_(x + 1, y + 5, x + 3, y + 6, c);
        g.m_280509_(x,     y + 6, x + 2, y + 7, c);
    }

    /** Framed target for range. */
    private static void iconRange(GuiGraphics g, int x, int y, int c) {
        g.m_280509_(x,     y,     x + 7, y + 1, c);
        g.m_280509_(x,     y + 6, x + 7, y + 7, c);
        g.m_280509_(x,     y,     x + 1, y + 7, c);
        g.m_280509_(x + 6, y,     x + 7, y + 7, c);
        g.m_280509_(x + 3, y + 3, x + 4, y + 4, c);
    }

    /** Sun/radiant for intensity. */
    private static void iconIntensity(GuiGraphics g, int x, int y, int c) {
        g.m_280509_(x + 2, y + 2, x + 5, y + 5, c);
        g.m_280509_(x + 3, y,     x + 4, y + 1, c);
        g.m_280509_(x + 3, y + 6, x + 4, y + 7, c);
        g.m_280509_(x,     y + 3, x + 1, y + 4, c);
        g.m_280509_(x + 6, y + 3, x + 7, y + 4, c);
    }

    /** Expanding wave for aperture (a cone of light). */
    private static void iconAperture(GuiGraphics g, int x, int y, int c) {
        g.m_280509_(x,     y + 6, x + 7, y + 7, c);
        g.m_280509_(x,     y,     x + 1, y + 7, c);
        g.m_280509_(x + 2, y + 4, x + 3, y + 5, c);
        g.m_280509_(x + 3, y + 3, x + 4, y + 4, c);
        g.m_280509_(x + 4, y + 2, x + 5, y + 3, c);
        g.m_280509_(x + 5, y + 1, x + 6, y + 2, c);
    }

    /** Arrow for direction. */
    private static void iconDirection(GuiGraphics g, int x, int y, int c) {
        g.m_280509_(x + 3, y,     x + 4, y + 7, c);
        g.m_280509_(x + 1, y + 4, x + 6, y + 5, c);
        g.m_280509_(x + 2, y + 5, x + 5, y + 6, c);
    }

    // Actions (send packets to the server)
    private void onRangeDec() { ModNetwork.CHANNEL.sendToServer(new C2SSetRangePacket(f_97732_.getTile().m_58899_(),
            Math.max(MekaLightBlockEntity.MIN_RANGE, f_97732_.getLightRange() - MekaLightBlockEntity.RANGE_STEP))); }
    private void onRangeInc() { ModNetwork.CHANNEL.sendToServer(new C2SSetRangePacket(f_97732_.getTile().m_58899_(),
            Math.min(MekaLightBlockEntity.MAX_RANGE, f_97732_.getLightRange() + MekaLightBlockEntity.RANGE_STEP))); }
    private void onIntensityDec() { ModNetwork.CHANNEL.sendToServer(new C2SSetIntensityPacket(f_97732_.getTile().m_58899_(),
            Math.max(MekaLightBlockEntity.MIN_INTENSITY, f_97732_.getLightIntensity() - MekaLightBlockEntity.INTENSITY_STEP))); }
    private void onIntensityInc() { ModNetwork.CHANNEL.sendToServer(new C2SSetIntensityPacket(f_97732_.getTile().m_58899_(),
            Math.min(MekaLightBlockEntity.MAX_INTENSITY, f_97732_.getLightIntensity() + MekaLightBlockEntity.INTENSITY_STEP))); }
    private boolean isCylinderMode() { return f_97732_.getLightMode() == MekaLightBlockEntity.MODE_CYLINDER; }
    private boolean isDomeMode() { return f_97732_.getLightMode() == MekaLightBlockEntity.MODE_DOME; }
    /**
     * The mode is checked at click time, not at layout time, so the same two buttons change height
     * in cylinder mode and aperture otherwise. They are only enabled in cone or cylinder mode, so
     * the else branch is the cone case.
     */
    private void onApertureDec() {
        if (isCylinderMode()) {
            ModNetwork.CHANNEL.sendToServer(new C2SSetHeightPacket(f_97732_.getTile().m_58899_(),
                    Math.max(MekaLightBlockEntity.MIN_HEIGHT, f_97732_.getCylinderHeight() - MekaLightBlockEntity.HEIGHT_STEP)));
        } else {
            ModNetwork.CHANNEL.sendToServer(new C2SSetAperturePacket(f_97732_.getTile().m_58899_(),
                    Math.max(MekaLightBlockEntity.MIN_APERTURE, f_97732_.getConeAperture() - MekaLightBlockEntity.APERTURE_STEP)));
        }
    }
    private void onApertureInc() {
        if (isCylinderMode()) {
            ModNetwork.CHANNEL.sendToServer(new C2SSetHeightPacket(f_97732_.getTile().m_58899_(),
                    Math.min(MekaLightBlockEntity.MAX_HEIGHT, f_97732_.getCylinderHeight() + MekaLightBlockEntity.HEIGHT_STEP)));
        } else {
            ModNetwork.CHANNEL.sendToServer(new C2SSetAperturePacket(f_97732_.getTile().m_58899_(),
                    Math.min(MekaLightBlockEntity.MAX_APERTURE, f_97732_.getConeAperture() + MekaLightBlockEntity.APERTURE_STEP)));
        }
    }
    private void onDirectionDec() { cycleDirection(-1); }
    private void onDirectionInc() { cycleDirection(1); }
    private void cycleDirection(int delta) {
        int next;
        // Dome ignores delta, so both buttons do the same thing. A direction left over from cone
        // mode, such as North, is shown as Up at draw time, and either button then sends Down,
        // which matches what the row displays.
        if (isDomeMode()) {
            // Dome only toggles between Up (1) and Down (0).
            next = (f_97732_.getConeDirection() == MekaLightBlockEntity.CONE_DIR_DOWN)
                    ? MekaLightBlockEntity.CONE_DIR_UP : MekaLightBlockEntity.CONE_DIR_DOWN;
        } else {
            // Adding CONE_DIR_COUNT before the modulo keeps the result non-negative, because
            // Java's % keeps the sign of the left side; stepping down from 0 gives (0 - 1 + N) % N
            // = N - 1, which wraps to the last direction.
            next = (f_97732_.getConeDirection() + delta + MekaLightBlockEntity.CONE_DIR_COUNT) % MekaLightBlockEntity.CONE_DIR_COUNT;
        }
        ModNetwork.CHANNEL.sendToServer(new C2SSetDirectionPacket(f_97732_.getTile().m_58899_(), next));
    }
    /**
     * The default also covers CONE_DIR_DOWN itself, so any unexpected value is shown as Down.
     */
    private static String directionLangKey(int dir) {
        return switch (dir) {
            case MekaLightBlockEntity.CONE_DIR_UP -> "seltario.gui.dir_up";
            case MekaLightBlockEntity.CONE_DIR_NORTH -> "seltario.gui.dir_north";
            case MekaLightBlockEntity.CONE_DIR_SOUTH -> "seltario.gui.dir_south";
            case MekaLightBlockEntity.CONE_DIR_EAST -> "seltario.gui.dir_east";
            case MekaLightBlockEntity.CONE_DIR_WEST -> "seltario.gui.dir_west";
            default -> "seltario.gui.dir_down";
        };
    }

    /**
     * The mode index comes straight from the button loop and is not clamped here.
     */
    private void sendMode(int mode) { ModNetwork.CHANNEL.sendToServer(new C2SSetModePacket(f_97732_.getTile().m_58899_(), mode)); }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // "DEBUG" switch: a left click on the label or the switch flips it.
        if (button == 0) {
            // debugClickX is in panel-relative coordinates, like everything drawn in
            // drawForegroundText, so the mouse is shifted by the GUI origin before the comparison.
            // Both bounds are inclusive.
            double rx = mouseX - this.getGuiLeft();
            double ry = mouseY - this.getGuiTop();
            // This check runs before super, and returning true consumes the click, so widgets
            // under this row never receive it.
            if (rx >= debugClickX && rx <= debugClickX + debugClickW
                    && ry >= Y_DEBUG && ry <= Y_DEBUG + SWITCH_H) {
                onDebugToggle();
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12088_, 1.0f));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** Flip the debug phantom for this light. */
    private void onDebugToggle() {
        // No packet is sent; the flag is read and flipped through DebugPhantomRenderer, keyed by
        // this block's position.
        DebugPhantomRenderer.toggle(f_97732_.getTile().m_58899_());
    }
}
