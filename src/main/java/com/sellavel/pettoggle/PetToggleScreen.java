/*
 * Client-side pet roster screen. It lists every registered item in the inventorypets namespace
 * whose path starts with pet_, narrows the list by a search string, and shows six rows at a time.
 * The search responder and m_6050_ change filteredPets or scrollOffset and then call
 * rebuildButtons, which replaces each row's widgets. The render method recomputes the same row
 * window on every call to draw icons, names and a scrollbar. Each row's cog sends
 * RequestPetSettingsPacket, and its toggle sends TogglePetPacket and flips the pet in the local
 * disabledPets copy.
 */
package com.sellavel.pettoggle;

import com.sellavel.pettoggle.network.NetworkHandler;
import com.sellavel.pettoggle.network.RequestPetSettingsPacket;
import com.sellavel.pettoggle.network.TogglePetPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Full pet roster manager.
 *
 * Shows every pet item from inventorypets:pet_*.
 * Each row: [pet item] [display name] [settings button] [Enabled / Disabled button]
 * Searchable and scrollable.
 */
public class PetToggleScreen extends Screen {

    private static final int GUI_WIDTH   = 280;
    private static final int GUI_HEIGHT  = 220;
    /**
     * The list is 220 - 55 - 30 = 135 px tall, which fits 135 / 22 = 6 whole rows; rebuildButtons,
     * the render method and m_6050_ each repeat this calculation and must agree.
     */
    private static final int ROW_HEIGHT  = 22;
    private static final int LIST_TOP    = 55;
    private static final int LIST_BTM_OFFSET = 30;

    /**
     * Full namespace:path item ids shown as Disabled; this is the screen's own copy, which toggle
     * clicks edit locally.
     */
    private Set<String> disabledPets;

    /** All registered pets as (item-id, display-name, item-stack) entries. */
    private List<PetEntry> allPets;
    /** Pets matching the current search filter. */
    private List<PetEntry> filteredPets;

    private EditBox searchBox;
    /**
     * Index in filteredPets of the first visible row; m_6050_ keeps it between 0 and size - 6, and
     * any change to the search text resets it to 0.
     */
    private int scrollOffset = 0;

    private final List<Button> rowButtons = new ArrayList<>();

    /**
     * Copies the set so local toggles never write into the set held by the packet that built the
     * screen.
     */
    public PetToggleScreen(Set<String> disabledPets) {
        super(Component.m_237113_("Pet Manager"));
        this.disabledPets = new HashSet<>(disabledPets);
    }

    /**
     * rebuildButtons reads filteredPets, which m_7856_ fills, so this relies on m_7856_ having
     * already run.
     */
    public void updateDisabled(Set<String> newDisabled) {
        this.disabledPets = new HashSet<>(newDisabled);
        rebuildButtons();
    }

    // -------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------

    @Override
    protected void m_7856_() {
        super.m_7856_();

        loadPets();

        int left = (f_96543_ - GUI_WIDTH) / 2;
        int top  = (f_96544_ - GUI_HEIGHT) / 2;

        // Search box
        searchBox = new EditBox(f_96547_, left + 8, top + 30, GUI_WIDTH - 16, 16,
                Component.m_237113_("Search..."));
        searchBox.m_94199_(32);
        searchBox.m_257771_(Component.m_237113_("Search pets...")
                .m_130940_(ChatFormatting.GRAY));
        // The view jumps back to the first row before refiltering; otherwise scrollOffset could
        // point past the end of a shorter result list and leave the list blank.
        searchBox.m_94151_(text -> {
            scrollOffset = 0;
            applyFilter(text);
            rebuildButtons();
        });
        m_142416_(searchBox);

        applyFilter("");
        rebuildButtons();
    }

    /** Collect every inventorypets:pet_* item from the registry, sorted A-Z by ID. */
    private void loadPets() {
        allPets = new ArrayList<>();
        // Sorts by the m_135815_ string in plain String order, so pet_10 comes before pet_2.
        for (Map.Entry<ResourceKey<Item>, Item> entry : ForgeRegistries.ITEMS.getEntries().stream()
                .filter(e -> e.getKey().m_135782_().m_135827_().equals("inventorypets")
                          && e.getKey().m_135782_().m_135815_().startsWith("pet_"))
                .sorted(Comparator.comparing(e -> e.getKey().m_135782_().m_135815_()))
                .collect(Collectors.toList())) {
            ResourceLocation rl  = entry.getKey().m_135782_();
            Item             item = entry.getValue();
            String displayName   = item.m_41466_().getString();
            allPets.add(new PetEntry(rl.toString(), displayName, new ItemStack(item)));
        }
    }

    private void applyFilter(String query) {
        // Only the query is trimmed, and it is matched as a substring of the lower-cased display
        // name, never the item id. For example, " Cat" becomes "cat" and matches "Tabby Cat".
        String q = query.toLowerCase(Locale.ROOT).trim();
        filteredPets = q.isEmpty()
                ? new ArrayList<>(allPets)
                : allPets.stream()
                        .filter(e -> e.displayName.toLowerCase(Locale.ROOT).contains(q))
                        .collect(Collectors.toList());
    }

    // -------------------------------------------------------------------------
    // Button management
    // -------------------------------------------------------------------------

    private void rebuildButtons() {
        // Every earlier row button is passed to m_169411_ and forgotten before new ones are made;
        // without this, each rebuild would add another pair per row. The search box is not in
        // rowButtons, so it is kept.
        rowButtons.forEach(this::m_169411_);
        rowButtons.clear();

        int left = (f_96543_ - GUI_WIDTH) / 2;
        int top  = (f_96544_ - GUI_HEIGHT) / 2;
        int listH = GUI_HEIGHT - LIST_TOP - LIST_BTM_OFFSET;
        int visCount = listH / ROW_HEIGHT;

        for (int i = 0; i < visCount; i++) {
            int idx = i + scrollOffset;
            if (idx >= filteredPets.size()) break;
            PetEntry entry  = filteredPets.get(idx);
            boolean  disabled = disabledPets.contains(entry.itemId);
            // Each row sits 22 px below the previous one, so slot i = 2 is at top + 55 + 44 = top
            // + 99. The render loop uses the same formula so that icons and buttons line up.
            int rowY = top + LIST_TOP + i * ROW_HEIGHT;

            final String id   = entry.itemId;
            final String name = entry.displayName;

            // Cog button (settings)
            Button cogBtn = Button.m_253074_(
                            Component.m_237113_("*").m_130940_(ChatFormatting.YELLOW),
                            btn -> NetworkHandler.CHANNEL.sendToServer(new RequestPetSettingsPacket(id)))
                    .m_252987_(left + GUI_WIDTH - 92, rowY + 1, 22, 20)
                    .m_253136_();
            // The cog spans left + 188 to left + 210, and the toggle below spans left + 212 to
            // left + 274, inside the 2 px right border. The Cfg and Toggle headers in the render
            // method sit one pixel in from these edges.
            cogBtn.m_257544_(Tooltip.m_257550_(Component.m_237113_(name + " settings")));
            m_142416_(cogBtn);
            rowButtons.add(cogBtn);

            // Toggle button
            Component label = disabled
                    ? Component.m_237113_("Disabled").m_130940_(ChatFormatting.RED)
                    : Component.m_237113_("Enabled").m_130940_(ChatFormatting.GREEN);

            // The packet is sent first, then the local set is flipped and the rows are rebuilt, so
            // the label changes without waiting for the server. The server answers with an
            // OpenPetsGuiPacket, whose handler builds a new PetToggleScreen from the server's set.
            Button btn = Button.m_253074_(label, b -> {
                        NetworkHandler.CHANNEL.sendToServer(new TogglePetPacket(id));
                        if (disabledPets.contains(id)) disabledPets.remove(id);
                        else                           disabledPets.add(id);
                        rebuildButtons();
                    })
                    .m_252987_(left + GUI_WIDTH - 68, rowY + 1, 62, 20)
                    .m_253136_();
            m_142416_(btn);
            rowButtons.add(btn);
        }
    }

    // -------------------------------------------------------------------------
    // Rendering
    // -------------------------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partial) {
        m_280273_(gfx);

        int left = (f_96543_ - GUI_WIDTH) / 2;
        int top  = (f_96544_ - GUI_HEIGHT) / 2;

        // Background
        gfx.m_280509_(left, top, left + GUI_WIDTH, top + GUI_HEIGHT, 0xCC1A1A2E);
        gfx.m_280509_(left,                  top,                   left + GUI_WIDTH, top + 2,           0xFF5555FF);
        gfx.m_280509_(left,                  top + GUI_HEIGHT - 2,  left + GUI_WIDTH, top + GUI_HEIGHT,  0xFF5555FF);
        gfx.m_280509_(left,                  top,                   left + 2,         top + GUI_HEIGHT,  0xFF5555FF);
        gfx.m_280509_(left + GUI_WIDTH - 2,  top,                   left + GUI_WIDTH, top + GUI_HEIGHT,  0xFF5555FF);

        // Title
        gfx.m_280653_(f_96547_,
                Component.m_237113_("Pet Manager").m_130940_(ChatFormatting.AQUA),
                left + GUI_WIDTH / 2, top + 10, 0xFFFFFF);

        // Column headers
        gfx.m_280488_(f_96547_, "Pet",    left + 30,               top + LIST_TOP - 12, 0xAAAAAA);
        gfx.m_280488_(f_96547_, "Cfg",    left + GUI_WIDTH - 91,   top + LIST_TOP - 12, 0xAAAAAA);
        gfx.m_280488_(f_96547_, "Toggle", left + GUI_WIDTH - 67,   top + LIST_TOP - 12, 0xAAAAAA);

        // Divider
        gfx.m_280509_(left + 6, top + LIST_TOP - 2, left + GUI_WIDTH - 6, top + LIST_TOP - 1, 0xFF444466);

        // List rows: item icon + name only (buttons rendered by vanilla)
        int listH   = GUI_HEIGHT - LIST_TOP - LIST_BTM_OFFSET;
        int visCount = listH / ROW_HEIGHT;
        for (int i = 0; i < visCount; i++) {
            int idx = i + scrollOffset;
            if (idx >= filteredPets.size()) break;
            PetEntry entry = filteredPets.get(idx);
            // The stripe depends on the slot i, not on idx, so scrolling by one row swaps which
            // pets get the lighter band.
            int rowY = top + LIST_TOP + i * ROW_HEIGHT;

            // Stripe
            if (i % 2 == 0)
                gfx.m_280509_(left + 6, rowY, left + GUI_WIDTH - 6, rowY + ROW_HEIGHT, 0x22FFFFFF);

            // Item icon
            gfx.m_280480_(entry.stack, left + 8, rowY + 3);

            // Display name (truncated to fit before the cog button)
            String name = entry.displayName;
            int maxW = GUI_WIDTH - 115; // space for icon + buttons
            // An over-wide name is cut to 165 px (280 - 115) minus the width of the three dots,
            // and the dots are then added, so the result still fits in 165 px.
            if (f_96547_.m_92895_(name) > maxW) {
                name = f_96547_.m_92834_(name, maxW - f_96547_.m_92895_("...")) + "...";
            }
            boolean disabled = disabledPets.contains(entry.itemId);
            gfx.m_280488_(f_96547_, name,
                    left + 28, rowY + 7,
                    disabled ? 0xAA5555 : 0xDDDDDD);
        }

        // Scrollbar
        if (filteredPets.size() > visCount) {
            // The scrollbar is drawn only when more than six pets match. The thumb height is the
            // visible share of 135 px, with a minimum of 10; with 20 pets it is 135 * 6 / 20 = 40.
            int total   = filteredPets.size();
            int thumbH  = Math.max(10, listH * visCount / total);
            // The thumb moves through the 95 px left over in proportion to scrollOffset out of 14
            // possible offsets. At offset 7 it sits 95 * 7 / 14 = 47 px down (integer division),
            // and at offset 14 it reaches the bottom.
            int thumbY  = top + LIST_TOP + (listH - thumbH) * scrollOffset
                          / Math.max(1, total - visCount);
            gfx.m_280509_(left + GUI_WIDTH - 5, top + LIST_TOP,
                          left + GUI_WIDTH - 3, top + LIST_TOP + listH, 0x33FFFFFF);
            gfx.m_280509_(left + GUI_WIDTH - 5, thumbY,
                          left + GUI_WIDTH - 3, thumbY + thumbH,  0xAA8888FF);
        }

        // Footer
        gfx.m_280488_(f_96547_,
                filteredPets.size() + " pets",
                left + 8, top + GUI_HEIGHT - 16, 0x888888);

        // Vanilla widgets (search box + all buttons)
        super.m_88315_(gfx, mouseX, mouseY, partial);
    }

    /**
     * A positive delta lowers scrollOffset and a negative one raises it, clamped to 0 through size
     * - 6; with 20 matches the largest offset is 14. The cast truncates, so 3 - 0.5 lands on 2.
     * Buttons are rebuilt for the new window, and every call returns true.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int visCount = (GUI_HEIGHT - LIST_TOP - LIST_BTM_OFFSET) / ROW_HEIGHT;
        int maxScroll = Math.max(0, filteredPets.size() - visCount);
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - delta));
        rebuildButtons();
        return true;
    }

    @Override
    public boolean m_7043_() { return false; }

    // -------------------------------------------------------------------------
    // Inner data class
    // -------------------------------------------------------------------------

    private static class PetEntry {
        /**
         * Built from rl.toString(); it is the key checked in disabledPets and sent in both row
         * packets.
         */
        final String    itemId;
        final String    displayName;
        final ItemStack stack;
        PetEntry(String itemId, String displayName, ItemStack stack) {
            this.itemId      = itemId;
            this.displayName = displayName;
            this.stack       = stack;
        }
    }
}
