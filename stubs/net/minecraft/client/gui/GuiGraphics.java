// Stand-in for Minecraft's GuiGraphics: draws nothing, and records each fill, string, item and widget.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {

    /** What was drawn, one line each, in order. */
    public final List<String> drawn = new ArrayList<>();

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, colour));
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        drawn.add(String.format("text \"%s\" centred at %d,%d %s", text.getString(), x, y, colour(text, colour)));
    }

    /** drawString */
    public int m_280488_(Font font, String text, int x, int y, int colour) {
        drawn.add(String.format("text \"%s\" at %d,%d %s", text, x, y, colour(null, colour)));
        return x + font.m_92895_(text);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add(String.format("item %s at %d,%d", ForgeRegistries.ITEMS.getKey(stack.m_41720_()), x, y));
    }

    /** The text's own formatting where it has one, else the colour it is drawn in. */
    public static String colour(Component text, int colour) {
        if (text != null && text.getStyle() != null) return text.getStyle().name().toLowerCase();
        return String.format("#%06X", colour & 0xFFFFFF);
    }
}
