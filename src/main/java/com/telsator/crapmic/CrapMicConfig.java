package com.telsator.crapmic;

/** Live-tunable defaults. The plugin and GUI read/write these fields. */
public class CrapMicConfig {

    /**
     * Master switch — when false all audio processing is bypassed and audio passes through unchanged.
     */
    public static boolean enabled = true;

    /** Bit depth (1–16). Lower = harsher quantization. */
    public static float bits = 10.0f;

    /** Hard downsample factor (1–8). Keep-every-N-samples, zero-order hold. */
    public static float downsample = 2.0f;

    /** Mix between clean signal and crushed signal (0–1). 1.0 = fully crushed. */
    public static float crushMix = 0.68f;

    /** How hard the signal gets clipped (0–1). Higher = more limiting/saturation. */
    public static float clip = 0.74f;

    /** High-pass cutoff (Hz). Removes rumble/pop, but too high = nasally. */
    public static float lowcut = 460f;

    /** Low-pass cutoff (Hz). Kills shimmer/hiss and "air." */
    public static float highcut = 3400f;

    /**
     * Mid-band resonant peak gain (dB). Big boost = laptop-mic honk. Can push positive for
     * nasal.
     */
    public static float midGain = 10.0f;

    /** Hiss/noise amount (0–0.1). Adds cheap electronic static. */
    public static float hiss = 0.015f;

    /** Enable random dropout "glitches" — occasional short stuttering/chopping bursts. */
    public static boolean dropout = true;

    /** Probability of a dropout event per audio packet when enabled (0–1). */
    public static float dropoutRate = 0.06f;

    /**
     * Output volume (0–2). After all processing, every sample is multiplied by this value. 1.0 =
     * unchanged, 0.5 = quieter, 2.0 = hard-clipped louder
     */
    public static float volume = 0.9f;
}
