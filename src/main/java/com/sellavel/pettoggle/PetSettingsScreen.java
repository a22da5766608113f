/*
 * Client screen that edits one pet's four multipliers with sliders and sends them to the server.
 * init lays out four SettingSlider widgets, seeded from the settings compound passed in, with Save
 * and Back buttons below them. render draws the panel, the headings and a label above each slider
 * before the widgets themselves. Save packs the current slider values into a
 * SavePetSettingsPacket. Both buttons then request the pet list from the server again.
 */
package com.sellavel.pettoggle;

import com.sellavel.pettoggle.network.NetworkHandler;
import com.sellavel.pettoggle.network.RequestPetListPacket;
import com.sellavel.pettoggle.network.SavePetSettingsPacket;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class PetSettingsScreen extends Screen {

    /**
     * The panel is centred, so the left and top edges are (screen size minus these) / 2 and are
     * recomputed identically in init and render.
     */
    private static final int GUI_WIDTH = 240;
    private static final int GUI_HEIGHT = 200;

    private final String petId;
    private final String petDisplayName;
    private final CompoundTag currentSettings;
    /**
     * Kept from the constructor but not read anywhere in this screen.
     */
    private final Set<String> disabledPets;

    private SettingSlider flightSpeedSlider;
    private SettingSlider cooldownSlider;
    private SettingSlider foodRateSlider;
    private SettingSlider useTimerSlider;

    public PetSettingsScreen(String petId, String petDisplayName, CompoundTag currentSettings, Set<String> disabledPets) {
        super(Component.m_237113_(petDisplayName + " Settings"));
        this.petId = petId;
        this.petDisplayName = petDisplayName;
        this.currentSettings = currentSettings;
        this.disabledPets = disabledPets;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int left = (this.f_96543_ - GUI_WIDTH) / 2;
        int top = (this.f_96544_ - GUI_HEIGHT) / 2;

        // Sliders start 45 px below the panel top, 38 px apart: top+45, +83, +121 and +159, each
        // 224 px wide with an 8 px margin. After the fourth one sy is top+197, where the buttons
        // go.
        int sy = top + 45;
        int spacing = 38;
        int sw = GUI_WIDTH - 16;
        int sx = left + 8;

        // Flight speed ranges 0.25 to 3.0 and the other three 0.25 to 4.0. A key missing from
        // currentSettings starts the slider at 1.0.
        flightSpeedSlider = new SettingSlider(sx, sy, sw, 20, "Flight Speed", 0.25, 3.0,
                currentSettings.m_128441_("flightSpeed") ? currentSettings.m_128457_("flightSpeed") : 1.0);
        m_142416_(flightSpeedSlider);
        sy += spacing;

        cooldownSlider = new SettingSlider(sx, sy, sw, 20, "Cooldown", 0.25, 4.0,
                currentSettings.m_128441_("cooldown") ? currentSettings.m_128457_("cooldown") : 1.0);
        m_142416_(cooldownSlider);
        sy += spacing;

        foodRateSlider = new SettingSlider(sx, sy, sw, 20, "Food Rate", 0.25, 4.0,
                currentSettings.m_128441_("foodRate") ? currentSettings.m_128457_("foodRate") : 1.0);
        m_142416_(foodRateSlider);
        sy += spacing;

        useTimerSlider = new SettingSlider(sx, sy, sw, 20, "Use Timer", 0.25, 4.0,
                currentSettings.m_128441_("useTimer") ? currentSettings.m_128457_("useTimer") : 1.0);
        m_142416_(useTimerSlider);
        sy += spacing;

        // Save button
        m_142416_(Button.m_253074_(Component.m_237113_("Save").m_130940_(ChatFormatting.GREEN), b -> {
            // Values are read from the sliders only here, so moving a slider changes nothing until
            // Save is pressed.
            CompoundTag tag = new CompoundTag();
            tag.m_128350_("flightSpeed", (float) flightSpeedSlider.getValue());
            tag.m_128350_("cooldown", (float) cooldownSlider.getValue());
            tag.m_128350_("foodRate", (float) foodRateSlider.getValue());
            tag.m_128350_("useTimer", (float) useTimerSlider.getValue());
            // The compound holds all four keys, each cast from the slider's double to float.
            NetworkHandler.CHANNEL.sendToServer(new SavePetSettingsPacket(petId, tag));
            goBack();
        }).m_252987_(left + 8, sy, (GUI_WIDTH / 2) - 12, 20).m_253136_());

        // Back button
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> goBack())
                .m_252987_(left + GUI_WIDTH / 2 + 4, sy, (GUI_WIDTH / 2) - 12, 20).m_253136_());
    }

    /**
     * Does not close the screen itself; it asks the server for the pet list again, and what is
     * shown next depends on the server's reply.
     */
    private void goBack() {
        NetworkHandler.CHANNEL.sendToServer(new RequestPetListPacket());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        int left = (this.f_96543_ - GUI_WIDTH) / 2;
        int top = (this.f_96544_ - GUI_HEIGHT) / 2;

        // Translucent dark fill for the panel, then four 2 px strips for the top, bottom, left and
        // right borders.
        graphics.m_280509_(left, top, left + GUI_WIDTH, top + GUI_HEIGHT, 0xCC1A1A2E);
        graphics.m_280509_(left, top, left + GUI_WIDTH, top + 2, 0xFF5555FF);
        graphics.m_280509_(left, top + GUI_HEIGHT - 2, left + GUI_WIDTH, top + GUI_HEIGHT, 0xFF5555FF);
        graphics.m_280509_(left, top, left + 2, top + GUI_HEIGHT, 0xFF5555FF);
        graphics.m_280509_(left + GUI_WIDTH - 2, top, left + GUI_WIDTH, top + GUI_HEIGHT, 0xFF5555FF);

        graphics.m_280653_(this.f_96547_,
                Component.m_237113_(petDisplayName + " Settings").m_130940_(ChatFormatting.AQUA),
                left + GUI_WIDTH / 2, top + 10, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_,
                Component.m_237113_("1.0x = default  |  lower = faster").m_130940_(ChatFormatting.GRAY),
                left + GUI_WIDTH / 2, top + 22, 0x888888);

        // Labels above sliders
        int sy = top + 33;
        // Labels start at top+33 with the same 38 px spacing as the sliders, so each sits 12 px
        // above its slider. Changing either spacing or start offset breaks that alignment.
        int spacing = 38;
        String[] labels = {"Flight Speed", "Cooldown Multiplier", "Food Rate Multiplier", "Use Timer Multiplier"};
        for (String label : labels) {
            graphics.m_280488_(this.f_96547_, label, left + 8, sy, 0xCCCCCC);
            sy += spacing;
        }

        // Called last so the sliders and buttons draw on top of the panel fill.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Maps the widget's 0..1 position linearly onto the range min..max and shows the result as its
     * message.
     */
    static class SettingSlider extends AbstractSliderButton {
        private final double min;
        private final double max;

        SettingSlider(int x, int y, int w, int h, String name, double min, double max, double current) {
            // The start value is turned into a 0..1 fraction and clamped. For example, current 1.0
            // on 0.25..3.0 gives 0.75 / 2.75 ≈ 0.273, and current 5.0 on 0.25..4.0 clamps to 1.0,
            // which reads back as 4.0.
            super(x, y, w, h, Component.m_237119_(), Math.max(0.0, Math.min(1.0, (current - min) / (max - min))));
            this.min = min;
            this.max = max;
            // Called once here so the label shows the value before the user moves the slider.
            m_5695_();
        }

        public double getValue() {
            // Inverse of the constructor's mapping: 0.25 + 0.273 × 2.75 ≈ 1.0.
            return min + this.f_93577_ * (max - min);
        }

        @Override
        protected void m_5695_() {
            // Formats with two decimals and an x suffix, e.g. 1.00x.
            this.m_93666_(Component.m_237113_(String.format("%.2fx", getValue())));
        }

        @Override
        protected void m_5697_() {}
    }
}
