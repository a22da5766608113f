// Stand-in for Minecraft's client: the screen that is open.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** The open screen, null when none is. */
    public Screen screen;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen: sizes the new screen to a 427 x 240 GUI and runs its init. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(427, 240);
    }
}
