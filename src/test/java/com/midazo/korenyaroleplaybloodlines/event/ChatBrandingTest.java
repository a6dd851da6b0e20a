package com.midazo.korenyaroleplaybloodlines.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.UnbrandedTextComponent;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.junit.Test;

/** Chat and system messages leaving a player's connection get the server's tag. */
public class ChatBrandingTest {

    /** Sends the packet to the player and returns the chat packet that left the connection, or null. */
    private static SPacketChat send(EntityPlayerMP player, ITextComponent text, ChatType type) {
        EmbeddedChannel channel = (EmbeddedChannel) player.field_71135_a.field_147371_a.channel();
        while (channel.readOutbound() != null) {
            // drop what was sent before
        }
        player.field_71135_a.func_147359_a(new SPacketChat(text, type));
        return channel.readOutbound();
    }

    private static ITextComponent text(String root, String... siblings) {
        ITextComponent c = new TextComponentString(root);
        for (String s : siblings) {
            c.func_150257_a(new TextComponentString(s));
        }
        return c;
    }

    @Test
    public void otherMessagesGetTheConfiguredTagInTheConfiguredColour() {
        TestHost.run("login Nina", "tick 100");
        EntityPlayerMP nina = TestHost.player("Nina");
        String colour = KorenyaConfig.chatBrandingColor;
        try {
            KorenyaConfig.chatBrandingColor = "GOLD";
            // A leading [..] tag is replaced by the server's.
            SPacketChat out = send(nina, text("[Discord]", "Join us", " now"), ChatType.SYSTEM);
            assertEquals("{Korenya} Join us now", out.func_148915_c().func_150260_c());
            assertEquals(ChatType.SYSTEM, out.func_192590_c());
            assertEquals(TextFormatting.GOLD, out.func_148915_c().func_150253_a().get(0).func_150256_b().func_150215_a());

            // A colour name that does not exist gives aqua.
            KorenyaConfig.chatBrandingColor = "SKY_BLUE";
            out = send(nina, text("<Server>", "hi"), ChatType.CHAT);
            assertEquals("{Korenya} hi", out.func_148915_c().func_150260_c());
            assertEquals(ChatType.CHAT, out.func_192590_c());
            assertEquals(TextFormatting.AQUA, out.func_148915_c().func_150253_a().get(0).func_150256_b().func_150215_a());
        } finally {
            KorenyaConfig.chatBrandingColor = colour;
        }
    }

    @Test
    public void ownAndUnbrandedLinesStayAndJoinSpamIsDropped() {
        TestHost.run("login Omar");
        EntityPlayerMP omar = TestHost.player("Omar");
        // Just after joining, other messages are dropped; the mod's own and unbranded ones are not.
        assertNull(send(omar, text("[Updater] A new version is out"), ChatType.SYSTEM));
        ITextComponent own = KorenyaChat.build("Welcome");
        assertSame(own, send(omar, own, ChatType.SYSTEM).func_148915_c());
        ITextComponent unbranded = new UnbrandedTextComponent("<Omar> hello");
        assertSame(unbranded, send(omar, unbranded, ChatType.CHAT).func_148915_c());

        TestHost.run("tick 100");
        // The action bar is not chat.
        ITextComponent bar = text("[Mana] 50");
        assertSame(bar, send(omar, bar, ChatType.GAME_INFO).func_148915_c());
        // Already tagged: not tagged twice.
        assertEquals("{Korenya} already", send(omar, text("{Korenya} already"), ChatType.SYSTEM).func_148915_c().func_150260_c());
        // Only a root that is a whole tag is taken off; a tag alone leaves just the server's.
        assertEquals("{Korenya} [Updater] A new version is out",
                send(omar, text("[Updater] A new version is out"), ChatType.SYSTEM).func_148915_c().func_150260_c());
        assertEquals("{Korenya} ", send(omar, text(" <Server> "), ChatType.SYSTEM).func_148915_c().func_150260_c());
    }

    @Test
    public void messagesComeBackAfterARespawnInsideTheJoinWindow() {
        TestHost.createCharacter("Pia", "human");
        // A deadly fall a few ticks after joining, then the respawn.
        TestHost.player("Pia").standinFall(100.0F);
        TestHost.get().server.standinRespawn(TestHost.player("Pia"), false);
        TestHost.run("tick 100");
        assertNotNull(send(TestHost.player("Pia"), text("Restart in 5 minutes"), ChatType.SYSTEM));
    }
}
