/*
 * Sends a player's full character state from server to clients and writes it onto that player's
 * character capability on arrival. CharacterNetworkUtil builds each message from an ICharacterData
 * and sends it to the player and everyone tracking them, or to one viewer. On the client the
 * handler finds the entity by ID, copies every field except the size scale into the capability,
 * stores the size scale in ClientCharacterCache by entity ID, and asks SkinOverrideManager for the
 * skin when a URL is present. fromBytes must read fields in exactly the order toBytes writes them;
 * one misplaced field shifts every later value.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.EarTailColorMode;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.Sex;
import com.midazo.korenyaroleplaybloodlines.client.ClientCharacterCache;
import com.midazo.korenyaroleplaybloodlines.client.SkinOverrideManager;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Server → Client: broadcast a player's Character data so all nearby
 * clients can update their visual rendering and skin overrides.
 */
public class MessageCharacterSync implements IMessage {

    private int entityId;
    private int raceOrdinal;
    private int mageClassOrdinal;
    private int sexOrdinal;
    /**
     * Strings start as "" rather than null, so an instance made with the no-arg constructor can
     * still be written without a null string.
     */
    private String skinUrl = "";
    private int colorModeOrdinal;
    private int customPrimaryColor;
    private int customSecondaryColor;
    /**
     * These 1.0f defaults only last until the full constructor or fromBytes runs, since both
     * overwrite every field.
     */
    private float earSize = 1.0f;
    private float tailLength = 1.0f;
    private boolean tailBowEnabled;
    private int tailBowColor;
    private float sizeScale = 1.0f;
    private boolean hasCharacter;
    private String roleplayFirstName = "";
    private String roleplayLastName = "";
    private boolean feedingEnabled;
    private boolean turnModeEnabled;
    private boolean vampireWingsEnabled;

    public MessageCharacterSync() {}

    /**
     * Enums arrive as raw ordinals; CharacterNetworkUtil passes each enum's ordinal(), and the
     * client maps them back in the handler.
     */
    public MessageCharacterSync(int entityId, int raceOrdinal, int mageClassOrdinal,
                                 int sexOrdinal, String skinUrl,
                                 int colorModeOrdinal,
                                 int customPrimaryColor, int customSecondaryColor,
                                 float earSize, float tailLength,
                                 boolean tailBowEnabled, int tailBowColor,
                                 float sizeScale,
                                 boolean hasCharacter,
                                 String roleplayFirstName, String roleplayLastName,
                                 boolean feedingEnabled, boolean turnModeEnabled,
                                 boolean vampireWingsEnabled) {
        this.entityId           = entityId;
        this.raceOrdinal        = raceOrdinal;
        this.mageClassOrdinal   = mageClassOrdinal;
        this.sexOrdinal         = sexOrdinal;
        // The URL is limited with NetworkLimits.clamp at 256 and each name at 24, and fromBytes
        // applies the same limits again, so the sender and the receiver agree on the bound.
        this.skinUrl            = NetworkLimits.clamp(skinUrl, 256);
        this.colorModeOrdinal   = colorModeOrdinal;
        this.customPrimaryColor   = customPrimaryColor;
        this.customSecondaryColor = customSecondaryColor;
        this.earSize            = earSize;
        this.tailLength         = tailLength;
        this.tailBowEnabled     = tailBowEnabled;
        this.tailBowColor       = tailBowColor;
        this.sizeScale          = sizeScale;
        this.hasCharacter       = hasCharacter;
        this.roleplayFirstName  = NetworkLimits.clamp(roleplayFirstName, 24);
        this.roleplayLastName   = NetworkLimits.clamp(roleplayLastName, 24);
        this.feedingEnabled     = feedingEnabled;
        this.turnModeEnabled    = turnModeEnabled;
        this.vampireWingsEnabled = vampireWingsEnabled;
    }

    /**
     * Fixed-size fields take 37 bytes (three ints of 4, six one-byte fields before the colours...
     * in total 4+3+1+8+8+1+4+4+1+3), plus the three strings; every read must follow the same
     * sequence as toBytes.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        entityId            = buf.readInt();
        // readByte is signed, so an ordinal written as 200 comes back as -56; ordinals only
        // round-trip while they stay at or below 127.
        raceOrdinal         = buf.readByte();
        mageClassOrdinal    = buf.readByte();
        sexOrdinal          = buf.readByte();
        skinUrl             = NetworkLimits.clamp(ByteBufUtils.readUTF8String(buf), 256);
        colorModeOrdinal    = buf.readByte();
        customPrimaryColor  = buf.readInt();
        customSecondaryColor = buf.readInt();
        earSize             = buf.readFloat();
        tailLength          = buf.readFloat();
        tailBowEnabled      = buf.readBoolean();
        tailBowColor        = buf.readInt();
        sizeScale           = buf.readFloat();
        hasCharacter        = buf.readBoolean();
        roleplayFirstName   = NetworkLimits.clamp(ByteBufUtils.readUTF8String(buf), 24);
        roleplayLastName    = NetworkLimits.clamp(ByteBufUtils.readUTF8String(buf), 24);
        feedingEnabled      = buf.readBoolean();
        turnModeEnabled     = buf.readBoolean();
        vampireWingsEnabled = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        // writeByte keeps only the low eight bits of the int, so each ordinal sent here has to fit
        // in a byte.
        buf.writeByte(raceOrdinal);
        buf.writeByte(mageClassOrdinal);
        buf.writeByte(sexOrdinal);
        ByteBufUtils.writeUTF8String(buf, skinUrl);
        buf.writeByte(colorModeOrdinal);
        buf.writeInt(customPrimaryColor);
        buf.writeInt(customSecondaryColor);
        buf.writeFloat(earSize);
        buf.writeFloat(tailLength);
        buf.writeBoolean(tailBowEnabled);
        buf.writeInt(tailBowColor);
        buf.writeFloat(sizeScale);
        buf.writeBoolean(hasCharacter);
        ByteBufUtils.writeUTF8String(buf, roleplayFirstName);
        ByteBufUtils.writeUTF8String(buf, roleplayLastName);
        buf.writeBoolean(feedingEnabled);
        buf.writeBoolean(turnModeEnabled);
        buf.writeBoolean(vampireWingsEnabled);
    }

    public static class Handler implements IMessageHandler<MessageCharacterSync, IMessage> {
        @SideOnly(Side.CLIENT)
        @Override
        public IMessage onMessage(final MessageCharacterSync message, MessageContext ctx) {
            // The client work is wrapped in a Runnable handed to the Minecraft instance rather
            // than run on the network thread that calls onMessage.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    Minecraft mc = Minecraft.func_71410_x();
                    // With no client world loaded there is nothing to look the entity up in, so
                    // the message is dropped.
                    if (mc.field_71441_e == null) return;

                    Entity entity = mc.field_71441_e.func_73045_a(message.entityId);
                    // An ID that is not loaded on this client, or that belongs to a non-player,
                    // ends the handler; the update is not kept or retried.
                    if (!(entity instanceof EntityPlayer)) return;

                    EntityPlayer player = (EntityPlayer) entity;
                    ICharacterData data = CapabilityCharacterData.get(player);
                    // A player with no character capability gets no update at all, including no
                    // size scale and no skin request.
                    if (data == null) return;

                    // Apply all fields to the capability
                    data.setRace(Race.byOrdinalSafe(message.raceOrdinal));
                    data.setMageClass(MageClass.byOrdinalSafe(message.mageClassOrdinal));
                    data.setSex(Sex.byOrdinalSafe(message.sexOrdinal));
                    data.setSkinUrl(message.skinUrl);
                    data.setEarTailColorMode(EarTailColorMode.byOrdinalSafe(message.colorModeOrdinal));
                    data.setCustomPrimaryColor(message.customPrimaryColor);
                    data.setCustomSecondaryColor(message.customSecondaryColor);
                    data.setEarSizeMultiplier(message.earSize);
                    data.setTailLengthMultiplier(message.tailLength);
                    data.setTailBowEnabled(message.tailBowEnabled);
                    data.setTailBowColor(message.tailBowColor);
                    // Size scale is not among these setters; the server's value goes to
                    // ClientCharacterCache keyed by entity ID, below.
                    data.setHasCharacter(message.hasCharacter);
                    data.setRoleplayFirstName(message.roleplayFirstName);
                    data.setRoleplayLastName(message.roleplayLastName);
                    data.setFeedingEnabled(message.feedingEnabled);
                    data.setTurnModeEnabled(message.turnModeEnabled);
                    data.setVampireWingsEnabled(message.vampireWingsEnabled);

                    // Apply server-authoritative size scale
                    ClientCharacterCache.setSizeScale(message.entityId, message.sizeScale);

                    // An empty URL skips the skin request entirely, so the capability holds "" and
                    // no override is asked for.
                    if (!message.skinUrl.isEmpty()) {
                        EntityPlayer localPlayer = Minecraft.func_71410_x().field_71439_g;
                        // Only when the synced entity is this client's own player is that player
                        // passed on; for every other player the target is null.
                        EntityPlayer notifyTarget = (entity == localPlayer) ? localPlayer : null;
                        SkinOverrideManager.request(entity.func_110124_au(), message.skinUrl, notifyTarget);
                    }
                }
            });
            return null;
        }
    }
}
