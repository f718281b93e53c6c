// Stand-in for Minecraft's Renderable (the game is not rebuilt here).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/** All that draws. */
public interface Renderable {
    void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
