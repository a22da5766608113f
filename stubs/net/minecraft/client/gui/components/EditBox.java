// Stand-in for Minecraft's EditBox: a one-line text box that tells its responder of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** setMaxLength */
    public void m_94199_(int maxLength) { this.maxLength = maxLength; }

    /** setHint */
    public void m_257771_(Component hint) { this.hint = hint; }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    /** Puts the text in the box, cut to the maximum length, and tells the responder. */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    /** The text, or the hint while the box is empty. */
    protected Component label() {
        return value.isEmpty() && hint != null ? hint : Component.m_237113_(value);
    }
}
