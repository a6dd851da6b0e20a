// Stand-in for Electroblob's Wizardry (not the real mod): Forge events posted around a spell cast.
package electroblob.wizardry.event;

import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class SpellCastEvent extends Event {
    public enum Source { WAND, SCROLL, COMMAND, NPC, OTHER }

    protected SpellCastEvent(Source source, Spell spell, EntityLivingBase caster, SpellModifiers modifiers) {
    }

    /** Before the cast; cancelling it stops the cast. */
    @Cancelable
    public static class Pre extends SpellCastEvent {
        public Pre(Source source, Spell spell, EntityLivingBase caster, SpellModifiers modifiers) {
            super(source, spell, caster, modifiers);
        }
    }

    /** After a successful cast. */
    public static class Post extends SpellCastEvent {
        public Post(Source source, Spell spell, EntityLivingBase caster, SpellModifiers modifiers) {
            super(source, spell, caster, modifiers);
        }
    }
}
