// Stand-in for the voice chat mod's own client part (served by no registry here): it starts the
// plug-ins and runs every frame sent and heard through their events.
package de.maxhenkel.voicechat;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.ClientReceiveSoundEvent;
import de.maxhenkel.voicechat.api.events.ClientSoundEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** The voice chat mod on a client, with the plug-ins found among the loaded mods' classes. */
public class VoicechatClient implements VoicechatApi, EventRegistration {
    private final Map<Class<?>, List<Consumer<Object>>> consumers = new HashMap<>();

    /** Constructs each {@code @ForgeVoicechatPlugin} class, initializes it and takes its events. */
    public VoicechatClient(List<Class<?>> modClasses) throws ReflectiveOperationException {
        for (Class<?> c : modClasses) {
            if (c.isAnnotationPresent(ForgeVoicechatPlugin.class)) {
                VoicechatPlugin plugin = (VoicechatPlugin) c.getConstructor().newInstance();
                plugin.initialize(this);
                plugin.registerEvents(this);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void registerEvent(Class<T> type, Consumer<T> consumer) {
        consumers.computeIfAbsent(type, t -> new ArrayList<>()).add((Consumer<Object>) consumer);
    }

    /** One frame of this player's microphone: returns what is sent. */
    public short[] send(short[] frame) {
        return fire(new ClientSoundEvent(frame)).getRawAudio();
    }

    /** One received non-positional frame of the given speaker: returns what is played. */
    public short[] receive(UUID speaker, short[] frame) {
        return fire(new ClientReceiveSoundEvent.StaticSound(speaker, frame)).getRawAudio();
    }

    private <E> E fire(E event) {
        for (Consumer<Object> c : consumers.getOrDefault(event.getClass(), List.of())) {
            c.accept(event);
        }
        return event;
    }
}
