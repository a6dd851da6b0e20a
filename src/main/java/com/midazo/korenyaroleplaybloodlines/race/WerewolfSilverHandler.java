package com.midazo.korenyaroleplaybloodlines.race;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.item.ItemSilverSword;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * When a werewolf is struck by a {@link com.midazo.korenyaroleplaybloodlines.item.ItemSilverSword},
 * they gain a configurable movement-speed and attack-damage debuff for a configurable duration.
 *
 * Attribute modifiers are applied via stable UUIDs so they can be cleanly removed/refreshed on
 * every hit without accumulating duplicate modifiers.
 */
public final class WerewolfSilverHandler {

    /**
     * Fixed ids let every hit find and replace the same modifier instead of stacking a new one.
     */
    private static final UUID SPEED_MODIFIER_ID  = UUID.fromString("a3d1e9b0-6b7a-4c1a-8f3e-5c2a1d9b7e40");
    private static final UUID DAMAGE_MODIFIER_ID = UUID.fromString("c4e2fa01-7c8b-4d2b-9a4f-6d3b2e0c8f51");
    private static final String MODIFIER_NAME    = "korenya_silver_weakness";

    /** Player UUID -> world total time at which the debuff should be lifted (it goes on across a relog). */
    private static final Map<UUID, Long> DEBUFF_EXPIRY_TICK = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer target = (EntityPlayer) event.getEntityLiving();
        ICharacterData data = CapabilityCharacterData.get(target);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.WEREWOLF) {
            return;
        }

        DamageSource source = event.getSource();
        Entity attackerEntity = source.func_76364_f();
        if (!(attackerEntity instanceof EntityLivingBase)) {
            return;
        }
        ItemStack held = ((EntityLivingBase) attackerEntity).func_184614_ca();
        // Only the exact silver sword class triggers the debuff, unlike the name-based check that
        // reduces damage.
        if (held.func_190926_b() || !(held.func_77973_b() instanceof ItemSilverSword)) {
            return;
        }

        applyDebuff(target);
    }

    private static void applyDebuff(EntityPlayer player) {
        IAttributeInstance speed  = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
        IAttributeInstance damage = player.func_110148_a(SharedMonsterAttributes.field_111264_e);

        // Refresh both modifiers (remove old instance first, then add fresh one).
        refreshModifier(speed,  SPEED_MODIFIER_ID,  -KorenyaConfig.werewolfSilverSlowPercent   / 100.0);
        refreshModifier(damage, DAMAGE_MODIFIER_ID, -KorenyaConfig.werewolfSilverWeaknessPercent / 100.0);

        // Extend (or set) the expiry tick.
        long expiryTick = player.field_70170_p.func_82737_E()
                + (long) (KorenyaConfig.werewolfSilverDebuffSeconds * 20.0);
        // Read before the put; once the put runs the key is always present.
        boolean wasActive = DEBUFF_EXPIRY_TICK.containsKey(player.func_110124_au());
        DEBUFF_EXPIRY_TICK.put(player.func_110124_au(), expiryTick);

        if (!wasActive) {
            // Only send the notification on first hit, not on every subsequent swing.
            KorenyaChat.send(player, "The silver burns - you feel weakened.");
        }
    }

    private static void refreshModifier(IAttributeInstance attribute, UUID id, double amount) {
        if (attribute == null) {
            return;
        }
        @SuppressWarnings("deprecation")
        AttributeModifier existing = attribute.func_111127_a(id);
        if (existing != null) {
            attribute.func_111124_b(existing);
        }
        // A missing attribute is skipped without error.
        attribute.func_111121_a(new AttributeModifier(id, MODIFIER_NAME, amount, 2));
    }

    /**
     * Expiry is checked every 20 ticks (1 second) — no need to scan every tick.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }
        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }
        // Expiry is only checked every 20 ticks, so a debuff can run up to 19 ticks past its
        // expiry.
        if (event.player.field_70173_aa % 20 != 0) {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) event.player;
        // Race is not checked here, so a player who is no longer a werewolf still gets the
        // modifiers removed.
        Long expiry = DEBUFF_EXPIRY_TICK.get(player.func_110124_au());
        if (expiry == null) {
            // The modifiers are saved with the player; with no expiry left (the server restarted
            // since the hit) they are removed here.
            clearDebuff(player);
            return;
        }

        // >= so an expiry that falls exactly on a check tick ends then.
        if (player.field_70170_p.func_82737_E() >= expiry) {
            // Modifiers are removed before the entry, so a player whose entry is gone has no
            // debuff left.
            clearDebuff(player);
            DEBUFF_EXPIRY_TICK.remove(player.func_110124_au());
            // No "restored" message — the debuff simply ends silently.
        }
    }

    private static void clearDebuff(EntityPlayer player) {
        removeModifier(player.func_110148_a(SharedMonsterAttributes.field_111263_d),  SPEED_MODIFIER_ID);
        removeModifier(player.func_110148_a(SharedMonsterAttributes.field_111264_e),  DAMAGE_MODIFIER_ID);
    }

    private static void removeModifier(IAttributeInstance attribute, UUID id) {
        if (attribute == null) {
            return;
        }
        @SuppressWarnings("deprecation")
        AttributeModifier existing = attribute.func_111127_a(id);
        if (existing != null) {
            attribute.func_111124_b(existing);
        }
    }
}
