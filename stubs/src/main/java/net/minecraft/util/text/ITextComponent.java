// Stand-in for Minecraft 1.12.2 (not the real game): a chat text node with a style and child (sibling) components.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent extends Iterable<ITextComponent> {
    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent component);

    /** This component's own text only. */
    String func_150261_e();

    /** Own text followed by every sibling's text, depth first, without formatting codes. */
    String func_150260_c();

    List<ITextComponent> func_150253_a();

    ITextComponent func_150259_f();
}
