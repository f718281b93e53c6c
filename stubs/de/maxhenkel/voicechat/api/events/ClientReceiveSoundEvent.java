// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api.events;

import java.util.UUID;

/** A decoded frame of another player's voice, before it is played. */
public class ClientReceiveSoundEvent extends RawAudioEvent {
    private final UUID id;

    ClientReceiveSoundEvent(UUID id, short[] rawAudio) {
        super(rawAudio);
        this.id = id;
    }

    /** The player who speaks. */
    public UUID getId() {
        return id;
    }

    /** A non-positional frame; what it holds after the handlers is what is played. */
    public static class StaticSound extends ClientReceiveSoundEvent {
        public StaticSound(UUID id, short[] rawAudio) {
            super(id, rawAudio);
        }
    }
}
