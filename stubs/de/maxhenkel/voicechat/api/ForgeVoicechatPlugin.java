// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a plug-in class that the voice chat mod constructs at its start. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ForgeVoicechatPlugin {
}
