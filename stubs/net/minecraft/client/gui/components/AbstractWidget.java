// Stand-in for Minecraft's AbstractWidget (the game is not rebuilt here).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen that draws itself and takes the mouse. */
public abstract class AbstractWidget implements Renderable {
    private final int x, y, width, height;
    private Component message;
    private Tooltip tooltip;
    private boolean hovered;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public int m_5711_() {
        return width;
    }

    public int m_93694_() {
        return height;
    }

    public boolean m_274382_() {
        return hovered;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
        if (hovered && tooltip != null) {
            graphics.m_280614_(Minecraft.m_91087_().font, tooltip.message(), mouseX, mouseY - 12, 0xFFFFFF, true);
        }
    }

    /** Draws the widget: here its message, centred. */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(Minecraft.m_91087_().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    protected abstract void m_168797_(NarrationElementOutput output);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click on the widget. */
    public void onClick(double mouseX, double mouseY) {
    }

    /** A drag that began on the widget. */
    public void onDrag(double mouseX, double mouseY) {
    }
}
