// Stand-in for Minecraft's ItemStack: an item with its tag, where a custom name lives (display, Name).
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {

    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean m_41619_() { return item == null; }

    /** getItem */
    public Item m_41720_() { return item; }

    /** save: the item's id and a copy of the tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    /** of: the stack that save wrote; EMPTY when the id is not a registered item. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item);
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }

    /** hasTag */
    public boolean m_41782_() { return tag != null; }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** hasCustomHoverName */
    public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128441_("Name"); }

    /** getHoverName: the custom name, kept as a string with its colour code, else the item's name. */
    public Component m_41786_() {
        if (!m_41788_()) return item.m_41466_();
        String name = tag.m_128469_("display").m_128461_("Name");
        for (ChatFormatting f : ChatFormatting.values()) {
            if (name.startsWith("\u00a7" + f.code)) return Component.m_237113_(name.substring(2)).m_130940_(f);
        }
        return Component.m_237113_(name);
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        String code = name.getStyle() == null ? "" : "\u00a7" + name.getStyle().code;
        display.m_128359_("Name", code + name.getString());
        tag.m_128365_("display", display);
        return this;
    }

    /** resetHoverName: drops the name, then an emptied display tag, then an emptied stack tag. */
    public void m_41787_() {
        if (tag == null) return;
        CompoundTag display = tag.m_128469_("display");
        display.m_128473_("Name");
        if (display.m_128456_()) tag.m_128473_("display");
        if (tag.m_128456_()) tag = null;
    }
}
