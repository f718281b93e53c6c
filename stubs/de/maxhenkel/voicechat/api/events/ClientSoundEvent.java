// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api.events;

/** A frame of this player's microphone; what it holds after the handlers is what is sent. */
public class ClientSoundEvent extends RawAudioEvent {
    public ClientSoundEvent(short[] rawAudio) {
        super(rawAudio);
    }
}
