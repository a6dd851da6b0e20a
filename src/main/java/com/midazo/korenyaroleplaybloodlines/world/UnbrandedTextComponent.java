package com.midazo.korenyaroleplaybloodlines.world;

import net.minecraft.util.text.TextComponentString;

/**
 * Plain text component used as the root of roleplay chat lines.
 */
public class UnbrandedTextComponent extends TextComponentString
{
    /**
     * Adds no behaviour over TextComponentString. Only the type differs.
     */
    public UnbrandedTextComponent(String text)
    {
        super(text);
    }
}
