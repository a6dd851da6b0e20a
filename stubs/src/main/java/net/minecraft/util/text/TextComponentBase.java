// Stand-in for Minecraft 1.12.2 (not the real game): siblings, style inheritance and flattening shared by text components.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected List<ITextComponent> field_150264_a = new ArrayList<ITextComponent>();
    private Style style;

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        component.func_150256_b().func_150221_a(func_150256_b());
        field_150264_a.add(component);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return field_150264_a;
    }

    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        for (ITextComponent sibling : field_150264_a) {
            sibling.func_150256_b().func_150221_a(func_150256_b());
        }
        return this;
    }

    @Override
    public Style func_150256_b() {
        if (style == null) {
            style = new Style();
            for (ITextComponent sibling : field_150264_a) {
                sibling.func_150256_b().func_150221_a(style);
            }
        }
        return style;
    }

    /** This component followed by all nested siblings, depth first. */
    @Override
    public Iterator<ITextComponent> iterator() {
        // Yields the sibling objects themselves, whereas the game yields deep copies of the
        // siblings with their styles resolved.
        List<ITextComponent> all = new ArrayList<ITextComponent>();
        collect(this, all);
        return all.iterator();
    }

    private static void collect(ITextComponent c, List<ITextComponent> out) {
        out.add(c);
        for (ITextComponent sibling : c.func_150253_a()) {
            collect(sibling, out);
        }
    }

    @Override
    public final String func_150260_c() {
        StringBuilder sb = new StringBuilder();
        for (ITextComponent c : this) {
            sb.append(c.func_150261_e());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextComponentBase)) {
            return false;
        }
        TextComponentBase other = (TextComponentBase) o;
        return field_150264_a.equals(other.field_150264_a) && func_150256_b().equals(other.func_150256_b());
    }

    @Override
    public int hashCode() {
        return 31 * func_150256_b().hashCode() + field_150264_a.hashCode();
    }
}
