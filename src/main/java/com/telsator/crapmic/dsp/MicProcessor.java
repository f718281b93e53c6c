package com.telsator.crapmic.dsp;

import com.telsator.crapmic.CrapMicConfig;

import java.util.Arrays;
import java.util.Random;

/**
 * Mic-destruction DSP, run on a raw 16-bit PCM frame (converted to/from
 * float internally). NOT thread-safe — use one instance per stream
 * (what is sent, and each speaker heard) and never call it concurrently.
 *
 * Chain: band-limit (HP+LP "laptop mic" character) -> resonant mid peak
 * (nasal honk) -> hard downsample (aliasing) -> bitcrush -> hard clip ->
 * random dropout glitches -> additive noise/hiss -> volume.
 */
public class MicProcessor {

    // Filter state is rebuilt whenever the sample rate or the filter
    // settings change.
    private int builtSampleRate = -1;
    private float builtLowcut;
    private float builtHighcut;
    private float builtMidGain;
    private BiquadFilter hpFilter;
    private BiquadFilter lpFilter;
    private BiquadFilter midFilter;

    // Persistent state so downsampling/dropout survive across frame boundaries
    // (frames are small, so we can't reset these per call).
    private float dsHeld = 0f;       // sample-and-hold value
    private int dsCounter = 0;       // countdown/counter for the keep-1-of-N
    private int burstRemaining = 0;  // frames left in an active dropout burst

    /**
     * Shared by dropout and hiss. It is created without a seed, so the glitch pattern differs
     * between runs.
     */
    private final Random rng = new Random();

    /**
     * Processes one frame in-place.
     */
    public void process(short[] pcm, int sampleRate) {
        // Filters are rebuilt only on an exact float change. Every rebuild also resets the
        // downsampler and dropout state.
        if (sampleRate != builtSampleRate
                || CrapMicConfig.lowcut != builtLowcut
                || CrapMicConfig.highcut != builtHighcut
                || CrapMicConfig.midGain != builtMidGain) {
            rebuildFilters(sampleRate);
        }

        // short[] -> float[] for processing
        int len = pcm.length;
        float[] x = new float[len];
        for (int i = 0; i < len; i++) {
            // Samples are scaled to -1..1: -32768 maps to exactly -1.0 and 32767 to just under
            // 1.0.
            x[i] = pcm[i] / 32768.0f;
        }

        // 1) Band-limit + resonance (this is what makes it sound like a laptop mic)
        for (int i = 0; i < len; i++) {
            float s = x[i];
            s = hpFilter.process(s);   // stop rumble / pop / DC
            s = lpFilter.process(s);   // stop shimmer / hiss
            s = midFilter.process(s);  // nasal honk around 1-3 kHz
            x[i] = s;
        }

        // 2) Hard downsample (sample-and-hold). Aliasing metallic zipper noise
        //    on top of an already swampy signal.
        int ds = Math.max(1, (int) CrapMicConfig.downsample);
        // The float setting is truncated, so 2.7 holds each kept sample for 2 output samples.
        // dsCounter carries over, so a held value can span frame edges.
        for (int i = 0; i < len; i++) {
            if (dsCounter == 0) {
                dsHeld = x[i];
            }
            x[i] = dsHeld;
            dsCounter = (dsCounter + 1) % ds;
        }

        // 3) Bitcrush (the laptop-mic/cheap-ADC fuckery). Crush only a portion
        //    (crushMix) of the signal so it doesn't carve through noise like a knife.
        int steps = 1 << Math.max(1, (int) CrapMicConfig.bits);
        float mix = CrapMicConfig.crushMix;
        for (int i = 0; i < len; i++) {
            // With bits = 10, steps = 1024, so 0.3 becomes round(307.2) / 1024 = 307/1024 ≈
            // 0.2998.
            float crushed = Math.round(x[i] * steps) / (float) steps;
            x[i] = crushed * mix + x[i] * (1.0f - mix);
        }

        // 4) Aggressive "broken codec" clipping. HARD-clips the signal at a threshold derived
        //    from `clip` (never below 0.05), then rescales to full range.
        float thresh = Math.max(0.05f, 1.0f - CrapMicConfig.clip * 0.85f);
        // With clip = 0.74, thresh = 1 − 0.629 = 0.371. Anything louder flattens, and the result
        // is scaled up by about 2.7. The 0.05 floor only applies when clip is above about 1.12,
        // which is beyond the slider range.
        for (int i = 0; i < len; i++) {
            x[i] = Math.max(-thresh, Math.min(thresh, x[i])) / thresh;
        }

        // 5) Random dropout glitches — bursts of silent frames.
        //    EVERY sample in a burst frame is zeroed and bursts last up to
        //    8 frames. State persists across frames so a stutter can span
        //    packet boundaries like a real dropout.
        if (CrapMicConfig.dropout) {
            // Dropout is decided once per call, so burst lengths count frames, not milliseconds.
            if (burstRemaining > 0) {
                // Mid-burst: keep chopping out this entire frame.
                burstRemaining--;
                Arrays.fill(x, 0f);
            } else if (rng.nextFloat() < CrapMicConfig.dropoutRate) {
                // New burst: geometric length, mostly short, capped at 8 frames.
                int burst = 1;
                // Each extra frame has a 0.55 chance. A burst reaches 2 frames 55% of the time and
                // 3 frames about 30% of the time, and it never exceeds 8.
                while (burst < 8 && rng.nextFloat() < 0.55f) {
                    burst++;
                }
                burstRemaining = burst - 1;     // frames still to zero out after this one
                Arrays.fill(x, 0f);             // this first frame is zeroed immediately
            }
        }

        // 6) Additive noise (hiss) — amount only, there is no configurable hiss type.
        if (CrapMicConfig.hiss > 0f) {
            for (int i = 0; i < len; i++) {
                // Gaussian noise can push samples past ±1; the clamp in the next step brings them
                // back into range.
                x[i] += (float) rng.nextGaussian() * CrapMicConfig.hiss;
            }
        }

        // 7) Apply volume gain and clamp. Clipping already happened in step 4; this final
        //    clamp prevents any overflow introduced by the noise in step 6 or the volume gain.
        float vol = CrapMicConfig.volume;
        for (int i = 0; i < len; i++) {
            // With volume 0.9, a clipped peak of 1.0 becomes 0.9. Above 1.0, the clamp flattens
            // the loudest samples.
            x[i] = Math.max(-1.0f, Math.min(1.0f, x[i] * vol));
        }

        // float[] -> short[] back into the original buffer
        for (int i = 0; i < len; i++) {
            // A full-scale 1.0 becomes 32768, which the clamp turns into 32767.
            pcm[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE,
                    (int) (x[i] * 32768.0f)));
        }
    }

    private void rebuildFilters(int sampleRate) {
        builtSampleRate = sampleRate;
        builtLowcut = CrapMicConfig.lowcut;
        builtHighcut = CrapMicConfig.highcut;
        builtMidGain = CrapMicConfig.midGain;
        double nyquist = sampleRate / 2.0;
        // At 48 kHz both cutoffs are capped at 23760 Hz, just under Nyquist.
        double highcut = Math.min(CrapMicConfig.highcut, nyquist * 0.99);
        double lowcut = Math.min(CrapMicConfig.lowcut, nyquist * 0.99);

        hpFilter  = BiquadFilter.highPass(sampleRate, lowcut);
        lpFilter  = BiquadFilter.lowPass(sampleRate, highcut);

        // Mid-band "honk" / resonance around 1200 Hz. Q ~0.8 = wide and swampy.
        midFilter = BiquadFilter.peakingEQ(sampleRate, 1200, 0.8, CrapMicConfig.midGain);

        // Reset filter memory and downsampler/glitch state to avoid a pop on rebuild.
        hpFilter.reset();
        lpFilter.reset();
        midFilter.reset();
        dsHeld = 0f;
        dsCounter = 0;
        burstRemaining = 0;
    }
}
