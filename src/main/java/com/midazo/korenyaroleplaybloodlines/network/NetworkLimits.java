package com.midazo.korenyaroleplaybloodlines.network;

/**
 * Length limits for strings that travel in packets or are stored from player input.
 */
public final class NetworkLimits
{
    private NetworkLimits()
    {
    }

    /**
     * Cuts the string to at most maxLength characters (String.length()). Null gives "".
     */
    public static String clamp(String value, int maxLength)
    {
        if (value == null)
        {
            return "";
        }
        return value.length() <= maxLength ? value : value.substring(0, maxLength);
    }
}
