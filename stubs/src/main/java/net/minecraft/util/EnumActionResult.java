// Stand-in for Minecraft 1.12.2 (not the real game): outcome of an item/block use.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
