// Stand-in for the Minecraft client (the game is not rebuilt here): the current screen and its layout.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The running client, with a GUI of 427×240 (an 854×480 window at GUI scale 2). */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /** The current screen, or null when none is open. */
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Makes the screen current and lays it out, then posts Forge's ScreenEvent.Init.Post. */
    public void m_91152_(Screen next) {
        screen = next;
        if (next != null) {
            next.init(this, 427, 240);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(next));
        }
    }
}
