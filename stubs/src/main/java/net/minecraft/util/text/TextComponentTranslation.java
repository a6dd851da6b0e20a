// Stand-in for Minecraft 1.12.2 (not the real game): a text component whose key is used as the format for its args
// (%s, %d, %1$s, %%); no language file lookup.
package net.minecraft.util.text;

import java.util.Arrays;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String translationKey, Object... args) {
        this.key = translationKey;
        this.formatArgs = args == null ? new Object[0] : args;
        for (Object arg : this.formatArgs) {
            if (arg instanceof ITextComponent) {
                ((ITextComponent) arg).func_150256_b().func_150221_a(func_150256_b());
            }
        }
    }

    public String func_150268_i() {
        return key;
    }

    public Object[] func_150271_j() {
        return formatArgs;
    }

    private static String argText(Object arg) {
        if (arg instanceof ITextComponent) {
            return ((ITextComponent) arg).func_150260_c();
        }
        return String.valueOf(arg);
    }

    @Override
    public String func_150261_e() {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < key.length()) {
            char c = key.charAt(i);
            if (c != '%' || i + 1 >= key.length()) {
                sb.append(c);
                i++;
                continue;
            }
            if (key.charAt(i + 1) == '%') {
                sb.append('%');
                i += 2;
                continue;
            }
            int j = i + 1;
            int explicit = -1;
            while (j < key.length() && Character.isDigit(key.charAt(j))) {
                j++;
            }
            if (j > i + 1 && j < key.length() && key.charAt(j) == '$') {
                explicit = Integer.parseInt(key.substring(i + 1, j)) - 1;
                j++;
            } else {
                j = i + 1;
            }
            if (j < key.length() && (key.charAt(j) == 's' || key.charAt(j) == 'd')) {
                int index = explicit >= 0 ? explicit : next++;
                if (index < formatArgs.length) {
                    sb.append(argText(formatArgs[index]));
                } else {
                    sb.append(key, i, j + 1);
                }
                i = j + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    @Override
    public TextComponentTranslation func_150259_f() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < formatArgs.length; i++) {
            args[i] = formatArgs[i] instanceof ITextComponent ? ((ITextComponent) formatArgs[i]).func_150259_f() : formatArgs[i];
        }
        TextComponentTranslation copy = new TextComponentTranslation(key, args);
        copy.func_150255_a(func_150256_b().func_150232_l());
        for (ITextComponent sibling : func_150253_a()) {
            copy.func_150257_a(sibling.func_150259_f());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TextComponentTranslation)) {
            return false;
        }
        TextComponentTranslation t = (TextComponentTranslation) o;
        return key.equals(t.key) && Arrays.equals(formatArgs, t.formatArgs) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + key.hashCode()) + Arrays.hashCode(formatArgs);
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(formatArgs) + ", siblings="
                + field_150264_a + ", style=" + func_150256_b() + "}";
    }
}
