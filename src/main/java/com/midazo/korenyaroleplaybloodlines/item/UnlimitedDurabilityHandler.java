package com.midazo.korenyaroleplaybloodlines.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Keeps every damageable item in a player's hands, armour slots and main
 * inventory at 0 damage, so every item has effectively unlimited durability.
 */
public final class UnlimitedDurabilityHandler {

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }
        // Together with the END-phase check, this means each player is processed once per tick.
        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayer player = event.player;

        // Main hand and off hand, plus the 4 armour slots.
        repair(player.func_184614_ca());
        repair(player.func_184592_cb());
        // A stack reached twice is just set to 0 again, so overlap with the hand slots is
        // harmless.
        for (ItemStack armour : player.field_71071_by.field_70460_b) {
            repair(armour);
        }
        // Hotbar and main inventory (covers every tool/backup item carried).
        NonNullList<ItemStack> main = player.field_71071_by.field_70462_a;
        for (int i = 0; i < main.size(); i++) {
            repair(main.get(i));
        }
    }

    private static void repair(ItemStack stack) {
        // Empty stacks return before any damage query.
        if (stack.func_190926_b()) {
            return;
        }
        // Stacks failing either check are left untouched.
        if (stack.func_77984_f() && stack.func_77951_h()) {
            stack.func_77964_b(0);
        }
    }
}
