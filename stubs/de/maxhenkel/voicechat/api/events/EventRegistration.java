// Stand-in for the voice chat mod's API (served by no registry here).
package de.maxhenkel.voicechat.api.events;

import java.util.function.Consumer;

/** Where a plug-in asks for events. */
public interface EventRegistration {
    /** The consumer gets every event of that type. */
    <T> void registerEvent(Class<T> type, Consumer<T> consumer);
}
