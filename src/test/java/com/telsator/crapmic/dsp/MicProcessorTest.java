package com.telsator.crapmic.dsp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsator.crapmic.CrapMicConfig;
import com.telsator.crapmic.SettingsRestored;

import org.junit.jupiter.api.Test;

class MicProcessorTest extends SettingsRestored {

    /** The last of ten 960-sample frames of a tone run through one new processor. */
    private static short[] tone(double hz, double amplitude) {
        MicProcessor processor = new MicProcessor();
        short[] frame = new short[960];
        for (int f = 0; f < 10; f++) {
            for (int i = 0; i < frame.length; i++) {
                frame[i] = (short) (amplitude * 32767 * Math.sin(2 * Math.PI * hz * (f * 960 + i) / 48000));
            }
            processor.process(frame, 48000);
        }
        return frame;
    }

    private static double rms(short[] pcm) {
        double sum = 0;
        for (short s : pcm) sum += (double) s * s;
        return Math.sqrt(sum / pcm.length);
    }

    /** Output level over input level of a quiet tone. */
    private static double gain(double hz) {
        return rms(tone(hz, 0.2)) / (0.2 * 32767 / Math.sqrt(2));
    }

    @Test
    void chainCutsHumKeepsVoiceAndStaysUnderVolume() {
        CrapMicConfig.hiss = 0;
        CrapMicConfig.dropout = false;
        assertTrue(rms(tone(50, 0.5)) < rms(tone(1200, 0.5)) / 10);
        short[] loud = tone(1200, 0.9);
        for (short s : loud) assertTrue(Math.abs(s) <= CrapMicConfig.volume * 32768);
    }

    @Test
    void downsampleDropoutAndFilters() {
        // Everything but the part under test passes the signal through.
        CrapMicConfig.bits = 16;
        CrapMicConfig.crushMix = 0;
        CrapMicConfig.clip = 0;
        CrapMicConfig.downsample = 1;
        CrapMicConfig.lowcut = 20;
        CrapMicConfig.highcut = 23000;
        CrapMicConfig.midGain = 0;
        CrapMicConfig.hiss = 0;
        CrapMicConfig.dropout = false;
        CrapMicConfig.volume = 1;
        double flat = gain(1200);
        assertEquals(1, flat, 0.05);

        CrapMicConfig.midGain = 10;
        assertEquals(3.16, gain(1200) / flat, 0.1);
        CrapMicConfig.midGain = 0;

        CrapMicConfig.lowcut = 460;
        CrapMicConfig.highcut = 3400;
        assertEquals(1, gain(1200), 0.05);
        assertTrue(gain(50) < 0.05);
        assertTrue(gain(16000) < 0.05);

        // Downsample 4 on two 10-sample frames: holds 0-3, 4-7, 8-11 (across the edge), 12-15.
        CrapMicConfig.downsample = 4;
        MicProcessor processor = new MicProcessor();
        short[] a = new short[10];
        short[] b = new short[10];
        for (int i = 0; i < 10; i++) {
            a[i] = (short) (1000 * i);
            b[i] = (short) (10000 + 1000 * i);
        }
        processor.process(a, 48000);
        processor.process(b, 48000);
        assertEquals(a[0], a[3]);
        assertNotEquals(a[3], a[4]);
        assertEquals(a[4], a[7]);
        assertArrayEquals(new short[] {a[8], a[8], a[8]}, new short[] {a[9], b[0], b[1]});
        assertNotEquals(b[1], b[2]);

        CrapMicConfig.dropout = true;
        CrapMicConfig.dropoutRate = 1;
        assertArrayEquals(new short[960], tone(1200, 0.5));
    }
}
