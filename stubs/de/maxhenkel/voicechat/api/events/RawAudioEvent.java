// Stand-in for the voice chat mod's API (served by no registry here): what its sound events share.
package de.maxhenkel.voicechat.api.events;

/** An event holding one frame of 16-bit PCM, which its handlers may replace. */
abstract class RawAudioEvent {
    private short[] rawAudio;

    RawAudioEvent(short[] rawAudio) {
        this.rawAudio = rawAudio;
    }

    public short[] getRawAudio() {
        return rawAudio;
    }

    public void setRawAudio(short[] rawAudio) {
        this.rawAudio = rawAudio;
    }
}
