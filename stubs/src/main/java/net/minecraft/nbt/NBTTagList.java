// Stand-in for Minecraft 1.12.2 (not the real game): an NBT list whose elements all share one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private List<NBTBase> tagList = new ArrayList<NBTBase>();
    /** Element type id; 0 while nothing has been added. */
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** Adds a tag; a tag of another type than the list's is not added (the game only logs it). */
    public void func_74742_a(NBTBase tag) {
        // A null tag throws IllegalArgumentException here, and a tag of type 0 is added and can
        // set the list type, unlike the game, which logs and skips such a tag.
        if (tag == null) {
            throw new IllegalArgumentException("Invalid null NBT value");
        }
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            System.err.println("[NBT] Adding mismatching tag types to tag list");
            return;
        }
        tagList.add(tag);
    }

    public NBTBase func_74744_a(int index) {
        return tagList.remove(index);
    }

    public boolean func_82582_d() {
        return tagList.isEmpty();
    }

    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < tagList.size()) {
            NBTBase tag = tagList.get(index);
            if (tag.func_74732_a() == 10) {
                return (NBTTagCompound) tag;
            }
        }
        return new NBTTagCompound();
    }

    public int func_74745_c() {
        return tagList.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    @Override
    public Iterator<NBTBase> iterator() {
        return tagList.iterator();
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) {
            copy.tagList.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tagType == tagType && ((NBTTagList) o).tagList.equals(tagList);
    }

    @Override
    public int hashCode() {
        // The game XORs the list type id 9 into this hash; the stub does not.
        return tagList.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(tagList.get(i));
        }
        return sb.append(']').toString();
    }
}
