package com.telsator.crapmic;

import com.telsator.crapmic.dsp.MicProcessor;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.ClientReceiveSoundEvent;
import de.maxhenkel.voicechat.api.events.ClientSoundEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Raw microphone audio  processed via {@link ClientSoundEvent} /
 * {@link ClientReceiveSoundEvent.StaticSound}.
 *
 * <p>Both send and receive sounds come in as 48 kHz mono PCM and are filtered/mangled so the mic
 * sounds like a broken, low-quality, noisy little mic.
 */
@ForgeVoicechatPlugin
public class CrapMicPlugin implements VoicechatPlugin {

    /**
     * Both handled event types deliver 48 kHz mono, so the filters are always built for this rate.
     */
    private static final int SAMPLE_RATE = 48000;

    // One processor for sending and one per speaker heard, so no two streams fight over state.
    private final MicProcessor sendProcessor    = new MicProcessor();
    private final Map<UUID, MicProcessor> receiveProcessors = new ConcurrentHashMap<>();

    @Override
    public String getPluginId() {
        return CrapMic.MOD_ID;
    }

    @Override
    public void initialize(VoicechatApi api) {
        CrapMic.LOGGER.info("[CrapMic] Plugin initialized");
    }

    @Override
    public void registerEvents(EventRegistration registration) {
        registration.registerEvent(ClientSoundEvent.class,                       this::onClientSound);
        registration.registerEvent(ClientReceiveSoundEvent.StaticSound.class,    this::onReceiveStaticSound);
        CrapMic.LOGGER.info("[CrapMic] Events registered");
    }

    // -------------------------------------------------------------------------
    // Outgoing (the player's own mic, what other players hear from them)
    // -------------------------------------------------------------------------
    private void onClientSound(ClientSoundEvent event) {
        // When disabled, the event is left untouched and the audio passes through unchanged.
        if (!CrapMicConfig.enabled) return;
        short[] pcm = event.getRawAudio();
        // Missing or empty frames are skipped, so the processor never runs on zero samples.
        if (pcm == null || pcm.length == 0) return;
        // The array is changed in place and then set back on the event, so the changed samples are
        // the ones used.
        sendProcessor.process(pcm, SAMPLE_RATE);
        event.setRawAudio(pcm);
    }

    // -------------------------------------------------------------------------
    // Incoming (other players' voices as heard by this client)
    // -------------------------------------------------------------------------
    private void onReceiveStaticSound(ClientReceiveSoundEvent.StaticSound event) {
        if (!CrapMicConfig.enabled) return;
        short[] pcm = event.getRawAudio();
        if (pcm == null || pcm.length == 0) return;
        receiveProcessors.computeIfAbsent(event.getId(), id -> new MicProcessor()).process(pcm, SAMPLE_RATE);
        event.setRawAudio(pcm);
    }
}
