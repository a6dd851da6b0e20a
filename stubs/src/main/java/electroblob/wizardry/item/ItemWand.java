// Stand-in for Electroblob's Wizardry (not the real mod): a wand of one tier and element that casts spells from its mana.
package electroblob.wizardry.item;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.event.SpellCastEvent;
import electroblob.wizardry.registry.Spells;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;
import electroblob.wizardry.util.WandHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;

public class ItemWand extends Item implements IManaStoringItem {
    private static final String MANA_KEY = "mana";

    public final Tier tier;
    public final Element element;

    public ItemWand(Tier tier, Element element) {
        this.tier = tier;
        this.element = element;
        func_77625_d(1);
    }

    /** A wand without a stored value is full. */
    public int getMana(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b(MANA_KEY)) return getManaCapacity(stack);
        return tag.func_74762_e(MANA_KEY);
    }

    @Override
    public void setMana(ItemStack stack, int mana) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        tag.func_74768_a(MANA_KEY, Math.max(0, Math.min(getManaCapacity(stack), mana)));
    }

    public int getManaCapacity(ItemStack stack) { return tier.maxCharge; }

    public void consumeMana(ItemStack stack, int mana) { setMana(stack, getMana(stack) - mana); }

    /** Mana this cast takes: the cost (times the cost modifier); continuous spells pay it once per second of use. */
    private int costOf(Spell spell, int ticksInUse, SpellModifiers modifiers) {
        if (spell.isContinuous && ticksInUse % 20 != 0) return 0;
        return Math.round(spell.getCost() * modifiers.get(SpellModifiers.COST));
    }

    /** The spell is real, not above the wand's tier, and the wand has the mana for it. */
    public boolean canCast(ItemStack stack, Spell spell, EntityPlayer caster, EnumHand hand, int ticksInUse, SpellModifiers modifiers) {
        if (spell == null || spell == Spells.none) return false;
        if (spell.getTier().level > tier.level) return false;
        return getMana(stack) >= costOf(spell, ticksInUse, modifiers);
    }

    /**
     * Posts SpellCastEvent.Pre, casts, posts Post, then takes the mana and adds progression
     * (cost / 5, at least 1; twice that for a spell of the wand's own element).
     */
    public boolean cast(ItemStack stack, Spell spell, EntityPlayer caster, EnumHand hand, int ticksInUse, SpellModifiers modifiers) {
        if (MinecraftForge.EVENT_BUS.post(new SpellCastEvent.Pre(SpellCastEvent.Source.WAND, spell, caster, modifiers))) {
            return false;
        }
        if (!spell.cast(caster.field_70170_p, caster, hand, ticksInUse, modifiers)) return false;
        MinecraftForge.EVENT_BUS.post(new SpellCastEvent.Post(SpellCastEvent.Source.WAND, spell, caster, modifiers));
        int cost = costOf(spell, ticksInUse, modifiers);
        consumeMana(stack, cost);
        if (cost > 0) {
            int gained = Math.max(1, cost / 5);
            if (spell.getElement() == element) gained *= 2;
            WandHelper.addProgression(stack, gained);
        }
        return true;
    }
}
