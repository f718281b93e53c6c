package com.telsator.crapmic.gui;

import com.telsator.crapmic.CrapMic;
import com.telsator.crapmic.CrapMicConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Injects CrapMic buttons into the SVC VoiceChatScreen when it opens.
 * <p>
 * We target the screen class by comparing its name.
 */
@Mod.EventBusSubscriber(modid = CrapMic.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public class CrapMicGuiEvents {

    /**
     * The screen is matched by class name, so no compile-time reference to the voice chat screen
     * class is needed. If that class is renamed, the buttons simply stop appearing.
     */
    private static final String SVC_VOICE_SCREEN =
            "de.maxhenkel.voicechat.gui.VoiceChatScreen";

    // Sprite sheets — each is 60×20 (3 slots × 20px: configure / enabled / disabled).
    //   buttons.png  — normal sprites
    //   buttons2.png — mic-hover wiggle frame
    static final ResourceLocation BUTTONS =
            new ResourceLocation(CrapMic.MOD_ID, "textures/gui/crapmic_buttons.png");
    static final ResourceLocation BUTTONS_HOVER =
            new ResourceLocation(CrapMic.MOD_ID, "textures/gui/crapmic_buttons2.png");

    // Vanilla widgets sprite sheet — used for the button frame.
    private static final ResourceLocation WIDGETS =
            new ResourceLocation("textures/gui/widgets.png");

    private static final long WIGGLE_MS = 100L;

    /**
     * Wiggle animation: alternates every WIGGLE_MS between the two spritesheets
     * so the hovered mic icon flickers — just a cheap visual flourish on hover.
     */
    static ResourceLocation getWiggleTexture() {
        // Integer division by 100 ms gives a counter whose parity flips ten times a second, which
        // alternates the two sheets.
        return (System.currentTimeMillis() / WIGGLE_MS % 2L == 0L) ? BUTTONS : BUTTONS_HOVER;
    }

    /**
     * Fires after each screen init, so the buttons are added again every time the voice chat
     * screen is laid out.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        String name = screen.getClass().getName();

        if (name.equals(SVC_VOICE_SCREEN)) {
            injectVoiceScreen(event, screen);
        }
    }

    // -------------------------------------------------------------------------
    // Image button injection
    // -------------------------------------------------------------------------

    private static void injectVoiceScreen(ScreenEvent.Init.Post event, Screen screen) {
        // Centered 191×72 panel of the voice chat screen
        int guiLeft = (screen.f_96543_ - 191) / 2;
        // Assumes the voice chat panel is 191×72 and centred; if its layout differs, the buttons
        // land off the panel.
        int guiTop  = (screen.f_96544_ - 72) / 2;

        int btnY = guiTop + 75; // just below the 72px panel

        // The config button spans guiLeft+173 to +193, and the toggle spans +151 to +171.
        int configX = guiLeft + 195 - 22;
        int toggleX = configX - 22;                 // 2px gap between the two buttons

        // Configure button
        event.addListener(new SpriteButton(
                configX, btnY,
                0, // sprite x in the BUTTONS sheet
                Component.m_237115_("gui.crapmic.button.configure"),
                () -> Minecraft.m_91087_().m_91152_(new CrapMicConfigScreen(screen))
        ));

        // Toggle button
        event.addListener(new ToggleButton(toggleX, btnY));
    }

    // -------------------------------------------------------------------------
    // Shared button rendering
    // -------------------------------------------------------------------------

    /**
     * Draws a button frame using the vanilla widgets.png border, stretched to the given size.
     *
     * <p>vOffset is the y of the border in widgets.png: 66 = normal, 86 = hovered.
     */
    private static void blitButton(GuiGraphics gfx, int x, int y, int w, int h, int vOffset) {
        final int S  = 2;    // corner size in widgets.png
        final int SW = 256, SH = 256; // widgets.png is always 256×256
        // Width of the button texture region in widgets.png. The right corners and edges are taken
        // from its last 2 px.
        final int TW = 200;

        // Corners
        gfx.m_280411_(WIDGETS, x,         y,         S, S, 0f,       vOffset,            S, S, SW, SH);
        gfx.m_280411_(WIDGETS, x+w-S,     y,         S, S, TW-S,     vOffset,            S, S, SW, SH);
        gfx.m_280411_(WIDGETS, x,         y+h-S,     S, S, 0f,       vOffset+20-S,       S, S, SW, SH);
        gfx.m_280411_(WIDGETS, x+w-S,     y+h-S,     S, S, TW-S,     vOffset+20-S,       S, S, SW, SH);

        // Edges
        gfx.m_280411_(WIDGETS, x+S,       y,         w-S*2, S,   S,          vOffset,            TW-S*2, S,   SW, SH);
        gfx.m_280411_(WIDGETS, x+S,       y+h-S,     w-S*2, S,   S,          vOffset+20-S,       TW-S*2, S,   SW, SH);
        // 16 is the inner height of the 20 px texture row after removing two 2 px corners. It is
        // stretched to h − 4.
        gfx.m_280411_(WIDGETS, x,         y+S,       S,     h-S*2, 0f,       vOffset+S,          S,      16,  SW, SH);
        gfx.m_280411_(WIDGETS, x+w-S,     y+S,       S,     h-S*2, TW-S,     vOffset+S,          S,      16,  SW, SH);

        // Center fill
        gfx.m_280411_(WIDGETS, x+S,       y+S,       w-S*2, h-S*2, S,        vOffset+S,          TW-S*2, 16,  SW, SH);
    }

    // -------------------------------------------------------------------------
    // Buttons
    // -------------------------------------------------------------------------

    static class SpriteButton extends AbstractButton {
        private final int     spriteX;
        private final Runnable action;

        SpriteButton(int x, int y, int spriteX, Component tooltip, Runnable action) {
            // The message is empty; the tooltip carries the only visible text.
            super(x, y, 20, 20, Component.m_237119_());
            this.spriteX = spriteX;
            this.action  = action;
            this.m_257544_(Tooltip.m_257550_(tooltip));
        }

        @Override
        public void m_5691_() { action.run(); }

        @Override
        protected void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
            // Frame: vanilla widgets.png border (66 = normal, 86 = hovered).
            int vOffset = m_274382_() ? 86 : 66;
            blitButton(gfx, m_252754_(), m_252907_(), m_5711_(), m_93694_(), vOffset);

            // Icon: atlas sprite, 20×20 at the slot for this button type.
            ResourceLocation sheet = m_274382_() ? CrapMicGuiEvents.getWiggleTexture() : BUTTONS;
            // Draws the 20×20 slot at spriteX from a 60×20 sheet: 0 is configure, 20 is enabled,
            // 40 is disabled.
            gfx.m_280163_(sheet, m_252754_(), m_252907_(), spriteX, 0f, 20, 20, 60, 20);
        }

        @Override
        protected void m_168797_(NarrationElementOutput out) {
            m_168802_(out);
        }
    }

    static class ToggleButton extends SpriteButton {
        /**
         * The action is a no-op because the press handler below is overridden. The sprite passed
         * here is not used for drawing, since rendering picks it from the current flag.
         */
        ToggleButton(int x, int y) {
            // spriteX=20 → active slot, 40 → disabled slot
            super(x, y, CrapMicConfig.enabled ? 20 : 40,
                    Component.m_237115_("gui.crapmic.button.toggle"),
                    () -> {});
        }

        @Override
        public void m_5691_() {
            // Flips the global switch, which bypasses processing for send and receive at once.
            CrapMicConfig.enabled = !CrapMicConfig.enabled;
        }

        @Override
        protected void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
            int vOffset = m_274382_() ? 86 : 66;
            blitButton(gfx, m_252754_(), m_252907_(), m_5711_(), m_93694_(), vOffset);

            ResourceLocation sheet = m_274382_() ? CrapMicGuiEvents.getWiggleTexture() : BUTTONS;
            // Chosen on every frame, so the icon follows the switch even when it changes
            // elsewhere.
            int spriteX = CrapMicConfig.enabled ? 20 : 40;
            gfx.m_280163_(sheet, m_252754_(), m_252907_(), spriteX, 0f, 20, 20, 60, 20);
        }
    }
}
