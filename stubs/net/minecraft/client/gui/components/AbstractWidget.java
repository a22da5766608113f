// Stand-in for Minecraft's AbstractWidget: a widget's bounds, label and tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }

    /** setTooltip */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    /**
     * Unlike Minecraft's, there is no active or visible check here.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    /** What the widget shows on its face. */
    protected Component label() { return message; }

    /**
     * Records a text line and draws nothing, unlike Minecraft's.
     */
    public void render(GuiGraphics graphics) {
        Component label = label();
        graphics.drawn.add(String.format("%s %d,%d %dx%d \"%s\" %s%s", getClass().getSimpleName(), x, y, width,
                height, label.getString(), GuiGraphics.colour(label, 0xFFFFFF),
                tooltip == null ? "" : " tooltip \"" + tooltip.message.getString() + "\""));
    }
}
