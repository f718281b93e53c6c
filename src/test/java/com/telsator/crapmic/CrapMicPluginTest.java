package com.telsator.crapmic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.maxhenkel.voicechat.VoicechatClient;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.UUID;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CrapMicPluginTest extends SettingsRestored {
    private VoicechatClient voice;

    @BeforeEach
    void start() throws Exception {
        voice = new VoicechatClient(ModLoader.load(Path.of("target/classes")));
        CrapMicConfig.hiss = 0;
        CrapMicConfig.dropout = false;
    }

    /** A 20 ms frame of a voice-like tone: 200 Hz with its harmonics. */
    private static short[] voiced() {
        short[] frame = new short[960];
        for (int i = 0; i < frame.length; i++) {
            double t = 2 * Math.PI * 200 * i / 48000;
            frame[i] = (short) (8000 * (Math.sin(t) + Math.sin(3 * t) / 2 + Math.sin(7 * t) / 3));
        }
        return frame;
    }

    /** Changed, clipped up to volume × full scale and never past it. */
    private static void assertMangled(short[] out) {
        assertFalse(Arrays.equals(voiced(), out));
        int peak = 0;
        for (short s : out) peak = Math.max(peak, Math.abs(s));
        assertTrue(peak <= CrapMicConfig.volume * 32768 && peak > 0.95 * CrapMicConfig.volume * 32768, "peak " + peak);
    }

    @Test
    void sentFrameIsMangled() {
        assertMangled(voice.send(voiced()));
    }

    @Test
    void heardFrameIsMangledOnItsSpeakersOwnProcessor() throws Exception {
        UUID speaker = UUID.randomUUID();
        short[] heard = voice.receive(speaker, voiced());
        assertMangled(heard);
        VoicechatClient other = new VoicechatClient(ModLoader.load(Path.of("target/classes")));
        other.send(voiced());
        other.receive(UUID.randomUUID(), voiced());
        assertArrayEquals(heard, other.receive(speaker, voiced()));
    }

    @Test
    void switchedOffPassesBothWaysUnchanged() {
        CrapMicConfig.enabled = false;
        assertArrayEquals(voiced(), voice.send(voiced()));
        assertArrayEquals(voiced(), voice.receive(UUID.randomUUID(), voiced()));
    }

    @Test
    void emptyAndMissingFramesAreLeftAlone() {
        assertArrayEquals(new short[0], voice.send(new short[0]));
        assertArrayEquals(new short[0], voice.receive(UUID.randomUUID(), new short[0]));
        assertNull(voice.send(null));
        assertNull(voice.receive(UUID.randomUUID(), null));
    }
}
