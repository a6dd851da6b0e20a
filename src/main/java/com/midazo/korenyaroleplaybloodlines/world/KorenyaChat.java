/*
 * Builds and sends chat components made of separately coloured text pieces. Each piece is appended
 * as a sibling to an empty root. build and send give the config-driven branded form, "tag ›
 * message". buildOoc and buildLooc give fixed out-of-character layouts. Those two use an
 * UnbrandedTextComponent as the root, so other chat handling can tell them apart from ordinary
 * messages. The branding tag and colour are read from KorenyaConfig on every call, so config
 * changes show up in the next message.
 */
package com.midazo.korenyaroleplaybloodlines.world;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public final class KorenyaChat {

    private KorenyaChat() {
    }

    public static TextFormatting brandingColor() {
        // If the configured colour name does not resolve to a TextFormatting (a null result), AQUA
        // is used, so a bad config value still gives a coloured tag.
        final TextFormatting fromConfig = TextFormatting.func_96300_b(KorenyaConfig.chatBrandingColor);
        return fromConfig != null ? fromConfig : TextFormatting.AQUA;
    }

    /**
     * Builds a branded chat component:
     * brandingTag › message
     */
    public static ITextComponent build(final String message) {
        final ITextComponent tag = new TextComponentString(KorenyaConfig.chatBrandingTag);
        tag.func_150256_b().func_150238_a(brandingColor());

        final ITextComponent arrow = new TextComponentString(" › ");
        arrow.func_150256_b().func_150238_a(TextFormatting.DARK_GRAY);

        final ITextComponent body = new TextComponentString(message);
        body.func_150256_b().func_150238_a(TextFormatting.GRAY);

        // The root holds no text or style of its own. Each piece is a sibling, so a colour set on
        // one piece does not carry over to the pieces after it.
        final ITextComponent full = new TextComponentString("");
        full.func_150257_a(tag);
        full.func_150257_a(arrow);
        full.func_150257_a(body);
        return full;
    }

    /**
     * Sends a branded message directly to a player.
     */
    public static void send(final EntityPlayer player, final String message) {
        // A new component is built on every send, so later config edits apply right away and no
        // component is shared between players.
        player.func_145747_a(build(message));
    }

    /**
     * Builds an unbranded OOC chat component:
     * (OOC) › playerName › message
     * 
     * Note: We use UnbrandedTextComponent to prevent the chat branding (ChatBrandingHandler)
     * from adding the branding tag.
     */
    public static ITextComponent buildOoc(final String playerName, final String message) {
        final ITextComponent tag = new TextComponentString("(OOC)");
        tag.func_150256_b().func_150238_a(TextFormatting.AQUA);

        final ITextComponent arrow1 = new TextComponentString(" › ");
        arrow1.func_150256_b().func_150238_a(TextFormatting.DARK_GRAY);

        final ITextComponent name = new TextComponentString(playerName);
        name.func_150256_b().func_150238_a(TextFormatting.DARK_PURPLE);

        final ITextComponent arrow2 = new TextComponentString(" › ");
        arrow2.func_150256_b().func_150238_a(TextFormatting.DARK_GRAY);

        final ITextComponent body = new TextComponentString(message);
        body.func_150256_b().func_150238_a(TextFormatting.GRAY);

        // Only the root is unbranded; the pieces appended to it are ordinary TextComponentString
        // instances.
        final ITextComponent full = new UnbrandedTextComponent("");
        full.func_150257_a(tag);
        full.func_150257_a(arrow1);
        full.func_150257_a(name);
        full.func_150257_a(arrow2);
        full.func_150257_a(body);
        return full;
    }

    /**
     * Builds an unbranded LOOC chat component:
     * {LOOC} » {playerName} | roleplayName: message
     * 
     * Note: We use UnbrandedTextComponent to prevent the chat branding (ChatBrandingHandler)
     * from adding the branding tag.
     */
    public static ITextComponent buildLooc(final String playerName, final String roleplayName, final String message) {
        // The » separator is part of the tag text, so this layout has no separate arrow piece
        // after the tag.
        final ITextComponent tag = new TextComponentString("{LOOC} » ");
        tag.func_150256_b().func_150238_a(TextFormatting.DARK_GRAY);
        // Bold is set on the tag piece alone. Because the name and the later pieces are siblings
        // under the root, not children of the tag, they stay unbolded.
        tag.func_150256_b().func_150227_a(true);  // Bold

        // Example: "PlayerOne", "Ana Vel" and "hi" produce "{LOOC} » {PlayerOne} | Ana Vel: hi".
        final ITextComponent name = new TextComponentString("{" + playerName + "}");
        name.func_150256_b().func_150238_a(TextFormatting.GRAY);

        final ITextComponent separator = new TextComponentString(" | ");
        separator.func_150256_b().func_150238_a(TextFormatting.DARK_GRAY);

        final ITextComponent roleName = new TextComponentString(roleplayName + ": ");
        roleName.func_150256_b().func_150238_a(TextFormatting.GRAY);

        final ITextComponent body = new TextComponentString(message);
        body.func_150256_b().func_150238_a(TextFormatting.GRAY);

        final ITextComponent full = new UnbrandedTextComponent("");
        full.func_150257_a(tag);
        full.func_150257_a(name);
        full.func_150257_a(separator);
        full.func_150257_a(roleName);
        full.func_150257_a(body);
        return full;
    }
}
