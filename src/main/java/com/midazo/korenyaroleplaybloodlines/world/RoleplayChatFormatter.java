package com.midazo.korenyaroleplaybloodlines.world;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.language.LanguageExposureManager;
import com.midazo.korenyaroleplaybloodlines.network.NetworkLimits;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Renders proximity roleplay chat lines:
 * <pre>{age} First Last › {Language Name}: message</pre>
 * Listeners only see the actual words if their character data says they understand
 * the speaker's selected language; otherwise the message body is obscured to
 * {@code ?} characters while the prefix stays visible.
 */
public final class RoleplayChatFormatter
{
    private static final double CHAT_RADIUS_BLOCKS = 7.0D;
    /** Squared form of {@link #CHAT_RADIUS_BLOCKS} for the hot distance check. */
    private static final double CHAT_RADIUS_BLOCKS_SQ = CHAT_RADIUS_BLOCKS * CHAT_RADIUS_BLOCKS;

    private RoleplayChatFormatter()
    {
    }

    public static void broadcast(EntityPlayerMP speaker, ICharacterData speakerData, String rawMessage)
    {
        // Null becomes empty so it is dropped below. Clamping happens before both renderings, so
        // the plain and obscured lines carry the same text length.
        String message = NetworkLimits.clamp(rawMessage == null ? "" : rawMessage, 256);
        // Whitespace-only messages go to nobody, not even the speaker.
        if (message.trim().isEmpty())
        {
            return;
        }

        Language language = speakerData.getSelectedLanguage();
        // Age-locked characters show their apparent age instead of their real age.
        String displayAge = speakerData.isVampireAgeLocked() ? speakerData.getApparentAge().toString() : speakerData.getAge().toString();
        String name = speakerData.getRoleplayFirstName() + " " + speakerData.getRoleplayLastName();

        // Both variants are built once per message and the same component objects are sent to
        // every viewer.
        ITextComponent understood = buildComponent(displayAge, name, language, message);
        ITextComponent notUnderstood = buildComponent(displayAge, name, language, obscure(message));

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // With no server, nobody receives the line, the speaker included.
        if (server == null) return;
        List<EntityPlayerMP> players = server.func_184103_al().func_181057_v();
        for (EntityPlayerMP viewer : players)
        {
            // The speaker always gets their own line, skipping the dimension and radius checks,
            // and always sees the real words.
            boolean isSelf = viewer == speaker;
            if (!isSelf)
            {
                // Stay in the same dimension and inside the proximity radius. Compare
                // squared distances to avoid a sqrt per player.
                if (viewer.field_70170_p != speaker.field_70170_p) continue;
                // A radius of 7 blocks is compared as 49.0 squared blocks.
                if (viewer.func_70068_e(speaker) > CHAT_RADIUS_BLOCKS_SQ) continue;
            }

            ICharacterData viewerData = CapabilityCharacterData.get(viewer);
            // Developers always read the words. A viewer with no character data gets the obscured
            // line unless they are a developer.
            boolean understands = isSelf
                || DeveloperAuth.isDeveloper(viewer)
                || (viewerData != null && viewerData.canUnderstand(language));

            viewer.func_145747_a(understands ? understood : notUnderstood);
            // Exposure is recorded only for listeners who did not understand and have character
            // data, so the speaker and developers never record it.
            if (!understands && viewerData != null)
            {
                LanguageExposureManager.recordExposure(viewer, viewerData, language);
            }
        }
    }

    private static String obscure(String message)
    {
        // Replace each non-whitespace character with '?' so listeners can tell speech
        // happened and roughly how long it was, without learning the words.
        StringBuilder obscured = new StringBuilder(message.length());
        for (int i = 0; i < message.length(); i++)
        {
            char c = message.charAt(i);
            // For example, "hi there" becomes "?? ?????".
            obscured.append(Character.isWhitespace(c) ? c : '?');
        }
        return obscured.toString();
    }

    private static ITextComponent buildComponent(String age, String name, Language language, String body)
    {
        ITextComponent ageComponent = new TextComponentString("{" + age + "} ");
        ageComponent.func_150256_b().func_150238_a(TextFormatting.GRAY);
        ITextComponent nameComponent = new TextComponentString(name + " ");
        nameComponent.func_150256_b().func_150238_a(TextFormatting.AQUA);
        ITextComponent arrow = new TextComponentString("› ");
        arrow.func_150256_b().func_150238_a(TextFormatting.DARK_GRAY);
        ITextComponent languageTag = new TextComponentString("{" + language.getDisplayName() + "}: ");
        languageTag.func_150256_b().func_150238_a(TextFormatting.DARK_PURPLE);
        ITextComponent bodyComponent = new TextComponentString(body);
        bodyComponent.func_150256_b().func_150238_a(TextFormatting.GRAY);

        // The root is empty. Children are appended in display order, and each child sets its own
        // colour.
        ITextComponent full = new UnbrandedTextComponent("");
        full.func_150257_a(ageComponent);
        full.func_150257_a(nameComponent);
        full.func_150257_a(arrow);
        full.func_150257_a(languageTag);
        full.func_150257_a(bodyComponent);
        return full;
    }
}
