// Stand-in for Minecraft's AbstractSliderButton (the game is not rebuilt here).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A slider whose value, 0 to 1, follows the mouse x across its width. */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onDrag(mouseX, mouseY);
    }

    @Override
    public void onDrag(double mouseX, double mouseY) {
        f_93577_ = Math.max(0, Math.min(1, (mouseX - m_252754_()) / m_5711_()));
        m_5697_();
        m_5695_();
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
