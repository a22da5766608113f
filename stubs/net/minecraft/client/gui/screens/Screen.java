// Stand-in for Minecraft's Screen: a GUI screen with its widgets, which takes clicks, scrolling and typing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    private final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }

    /** Sizes the screen and builds its widgets anew. */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        widgets.clear();
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** render: draws the widgets. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(graphics);
    }

    /** renderBackground: darkens the world behind the screen. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** removeWidget */
    protected void m_169411_(AbstractWidget widget) {
        widgets.remove(widget);
    }

    /** A left click goes to the first widget under the pointer, which may rebuild the list. */
    public void click(double mouseX, double mouseY) {
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.onClick(mouseX, mouseY);
                return;
            }
        }
    }

    /** Typing puts the text in the screen's text box in place of what was there. */
    public void type(String text) {
        for (AbstractWidget widget : widgets) {
            if (widget instanceof EditBox box) {
                box.setValue(text);
                return;
            }
        }
    }
}
