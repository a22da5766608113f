// Stand-in for Minecraft's Component: a piece of text with at most one formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component {

    String getString();

    /** The formatting the text is shown in, or null for the default. */
    ChatFormatting getStyle();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    /** empty */
    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
