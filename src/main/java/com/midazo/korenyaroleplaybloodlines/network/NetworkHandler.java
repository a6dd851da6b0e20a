/*
 * Opens one network channel and registers eight message types on it, pairing each message class
 * with its handler and the side that receives it. Discriminators come from a static counter that
 * nextId bumps on each registration, so each message's id is its position in registerMessages: the
 * first gets 0 and the last gets 7. Client and server must run the same registrations in the same
 * order, or the ids for a packet would not line up.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Single SimpleNetworkWrapper + single packet registration site.
 */
public final class NetworkHandler
{
    /**
     * Both sides must use this exact string for their packets to reach this channel.
     */
    private static final String CHANNEL_NAME = "korenyarpb";

    public static final SimpleNetworkWrapper WRAPPER = NetworkRegistry.INSTANCE.newSimpleChannel(CHANNEL_NAME);

    /**
     * Only nextId changes this; it holds the id that the next registration will receive.
     */
    private static int discriminator = 0;

    private NetworkHandler()
    {
    }

    /**
     * The Side argument is the side whose handler runs; moving a registration up or down shifts
     * the ids of every registration after it.
     */
    public static void registerMessages()
    {
        // Client -> Server: movement action
        WRAPPER.registerMessage(MessageMovementAction.Handler.class,
                MessageMovementAction.class,
                nextId(),
                Side.SERVER);

        // Server -> Client: movement state
        WRAPPER.registerMessage(MessageMovementStateSync.Handler.class,
                MessageMovementStateSync.class,
                nextId(),
                Side.CLIENT);

        // Server -> Client: character data snapshot
        WRAPPER.registerMessage(MessageCharacterSync.Handler.class,
                MessageCharacterSync.class,
                nextId(),
                Side.CLIENT);

        // Server -> Client: Meifwa dodge
        WRAPPER.registerMessage(MessageMeifwaDodge.Handler.class,
                MessageMeifwaDodge.class,
                nextId(),
                Side.CLIENT);

        // Client -> Server: chat submit
        WRAPPER.registerMessage(MessageChatSubmit.Handler.class,
                MessageChatSubmit.class,
                nextId(),
                Side.SERVER);

        // Client -> Server: Vampire ability triggers
        WRAPPER.registerMessage(MessageVampireAbilityAction.Handler.class,
                MessageVampireAbilityAction.class,
                nextId(),
                Side.SERVER);

        // Server -> Client: Vampire ability cooldown snapshot
        WRAPPER.registerMessage(MessageVampireAbilitySync.Handler.class,
                MessageVampireAbilitySync.class,
                nextId(),
                Side.CLIENT);

        // Client -> Server: cast a mage spell
        WRAPPER.registerMessage(MessageCastMageSpell.Handler.class,
                MessageCastMageSpell.class,
                nextId(),
                Side.SERVER);
    }

    private static int nextId()
    {
        // Post-increment returns the current value and then adds one, so ids start at 0.
        return discriminator++;
    }
}
