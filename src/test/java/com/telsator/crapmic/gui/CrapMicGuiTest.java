package com.telsator.crapmic.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsator.crapmic.CrapMicConfig;
import com.telsator.crapmic.SettingsRestored;

import de.maxhenkel.voicechat.gui.VoiceChatScreen;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** On a 427×240 GUI: the voice chat panel's buttons sit at y 159, the toggle at x 269, the settings button at x 291. */
class CrapMicGuiTest extends SettingsRestored {
    private static final String ICONS = "blit crapmic:textures/gui/crapmic_buttons.png at ";
    private static final Pattern LIST_WIDGET = Pattern.compile("centred .* at 281,(\\d+) .*");

    private final Minecraft mc = Minecraft.m_91087_();
    private VoiceChatScreen voiceScreen;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Path.of("target/classes"));
    }

    @BeforeEach
    void openVoiceChat() {
        voiceScreen = new VoiceChatScreen();
        mc.m_91152_(voiceScreen);
    }

    private List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private void click(double x, double y) {
        mc.screen.m_6375_(x, y, 0);
    }

    /** The y of each list row's widget (slider or checkbox), from where its text is drawn. */
    private List<Integer> listWidgets() {
        return render().stream().map(LIST_WIDGET::matcher).filter(Matcher::matches)
                .map(m -> Integer.valueOf(m.group(1))).toList();
    }

    @Test
    void voiceChatScreenGetsBothButtons() {
        List<String> drawn = render();
        assertTrue(drawn.contains(ICONS + "291,159 size 20x20 from 0,0"));
        assertTrue(drawn.contains(ICONS + "269,159 size 20x20 from 20,0"));
    }

    @Test
    void switchFlipsEnabledAndItsIcon() {
        click(279, 169);
        assertFalse(CrapMicConfig.enabled);
        assertTrue(render().contains(ICONS + "269,159 size 20x20 from 40,0"));
        click(279, 169);
        assertTrue(CrapMicConfig.enabled);
        assertTrue(render().contains(ICONS + "269,159 size 20x20 from 20,0"));
    }

    @Test
    void settingsButtonOpensSettingsAndFirstReleaseIsSwallowed() {
        click(301, 169);
        assertInstanceOf(CrapMicConfigScreen.class, mc.screen);
        assertTrue(mc.screen.m_6348_(10, 10, 0));
        assertFalse(mc.screen.m_6348_(10, 10, 0));
    }

    @Test
    void sliderAndCheckboxSetTheirSettings() {
        click(301, 169);
        click(281, 60); // middle of the bit depth slider: 1 + 0.5 × 15
        assertEquals(8.5f, CrapMicConfig.bits);
        mc.screen.m_6050_(0, 0, -10);
        click(221, 160); // the dropout checkbox, once scrolled to the end
        assertFalse(CrapMicConfig.dropout);
    }

    @Test
    void resetRestoresDefaultsAndDoneGoesBack() throws Exception {
        click(301, 169);
        for (Field f : saved.keySet()) {
            if (f.getType() == float.class) f.setFloat(null, 0.5f);
        }
        CrapMicConfig.dropout = false;
        click(161, 222);
        for (Field f : saved.keySet()) {
            assertEquals(saved.get(f), f.get(null), f.getName());
        }
        click(265, 214); // the top of Done, which the clipped high cut slider reaches over
        assertSame(voiceScreen, mc.screen);
        assertEquals(3400f, CrapMicConfig.highcut);
        assertEquals(2, render().stream().filter(s -> s.startsWith(ICONS)).count());
    }

    @Test
    void wheelAndScrollbarMoveTheRows() {
        click(301, 169);
        List<Integer> top = List.of(58, 82, 106, 144, 182, 206);
        List<Integer> end = List.of(22, 46, 70, 108, 132, 156, 180);
        assertEquals(top, listWidgets());
        mc.screen.m_6050_(0, 0, -10);
        assertEquals(end, listWidgets());
        mc.screen.m_6050_(0, 0, 10);
        assertEquals(top, listWidgets());
        click(355, 40);
        mc.screen.m_7979_(355, 212, 0, 0, 172);
        assertEquals(end, listWidgets());
    }

    @Test
    void rendersTranslatedTextsAndScrollbar() {
        click(301, 169);
        List<String> drawn = render();
        assertTrue(drawn.contains("centred CrapMic Settings at 213,11 #ffffff"));
        assertTrue(drawn.contains("text Bitcrush at 75,40 #ffaaaaaa"));
        assertTrue(drawn.contains("text Bit Depth at 75,59 #ffffff"));
        assertTrue(drawn.contains("fill 353,32 to 359,204 #44ffffff"));
        assertFalse(drawn.stream().anyMatch(s -> s.contains("gui.crapmic")), drawn.toString());
    }
}
