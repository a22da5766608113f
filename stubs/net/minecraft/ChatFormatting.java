// Stand-in for Minecraft's ChatFormatting: the colours the mod uses, with their formatting codes.
package net.minecraft;

public enum ChatFormatting {
    GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

    /** The code that follows a section sign in a formatted string. */
    public final char code;

    ChatFormatting(char code) {
        this.code = code;
    }
}
