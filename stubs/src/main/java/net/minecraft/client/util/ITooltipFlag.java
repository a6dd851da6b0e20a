// Stand-in for Minecraft 1.12.2 (not the real game): whether tooltips show the advanced lines.
package net.minecraft.client.util;

public interface ITooltipFlag {
}
