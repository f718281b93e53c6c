// Stand-in for Minecraft's Screen (the game is not rebuilt here).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

/** Base of screens: widgets that are drawn and take the mouse. */
public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected final List<Renderable> f_169369_ = new ArrayList<>();
    private AbstractWidget dragged;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Lays the screen out at the given size: drops its widgets and runs its init. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_169413_() {
        f_169369_.clear();
    }

    public <T extends AbstractWidget> T m_142416_(T widget) {
        f_169369_.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : f_169369_) {
            r.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        AbstractWidget widget = widgetAt(mouseX, mouseY);
        if (button != 0 || widget == null) return false;
        dragged = widget;
        widget.onClick(mouseX, mouseY);
        return true;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragged == null) return false;
        dragged.onDrag(mouseX, mouseY);
        return true;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragged = null;
        return button == 0 && widgetAt(mouseX, mouseY) != null;
    }

    /**
     * Scrolling always returns false in this stub and reaches no widget, unlike Minecraft's
     * Screen, which passes the scroll on to the child widget under the mouse and returns whether
     * that widget used it.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean m_6913_() {
        return true;
    }

    private AbstractWidget widgetAt(double mouseX, double mouseY) {
        for (Renderable r : f_169369_) {
            if (r instanceof AbstractWidget w && w.isMouseOver(mouseX, mouseY)) return w;
        }
        return null;
    }
}
