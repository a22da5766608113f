// Stand-in for Minecraft's AbstractSliderButton: a widget holding a 0..1 value, set by clicking along it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {

    /** value */
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** updateMessage */
    protected abstract void m_5695_();

    /** applyValue */
    protected abstract void m_5697_();

    /** The value follows the pointer's x across the slider. */
    public void onClick(double mouseX, double mouseY) {
        f_93577_ = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        m_5697_();
        m_5695_();
    }
}
