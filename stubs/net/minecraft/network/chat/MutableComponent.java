// Stand-in for Minecraft's MutableComponent: a text whose formatting can be set.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String text;
    private ChatFormatting style;

    MutableComponent(String text) {
        this.text = text;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() { return text; }

    public ChatFormatting getStyle() { return style; }
}
