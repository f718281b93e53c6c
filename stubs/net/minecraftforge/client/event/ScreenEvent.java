// Stand-in for Forge's ScreenEvent (Forge is served by no registry here).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/** Events about a screen. */
public class ScreenEvent {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Fired when a screen is laid out. */
    public static class Init extends ScreenEvent {
        public Init(Screen screen) {
            super(screen);
        }

        /** Posted on the Forge bus after the screen's own init. */
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }

            /** Adds the widget to the screen, drawn and clickable. */
            public void addListener(AbstractWidget widget) {
                getScreen().m_142416_(widget);
            }
        }
    }
}
