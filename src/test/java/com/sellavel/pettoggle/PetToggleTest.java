/*
 * Drives the mod end to end through a scripted game that takes typed lines (slash commands,
 * clicks, scrolls, typing, ticks, inventory and data dumps) and checks the text it prints. JUnit
 * builds a new instance for each test, so each test starts with a fresh game and a fresh output
 * buffer. run clears the buffer first, so each string it returns holds only what that call
 * printed. The first test instead reads what was printed while the game was built, before any run.
 */
package com.sellavel.pettoggle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavel.pettoggle.network.NetworkHandler;
import com.sellavel.pettoggle.network.RequestPetSettingsPacket;
import com.sellavel.pettoggle.network.SavePetSettingsPacket;
import com.sellavel.pettoggle.network.TogglePetPacket;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

/** Each job run through the stand-in game, as a player would type it. */
class PetToggleTest {

    private static final String WOLF = "inventorypets:pet_wolf";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final StandInGame game = new StandInGame(new PrintStream(printed, true, StandardCharsets.UTF_8));

    /** Runs the commands and gives what they printed. */
    private String run(String... commands) {
        // Clearing the buffer first keeps load lines and earlier commands out of the result, so
        // contains and equals checks see only these commands.
        printed.reset();
        for (String command : commands) game.command(command);
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Clicks the toggle (x 300) or the cog (x 270) of a visible row of the Pet Manager. */
    private static String click(int x, int row) {
        // Rows start at y 70 and are 22 apart, so row 5 is clicked at y 180.
        return "click " + x + " " + (70 + 22 * row);
    }

    @Test
    void loadRegistersTheChannelAndPetsOpensTheManagerForPlayersOnly() {
        // The load lines are printed only while the game is built, and any call to run would clear
        // them, so this read must come first.
        String load = printed.toString(StandardCharsets.UTF_8);
        // Ids follow the order in which packets are registered, one channel for all six.
        assertTrue(load.contains("channel pettoggle:main: 0=OpenPetsGuiPacket 1=TogglePetPacket "
                + "2=RequestPetSettingsPacket 3=OpenPetSettingsPacket 4=SavePetSettingsPacket 5=RequestPetListPacket"));

        // The console has no player, so the command fails before any screen can open.
        String console = run("console /pets");
        assertTrue(console.contains("Command failed"));
        assertFalse(console.contains("Screen opened"));
        assertTrue(run("/pets").contains("Screen opened: Pet Manager"));
    }

    @Test
    void managerListsOnlyRegisteredPetsInIdOrderAndCutsLongNames() {
        String top = run("/pets", "screen");
        assertTrue(top.contains("9 pets"));
        assertTrue(top.indexOf("pet_bat") < top.indexOf("pet_cloud"));
        assertFalse(top.contains("treat") || top.contains("apple"));
        // Nine pets are more than the six visible rows, so the scrollbar colour must be drawn.
        assertTrue(top.contains("#AA8888FF"), "a scrollbar for more than six pets");
        assertTrue(run("scroll -3", "screen").contains("text \"Great Blue Whale of the ...\""));
    }

    @Test
    void searchFiltersByNameAndGoesBackToTheTop() {
        // The search is typed with surrounding spaces and in upper case after a scroll, yet it
        // still finds only the wolf and shows it from the top.
        String wolf = run("/pets", "scroll -2", "type  WOLF ", "screen");
        assertTrue(wolf.contains("1 pets") && wolf.contains("text \"Wolf Pet\""));
        String all = run("type  ", "screen");
        assertTrue(all.contains("9 pets") && all.contains("text \"Bat Pet\""));
    }

    @Test
    void scrollStopsAtBothEnds() {
        // With 9 pets and 6 rows the offset stops at 3, so the fourth pet by id, Fox, heads the
        // list at y 72.
        String bottom = run("/pets", "scroll -100", "screen");
        assertTrue(bottom.contains("text \"Fox Pet\" at 101,72") && bottom.contains("text \"Wolf Pet\""));
        assertTrue(run("scroll 100", "screen").contains("text \"Bat Pet\" at 101,72"));
    }

    @Test
    void toggleRenamesStacksAndGivesTheirNamesBack() {
        // After scrolling down by 3, visible row 5 is the ninth and last pet, Wolf.
        run("give " + WOLF + " Fluffy", "give " + WOLF, "/pets", "scroll -3");
        // The server's reply reopens the manager, and both wolf stacks, the named one included,
        // take the disabled name.
        String disabled = run(click(300, 5), "inv", "data");
        assertTrue(disabled.contains("Screen opened: Pet Manager"));
        assertTrue(disabled.contains("slot 0: " + WOLF + " \"[Disabled] Wolf Pet\" red"));
        assertTrue(disabled.contains("slot 1: " + WOLF + " \"[Disabled] Wolf Pet\" red"));
        assertTrue(disabled.contains("pettoggle_disabled:[\"" + WOLF + "\"]"));

        // The reopened manager starts at the top, so Wolf has to be scrolled back into row 5.
        String enabled = run("scroll -3", click(300, 5), "inv");
        assertTrue(enabled.contains("slot 0: " + WOLF + " \"Fluffy\" #FFFFFF tag {display:{Name:\"Fluffy\"}}"));
        // A stack that never had a custom name ends with no tag at all, not an empty one.
        assertTrue(enabled.contains("slot 1: " + WOLF + " \"Wolf Pet\" #FFFFFF\n"), "no tag left");
    }

    @Test
    void toggleOfAnIdThatIsNoRegisteredPetChangesNothing() {
        // The typed x marks this screen: a reply that reopened the manager would clear it.
        run("/pets", "type x");
        String before = run("data");
        // treat is an item but no registered pet, and the second string is not a valid id.
        NetworkHandler.CHANNEL.sendToServer(new TogglePetPacket("inventorypets:treat"));
        NetworkHandler.CHANNEL.sendToServer(new TogglePetPacket("Not An Id"));
        assertEquals(before, run("data"));
        assertTrue(run("screen").contains("EditBox 81,40 264x16 \"x\""), "no answer reopened the manager");
    }

    @Test
    void disabledCloudTakesFlightEachTickAndEnablingGivesItBack() {
        // Toggling the cloud off and on without holding one grants no flight.
        assertTrue(run("/pets", click(300, 1), click(300, 1), "inv").contains("mayfly false"), "no cloud pet, no flight");
        run("give inventorypets:pet_cloud", "tick", "fly", "/pets");
        assertTrue(run(click(300, 1), "inv").contains("mayfly true, flying true"));
        // The next tick takes flight away while the cloud stays disabled, and the fly command is
        // refused.
        assertTrue(run("tick", "inv", "fly").contains("mayfly false, flying false\nFlight is not allowed"));
        game.player.m_150110_().f_35936_ = true;
        game.player.m_150110_().f_35935_ = true;
        // Flight that is turned back on directly is taken away again at the following tick.
        assertTrue(run("tick", "inv").contains("mayfly false, flying false"), "taken again at the next tick");
        assertTrue(run(click(300, 1), "inv").contains("mayfly true"));
    }

    @Test
    void disabledPetStaysIdleInItsSlotAndItsUseIsCancelled() {
        // Bat stays enabled, Wolf is disabled, and the apple is no pet at all.
        run("give inventorypets:pet_bat", "give " + WOLF, "give minecraft:apple", "/pets", "scroll -3",
                click(300, 5));
        String tick = run("tick", "inv");
        assertTrue(tick.contains("inventorypets:pet_bat active in slot 0"));
        assertFalse(tick.contains(WOLF + " active"));
        assertTrue(tick.contains("slot 1: " + WOLF));
        // A pickup during the tick lands in a free slot and leaves the disabled wolf where it was.
        String pickup = run("tick inventorypets:treat", "inv");
        assertTrue(pickup.contains("slot 1: " + WOLF) && pickup.contains("slot 3: inventorypets:treat"), "the pickup is kept");

        assertTrue(run("use 1").contains("Use of " + WOLF + " cancelled"));
        assertTrue(run("use 0").contains("inventorypets:pet_bat used"));
        assertTrue(run("use 2").contains("minecraft:apple used"));
    }

    @Test
    void settingsShowDefaultsSaveForRegisteredPetsAndBackSavesNothing() {
        String cog = run("/pets", click(270, 0), "screen");
        assertTrue(cog.contains("Screen opened: Bat Pet Settings"));
        // Four sliders each show the default 1.00x.
        assertEquals(4, cog.split("\"1.00x\"").length - 1);

        // x 213 on the first slider (x 101, width 224) is value 0.5, saved as 1.625; x 101 on the
        // second slider is 0, saved as 0.25; the click at 101,217 presses Save.
        String saved = run("click 213 70", "click 101 108", "click 101 217");
        assertTrue(saved.contains("Screen opened: Pet Manager"));
        assertEquals(1.625f, PetSettingsData.get(game.player, "inventorypets:pet_bat", "flightSpeed", 9f));
        assertEquals(0.25f, PetSettingsData.get(game.player, "inventorypets:pet_bat", "cooldown", 9f));
        assertEquals(1.0f, PetSettingsData.get(game.player, "inventorypets:pet_bat", "useTimer", 9f));
        // A key that was never saved gives back the default passed in.
        assertEquals(9f, PetSettingsData.get(game.player, "inventorypets:pet_bat", "missing", 9f));
        // The stored 1.625 shows rounded to two places.
        assertTrue(run(click(270, 0), "screen").contains("SettingSlider 101,65 224x20 \"1.63x\""));

        String data = run("data");
        // A save for an id that is no registered pet changes nothing.
        NetworkHandler.CHANNEL.sendToServer(new SavePetSettingsPacket("inventorypets:treat", new CompoundTag()));
        // The first click moves a slider, then Back at 250,217 leaves without saving it.
        String back = run("click 101 70", "click 250 217");
        assertTrue(back.contains("Screen opened: Pet Manager"));
        assertEquals(data, run("data"));

        NetworkHandler.CHANNEL.sendToServer(new RequestPetSettingsPacket("inventorypets:pet_none"));
        assertTrue(run("screen").contains("Screen: inventorypets:pet_none Settings"), "the raw id when unknown");
    }

    @Test
    void updateDisabledKeepsSearchAndScroll() {
        // The update arrives while the search and the scroll are in place, and the screen keeps
        // both.
        String shown = run("/pets", "type pet", "scroll -1", "update inventorypets:pet_cloud", "screen");
        assertTrue(shown.contains("EditBox 81,40 264x16 \"pet\""));
        assertTrue(shown.contains("text \"Cloud Pet\" at 101,72 #AA5555"));
        assertTrue(shown.contains("Button 285,66 62x20 \"Disabled\" red"));
    }
}
