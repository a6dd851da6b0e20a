// Stand-in for Simple Voice Chat (not the real mod): the host side that loads @ForgeVoicechatPlugin plugins
// and routes one burst of proximity voice through their events.
package de.maxhenkel.voicechat;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.ServerPlayer;
import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EntitySoundPacketEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayerMP;

public final class Voicechat {
    /** Proximity voice is heard up to this many blocks away, in the same world. */
    public static final double VOICE_DISTANCE = 48.0D;

    private static final List<Listener> LISTENERS = new ArrayList<Listener>();
    private static final VoicechatApi API = new Api();

    private Voicechat() {}

    /** Loads every class among {@code classes} annotated @ForgeVoicechatPlugin, as the voice chat mod does at start. */
    public static void start(List<Class<?>> classes) {
        for (Class<?> cls : classes) {
            if (!cls.isAnnotationPresent(ForgeVoicechatPlugin.class)) continue;
            if (!VoicechatPlugin.class.isAssignableFrom(cls)) continue;
            VoicechatPlugin plugin;
            try {
                plugin = (VoicechatPlugin) cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not create voice chat plugin " + cls.getName(), e);
            }
            plugin.initialize(API);
            plugin.registerEvents(new Registration());
        }
    }

    /**
     * {@code sender} speaks: a MicrophonePacketEvent for the sender; unless cancelled, an
     * EntitySoundPacketEvent ("proximity") for each other listener within {@link #VOICE_DISTANCE}
     * in the same world. Returns the names of the listeners whose packet was not cancelled.
     */
    public static List<String> speak(EntityPlayerMP sender, Collection<EntityPlayerMP> listeners) {
        List<String> heard = new ArrayList<String>();
        VoicechatConnection senderConnection = new Connection(sender);
        MicrophonePacketEvent microphone = new MicrophonePacketEvent(senderConnection);
        dispatch(microphone);
        if (microphone.isCancelled()) return heard;
        for (EntityPlayerMP listener : listeners) {
            if (listener == sender || listener.field_70170_p != sender.field_70170_p) continue;
            if (listener.func_70032_d(sender) > VOICE_DISTANCE) continue;
            EntitySoundPacketEvent sound = new EntitySoundPacketEvent(senderConnection, new Connection(listener), "proximity");
            dispatch(sound);
            if (!sound.isCancelled()) heard.add(listener.func_70005_c_());
        }
        return heard;
    }

    private static void dispatch(Object event) {
        for (Listener listener : new ArrayList<Listener>(LISTENERS)) {
            if (listener.eventClass.isInstance(event)) listener.call(event);
        }
    }

    private static final class Listener {
        final Class<?> eventClass;
        final Consumer<Object> consumer;
        final int priority;

        @SuppressWarnings("unchecked")
        <T> Listener(Class<T> eventClass, Consumer<T> consumer, int priority) {
            this.eventClass = eventClass;
            this.consumer = (Consumer<Object>) consumer;
            this.priority = priority;
        }

        void call(Object event) { consumer.accept(event); }
    }

    private static final class Registration implements EventRegistration {
        public <T> void registerEvent(Class<T> eventClass, Consumer<T> onEvent, int priority) {
            LISTENERS.add(new Listener(eventClass, onEvent, priority));
            // Higher priority first; equal priorities keep their registration order.
            Collections.sort(LISTENERS, new Comparator<Listener>() {
                @Override
                public int compare(Listener a, Listener b) {
                    return Integer.compare(b.priority, a.priority);
                }
            });
        }

        @Override
        public <T> void registerEvent(Class<T> eventClass, Consumer<T> onEvent) {
            registerEvent(eventClass, onEvent, 0);
        }
    }

    private static final class Api implements VoicechatApi {
    }

    private static final class Connection implements VoicechatConnection {
        private final EntityPlayerMP player;

        Connection(EntityPlayerMP player) {
            this.player = player;
        }

        @Override
        public ServerPlayer getPlayer() {
            return new ServerPlayer() {
                @Override public UUID getUuid() { return player.func_110124_au(); }
            };
        }
    }
}
