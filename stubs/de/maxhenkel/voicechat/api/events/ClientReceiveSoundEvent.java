// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api.events;

/** A decoded frame of another player's voice, before it is played. */
public class ClientReceiveSoundEvent extends RawAudioEvent {
    ClientReceiveSoundEvent(short[] rawAudio) {
        super(rawAudio);
    }

    /** A non-positional frame; what it holds after the handlers is what is played. */
    public static class StaticSound extends ClientReceiveSoundEvent {
        public StaticSound(short[] rawAudio) {
            super(rawAudio);
        }
    }
}
