// Stand-in for Minecraft's Font: every character is 6 px wide.
package net.minecraft.client.gui;

public class Font {

    /** width */
    public int m_92895_(String text) { return text.length() * 6; }

    /** plainSubstrByWidth: the longest start of the text that fits in the width. */
    public String m_92834_(String text, int maxWidth) {
        return text.substring(0, Math.max(0, Math.min(text.length(), maxWidth / 6)));
    }
}
