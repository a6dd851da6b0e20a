package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import de.teamlapen.vampirism.items.ItemObsidianArmor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Removes the per-slot movement speed modifier of Vampirism's obsidian armor whenever a piece of it
 * is put into an armor slot. The game applies the piece's modifiers only after the change event,
 * so the modifier is taken off on the entity's next update.
 */
public final class VampirismObsidianArmorSpeedGuard
{
    /**
     * One id per armor slot, indexed by the slot's index. There must be an entry for every armor
     * slot.
     */
    private static final UUID[] ARMOR_MODIFIER_ID = new UUID[]{
        UUID.fromString("f0b9a417-0cec-4629-8623-053cd0feec3c"),
        UUID.fromString("e54474a9-62a0-48ee-baaf-7efddca3d711"),
        UUID.fromString("ac0c33f4-ebbf-44fe-9be3-a729f7633329"),
        UUID.fromString("8839e157-d576-4cff-bf34-0a788131fe0f")
    };

    /** Modifier ids to take off on each entity's next update; weak, so gone entities are dropped. */
    private static final Map<EntityLivingBase, Set<UUID>> PENDING = new WeakHashMap<EntityLivingBase, Set<UUID>>();

    @SubscribeEvent
    public void onEquipmentChange(LivingEquipmentChangeEvent event)
    {
        // Only when obsidian armor is being equipped
        ItemStack to = event.getTo();
        // Only equipping obsidian armor triggers this. Taking it off does nothing.
        if (to.func_190926_b() || !(to.func_77973_b() instanceof ItemObsidianArmor)) return;

        EntityEquipmentSlot slot = event.getSlot();
        if (slot.func_188453_a() != EntityEquipmentSlot.Type.ARMOR) return;

        EntityLivingBase entity = event.getEntityLiving();
        IAttributeInstance speed = entity.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if (speed == null) return;

        UUID modifierId = ARMOR_MODIFIER_ID[slot.func_188454_b()];
        Set<UUID> ids = PENDING.get(entity);
        if (ids == null)
        {
            ids = new HashSet<UUID>();
            PENDING.put(entity, ids);
        }
        ids.add(modifierId);
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event)
    {
        // Equipment changes are seen on the server only, and the map is the server thread's.
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;
        Set<UUID> ids = PENDING.remove(event.getEntityLiving());
        if (ids == null) return;

        IAttributeInstance speed = event.getEntityLiving().func_110148_a(SharedMonsterAttributes.field_111263_d);
        for (UUID modifierId : ids)
        {
            // The modifier is removed only if it is present, so repeated events are harmless.
            if (speed.func_111127_a(modifierId) != null)
            {
                speed.func_188479_b(modifierId);
            }
        }
    }
}
