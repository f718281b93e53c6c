// Stand-in for Minecraft's Font (the game is not rebuilt here).
package net.minecraft.client.gui;

/** The GUI font. */
public class Font {
    public final int f_92710_ = 9;
}
