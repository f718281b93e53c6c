// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api;

/** What the voice chat mod hands to its plug-ins. */
public interface VoicechatApi {
}
