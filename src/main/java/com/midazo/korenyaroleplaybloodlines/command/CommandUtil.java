package com.midazo.korenyaroleplaybloodlines.command;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public final class CommandUtil {
    private CommandUtil() {}

    public static SimpleCommandExceptionType error(String message) {
        return new SimpleCommandExceptionType(Component.m_237113_(message));
    }

    /**
     * Suggests exactly these entries each time. The lambda holds the varargs array itself, so
     * later changes to an array passed in show up in suggestions.
     */
    public static SuggestionProvider<CommandSourceStack> fixedSuggestions(String... entries) {
        return (context, builder) -> SharedSuggestionProvider.m_82967_(entries, builder);
    }

    /**
     * The list is fetched through the command source on every request, not once when the provider
     * is built.
     */
    public static SuggestionProvider<CommandSourceStack> onlinePlayerNames() {
        return (context, builder) ->
                SharedSuggestionProvider.m_82967_(context.getSource().m_81377_().m_7641_(), builder);
    }
}
