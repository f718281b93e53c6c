// Stand-in for Minecraft's Tooltip (the game is not rebuilt here).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Text shown while the mouse is over a widget. */
public record Tooltip(Component message) {
    public static Tooltip m_257550_(Component message) {
        return new Tooltip(message);
    }
}
