// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.events.EventRegistration;

/** A plug-in of the voice chat mod; each method is called once at its start. */
public interface VoicechatPlugin {
    String getPluginId();

    void initialize(VoicechatApi api);

    void registerEvents(EventRegistration registration);
}
