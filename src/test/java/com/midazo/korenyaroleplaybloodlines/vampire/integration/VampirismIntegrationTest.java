/*
 * Checks the bridge to the Vampirism library. A /vampire turn puts the player in Vampirism's
 * vampire faction at level 14 without changing the values speed() and func_110138_aP read, login
 * keeps the level, and respawning drops the faction. The post-init config switches are checked
 * too. Vampires are denied garlic and other harmful effects, obsidian armour keeps its wearer's
 * speed, and vampire mobs are hurt only by wooden hits. Each test creates its own characters on
 * the shared TestHost.
 */
package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.config.Configs;
import de.teamlapen.vampirism.core.ModPotions;
import de.teamlapen.vampirism.entity.factions.FactionPlayerHandler;
import de.teamlapen.vampirism.entity.vampire.EntityVampireBase;
import de.teamlapen.vampirism.items.ItemObsidianArmor;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;

import org.junit.Test;

/** Vampirism: faction level, post-init settings, the garlic, slowness and obsidian armour guards, vampire mobs. */
public class VampirismIntegrationTest {

    private static EntityPlayerMP vampire(String name) {
        TestHost.createCharacter(name, "human");
        // The player is opped first, so it can then turn itself without any other admin; both
        // commands run in order in one call.
        TestHost.run("op " + name, name + ": /vampire turn " + name);
        return TestHost.player(name);
    }

    private static double speed(EntityPlayerMP player) {
        return player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    @Test
    public void turningRegistersTheVampireLevelWithoutItsModifiers() {
        EntityPlayerMP vlad = vampire("Vlad");
        FactionPlayerHandler handler = FactionPlayerHandler.get(vlad);
        assertTrue(handler.isInFaction(VReference.VAMPIRE_FACTION));
        // Level 14 while speed stays 0.1 and the other value stays 20: the faction level is
        // registered without its stat changes.
        assertEquals(14, handler.getCurrentLevel());
        assertEquals(0.1D, speed(vlad), 1e-9);
        assertEquals(20.0F, vlad.func_110138_aP(), 0.001F);
    }

    @Test
    public void loginResyncsAndDeathReverts() {
        vampire("Carmilla");
        TestHost.run("logout Carmilla", "login Carmilla");
        EntityPlayerMP carmilla = TestHost.player("Carmilla");
        assertEquals(14, FactionPlayerHandler.get(carmilla).getCurrentLevel());
        assertEquals(0.1D, speed(carmilla), 1e-9);

        // After respawn the player object is a new one, and it has left the faction with level 0.
        EntityPlayerMP reborn = TestHost.get().server.standinRespawn(carmilla, false);
        assertFalse(FactionPlayerHandler.get(reborn).isInFaction(VReference.VAMPIRE_FACTION));
        assertEquals(0, FactionPlayerHandler.get(reborn).getCurrentLevel());
    }

    @Test
    public void postInitSwitchesOffTurningAndClutter() {
        // Makes sure the host, and so post-init, has run before the static config is read.
        TestHost.get();
        assertFalse(Configs.playerCanTurnPlayer);
        assertTrue(Configs.disable_vampireEyes);
        assertFalse(VReference.VAMPIRE_FACTION.renderLevel());
    }

    @Test
    public void garlicSlownessAndObsidianGuards() {
        EntityPlayerMP lestat = vampire("Lestat");
        TestHost.createCharacter("Abe", "human");
        EntityPlayerMP abe = TestHost.player("Abe");

        // Garlic: denied on a vampire and replaced by the weakness (1 HP a second, hits capped at 1 HP).
        lestat.func_70690_d(new PotionEffect(ModPotions.garlic, 200));
        assertNull(lestat.func_70660_b(ModPotions.garlic));
        TestHost.run("tick 40");
        assertEquals(18.0F, lestat.func_110143_aJ(), 0.001F);
        // Lestat's attribute is raised by 5, yet Abe loses only 1 (20 to 19), the cap the comment
        // above names.
        lestat.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(5.0D);
        TestHost.run("attack Lestat Abe");
        assertEquals(19.0F, abe.func_110143_aJ(), 0.001F);
        // A human keeps garlic.
        abe.func_70690_d(new PotionEffect(ModPotions.garlic, 200));
        assertNotNull(abe.func_70660_b(ModPotions.garlic));

        // Harmful effects are denied to a vampire; helpful ones are not.
        lestat.func_70690_d(new PotionEffect(MobEffects.field_188424_y, 100));
        assertNull(lestat.func_70660_b(MobEffects.field_188424_y));
        lestat.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100));
        assertNotNull(lestat.func_70660_b(MobEffects.field_76424_c));
        abe.func_70690_d(new PotionEffect(MobEffects.field_188424_y, 100));
        assertNotNull(abe.func_70660_b(MobEffects.field_188424_y));

        // Obsidian armour keeps its wearer's speed from the next tick on.
        abe.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(new ItemObsidianArmor(EntityEquipmentSlot.CHEST)));
        abe.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(new ItemObsidianArmor(EntityEquipmentSlot.HEAD)));
        TestHost.run("tick");
        assertEquals(0.1D, speed(abe), 1e-9);
    }

    @Test
    public void vampireMobsTakeOnlyWoodenHits() {
        TestHost.createCharacter("Van", "human");
        EntityPlayerMP van = TestHost.player("Van");
        // The mob is placed 2 blocks along x from Van in Van's world and spawned there, so the
        // attacks below reach it.
        EntityVampireBase mob = new EntityVampireBase(van.field_70170_p);
        mob.func_70012_b(van.field_70165_t + 2, van.field_70163_u, van.field_70161_v, 0, 0);
        van.field_70170_p.func_72838_d(mob);

        // A fist does no damage but still knocks the mob back, once.
        van.func_71059_n(mob);
        assertEquals(20.0F, mob.func_110143_aJ(), 0.001F);
        assertEquals(0.4D, mob.field_70159_w, 1e-6);

        // The stake and arrows halve its health.
        van.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_111206_d("korenyarp:wooden_stake")));
        // The stake halves 20 to 10, and the arrow halves 10 to 5.
        van.func_71059_n(mob);
        assertEquals(10.0F, mob.func_110143_aJ(), 0.001F);
        EntityArrow arrow = new EntityArrow(van.field_70170_p, van);
        arrow.func_70186_c(1, 0, 0, 1.0F, 0.0F);
        arrow.standinHit(mob);
        assertEquals(5.0F, mob.func_110143_aJ(), 0.001F);

        // Sun damage passes unchanged; at 1.5 health a wooden hit takes all that is left.
        mob.func_70097_a(VReference.SUNDAMAGE, 3.5F);
        assertEquals(1.5F, mob.func_110143_aJ(), 0.001F);
        van.func_71059_n(mob);
        assertFalse(mob.func_70089_S());
    }
}
