// Stand-in for Minecraft's GuiGraphics (the game is not rebuilt here): it draws no pixels, it
// keeps a list of what it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Records each draw call as one line of text. */
public class GuiGraphics {
    /** What was drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    public void m_280618_() {
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int colour) {
        drawn.add(String.format("centred %s at %d,%d #%x", text.getString(), centreX, y, colour));
    }

    public void m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        drawn.add(String.format("text %s at %d,%d #%x", text.getString(), x, y, colour));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        drawn.add(String.format("fill %d,%d to %d,%d #%x", x1, y1, x2, y2, colour));
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v,
            int uWidth, int vHeight, int texWidth, int texHeight) {
        drawn.add(String.format("blit %s at %d,%d size %dx%d from %.0f,%.0f", texture, x, y, w, h, u, v));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h,
            int texWidth, int texHeight) {
        m_280411_(texture, x, y, w, h, u, v, w, h, texWidth, texHeight);
    }
}
