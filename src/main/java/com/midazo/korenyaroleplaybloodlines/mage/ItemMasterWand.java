package com.midazo.korenyaroleplaybloodlines.mage;

import com.midazo.korenyaroleplaybloodlines.item.KorenyaCreativeTab;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.item.ItemWand;

/**
 * The Master-tier wand of the generic magic element, registered by Korenya
 * itself.
 */
public class ItemMasterWand extends ItemWand {

    public ItemMasterWand() {
        // Master is the highest tier, so the wand-upgrade path in MageCastManager never replaces
        // this wand with another.
        super(Tier.MASTER, Element.MAGIC);
        setRegistryName("korenyarp", "master_wand");
        func_77655_b("korenyarp.master_wand");
        func_77637_a(KorenyaCreativeTab.INSTANCE);
    }
}
