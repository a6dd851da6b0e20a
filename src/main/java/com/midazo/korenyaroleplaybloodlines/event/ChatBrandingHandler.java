package com.midazo.korenyaroleplaybloodlines.event;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.UnbrandedTextComponent;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Adds the configured prefix tag to outgoing chat and system messages before they reach the
 * client, and optionally drops such messages sent within a configured number of seconds after
 * the player logged in.
 *
 * <h3>Why a channel-pipeline handler</h3>
 * A duplex handler inserted into the player's own Netty {@code ChannelPipeline} before
 * {@code packet_handler} sees every outgoing packet as it is written, giving a chance to
 * inspect, replace, or drop it.
 *
 * <h3>Double-branding prevention</h3>
 * Messages built as {@link UnbrandedTextComponent} are left alone, as are messages whose plain
 * text already begins with the configured tag. A leading {@code [...]} or {@code <...>} tag in
 * the root text is stripped before the single configured tag is added.
 */
public class ChatBrandingHandler {

    /**
     * This name is also the key for the duplicate check below, so it must stay unique within the
     * pipeline.
     */
    private static final String PIPELINE_HANDLER_NAME = "korenya_chat_branding";

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }
        final EntityPlayerMP player = (EntityPlayerMP) event.player;
        // The join window counts server ticks from here, because a respawn replaces the player
        // entity and the old one's tick count stops.
        final int loginTick = player.field_71133_b.func_71259_af();
        try {
            Channel channel = player.field_71135_a.field_147371_a.channel();
            ChannelPipeline pipeline = channel.pipeline();
            // Repeated login events on the same channel would otherwise stack handlers and tag
            // each message twice.
            if (pipeline.get(PIPELINE_HANDLER_NAME) != null) {
                return;
            }
            // If no handler named "packet_handler" exists, this throws and the catch below skips
            // branding for this player.
            pipeline.addBefore("packet_handler", PIPELINE_HANDLER_NAME, new ChannelDuplexHandler() {
                @Override
                public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                    Object result = tryRebrandOrSuppress(msg, player.field_71133_b.func_71259_af() - loginTick);
                    // Returning without calling super.write drops the packet entirely.
                    if (result == SUPPRESSED) {
                        return;
                    }
                    // A null result means the original packet is passed through untouched.
                    super.write(ctx, result != null ? result : msg, promise);
                }
            });
        } catch (Throwable t) {
            // A failed injection must never break login; the tag just won't be applied to this
            // player's chat.
            FMLLog.log.warn("[KorenyaRP] Could not install chat branding for {}: {}", player.func_70005_c_(), t.toString());
        }
    }

    /**
     * Sentinel compared by identity. It differs from both null (pass through) and a replacement
     * packet (send instead).
     */
    private static final Object SUPPRESSED = new Object();

    private static Object tryRebrandOrSuppress(Object msg, int ticksSinceLogin) {
        // The config is read on every packet, so toggling branding affects players who are already
        // connected.
        if (!KorenyaConfig.chatBrandingEnabled || !(msg instanceof SPacketChat)) {
            return null;
        }
        try {
            SPacketChat original = (SPacketChat) msg;
            ChatType type = original.func_192590_c();
            if (type != ChatType.CHAT && type != ChatType.SYSTEM) {
                return null;
            }
            ITextComponent originalComponent = original.func_148915_c();
            if (originalComponent == null) {
                return null;
            }
            if (originalComponent instanceof UnbrandedTextComponent) {
                return null;
            }

            String plain = originalComponent.func_150260_c();
            // This check and the unbranded check come before suppression, so such messages are
            // never dropped, even during the join window.
            if (plain != null && plain.startsWith(KorenyaConfig.chatBrandingTag)) {
                return null; // already branded - never double-tag
            }

            // Drop messages sent during the first configured seconds after the player logged in.
            double suppressSeconds = KorenyaConfig.chatJoinMessageSuppressSeconds;
            // The seconds are converted at 20 per second and truncated. For example, 1.5 gives 30,
            // while 0.04 gives 0, so nothing is suppressed.
            if (suppressSeconds > 0 && ticksSinceLogin < (int) (suppressSeconds * 20)) {
                return SUPPRESSED;
            }

            // Strip a leading [..] tag the message may already include, then prepend ours.
            ITextComponent body = stripLeadingBracketTag(originalComponent);
            // The trailing space separates the tag from the body text.
            ITextComponent tag = new TextComponentString(KorenyaConfig.chatBrandingTag + " ");
            tag.func_150256_b().func_150238_a(KorenyaChat.brandingColor());

            // The empty root keeps the tag's colour on the tag sibling only. The body is a
            // separate sibling, so it keeps its own style.
            ITextComponent rebranded = new TextComponentString("");
            rebranded.func_150257_a(tag);
            rebranded.func_150257_a(body);

            // Reuses the original chat type, so CHAT and SYSTEM placement is preserved.
            return new SPacketChat(rebranded, original.func_192590_c());
        } catch (Throwable t) {
            return null; // on any failure the original packet is sent unchanged
        }
    }

    /**
     * If the root component's own text is a bracketed tag, returns a new component built from a
     * copy of the first sibling with the remaining siblings appended; otherwise returns the
     * original unchanged.
     */
    private static ITextComponent stripLeadingBracketTag(ITextComponent original) {
        // Only the root's own text is examined. A tag held in a sibling is left in place.
        String rootText = original.func_150261_e();
        if (!isBracketTag(rootText)) {
            return original;
        }
        List<ITextComponent> siblings = original.func_150253_a();
        if (siblings.isEmpty()) {
            // A message consisting only of a tag becomes empty, leaving just the configured tag.
            return new TextComponentString("");
        }
        // The old root's style is dropped. The remaining siblings now inherit style from the first
        // sibling.
        ITextComponent newRoot = siblings.get(0).func_150259_f();
        for (int i = 1; i < siblings.size(); i++) {
            newRoot.func_150257_a(siblings.get(i));
        }
        return newRoot;
    }

    private static boolean isBracketTag(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        // Whitespace is trimmed first, so " [x] " counts. "[x] hello" does not, because the text
        // must end with the closing bracket.
        return trimmed.length() >= 2 && ((trimmed.startsWith("[") && trimmed.endsWith("]"))
                || (trimmed.startsWith("<") && trimmed.endsWith(">")));
    }
}
