// The stand-in game: it does the host's part for the mod, as Forge and Minecraft would, from typed commands.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sellavel.pettoggle.PetToggleMod;
import com.sellavel.pettoggle.PetToggleScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class StandInGame {

    static {
        // The game's log shows INFO lines, the mod's among them.
        System.setProperty("log4j2.level", "INFO");
    }

    /** The items of the inventorypets mod and one of the game's own: id, then display name. */
    private static final String[][] ITEMS = {
        {"inventorypets:pet_bat", "Bat Pet"},
        {"inventorypets:pet_cloud", "Cloud Pet"},
        {"inventorypets:pet_dragon", "Dragon Pet"},
        {"inventorypets:pet_fox", "Fox Pet"},
        {"inventorypets:pet_golem", "Iron Golem Pet"},
        {"inventorypets:pet_owl", "Owl Pet"},
        {"inventorypets:pet_slime", "Slime Pet"},
        {"inventorypets:pet_whale", "Great Blue Whale of the Deep Pet"},
        {"inventorypets:pet_wolf", "Wolf Pet"},
        {"inventorypets:treat", "Pet Treat"},
        {"minecraft:apple", "Apple"},
    };

    private final PrintStream out;
    public final ServerPlayer player = new ServerPlayer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Minecraft client = Minecraft.m_91087_();

    /** An item of the game: a pet ticks in the inventory, and the cloud pet lets its player fly. */
    private class GameItem extends Item {

        private final String id;

        GameItem(String id, String name) {
            super(name);
            this.id = id;
        }

        public void inventoryTick(ItemStack stack, Player holder, int slot) {
            if (!id.startsWith("inventorypets:pet_")) return;
            out.println(id + " active in slot " + slot);
            if (id.equals("inventorypets:pet_cloud")) holder.m_150110_().f_35936_ = true;
        }

        public void use(Player user, ItemStack stack) {
            out.println(id + " used");
        }
    }

    /** Loads the mod as Forge does, and connects the client to one player. */
    public StandInGame(PrintStream out) {
        this.out = out;
        for (String[] item : ITEMS) ForgeRegistries.ITEMS.register(item[0], new GameItem(item[0], item[1]));

        FMLJavaModLoadingContext.make();
        new PetToggleMod();
        // Forge posts more lifecycle events on the mod bus, such as client setup; here common
        // setup is the only one posted.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        // Forge posts this whenever the server builds its command tree, at start and again on
        // reload; here it is posted once, while the mod loads.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        for (SimpleChannel channel : NetworkRegistry.channels()) {
            channel.connect(player);
            out.println(channel);
        }
        client.m_91152_(null);
    }

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) game.command(line);
        }
    }

    /** Runs one typed command and prints what happens. */
    public void command(String line) {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Screen before = client.screen;
        try {
            switch (words[0]) {
                case "console" -> runCommand(rest, new CommandSourceStack(null));
                case "give" -> give(rest);
                case "inv" -> inventory();
                case "data" -> out.println(player.getPersistentData());
                case "tick" -> tick(rest);
                case "fly" -> fly();
                case "use" -> use(Integer.parseInt(rest));
                case "screen" -> render();
                case "click" -> openScreen().click(Double.parseDouble(rest.split(" ")[0]),
                        Double.parseDouble(rest.split(" ")[1]));
                case "scroll" -> openScreen().m_6050_(0, 0, Double.parseDouble(rest));
                case "type" -> openScreen().type(rest);
                case "update" -> ((PetToggleScreen) openScreen()).updateDisabled(
                        new HashSet<>(Arrays.asList(rest.split(" +"))));
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown command: " + words[0]);
                    runCommand(line.trim(), new CommandSourceStack(player));
                }
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e.getMessage());
        }
        if (client.screen != before && client.screen != null) {
            out.println("Screen opened: " + client.screen.getTitle().getString());
        }
    }

    private void runCommand(String command, CommandSourceStack source) {
        if (!command.startsWith("/")) throw new IllegalArgumentException("A command starts with /");
        try {
            dispatcher.execute(command.substring(1), source);
        } catch (CommandSyntaxException e) {
            out.println("Command failed: " + e.getMessage());
        }
    }

    private void give(String args) {
        String[] words = args.split(" ", 2);
        ResourceLocation id = ResourceLocation.m_135820_(words[0]);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new IllegalArgumentException("Unknown item: " + words[0]);
        ItemStack stack = new ItemStack(item);
        if (words.length > 1) stack.m_41714_(Component.m_237113_(words[1]));
        if (!player.m_150109_().m_36054_(stack)) throw new IllegalStateException("The inventory is full");
        out.println("Gave " + id);
    }

    private void inventory() {
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_()) continue;
            Component name = stack.m_41786_();
            out.printf("slot %d: %s \"%s\" %s%s%n", i, ForgeRegistries.ITEMS.getKey(stack.m_41720_()),
                    name.getString(), GuiGraphics.colour(name, 0xFFFFFF), stack.m_41782_() ? " tag " + stack.m_41783_() : "");
        }
        player.dropped.forEach(stack -> out.println("dropped: " + ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        Abilities abilities = player.m_150110_();
        out.println("mayfly " + abilities.f_35936_ + ", flying " + abilities.f_35935_);
    }

    /** One server player tick: START, each inventory stack's item, the pickup of the item named if any, END. */
    private void tick(String pickup) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            // The game passes the index within each part of the inventory, so armour slots are 0
            // to 3 and the off hand is 0; here the index runs over all 41 slots, so the off hand
            // arrives as slot 40.
            if (!stack.m_41619_()) stack.m_41720_().inventoryTick(stack, player, i);
        }
        if (!pickup.isEmpty()) give(pickup);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        out.println("Ticked");
    }

    private void fly() {
        Abilities abilities = player.m_150110_();
        // The game toggles flying with a double jump while mayfly is set; here flying is simply
        // set to mayfly, so one command both starts flight and ends it once mayfly is cleared.
        abilities.f_35935_ = abilities.f_35936_;
        out.println(abilities.f_35935_ ? "Flying" : "Flight is not allowed");
    }

    private void use(int slot) {
        ItemStack stack = player.m_150109_().m_8020_(slot);
        if (stack.m_41619_()) throw new IllegalArgumentException("Slot " + slot + " is empty");
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, stack);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            out.println("Use of " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " cancelled (" + event.getResult() + ")");
        } else {
            stack.m_41720_().use(player, stack);
        }
    }

    private void render() {
        Screen screen = openScreen();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0f);
        out.println("Screen: " + screen.getTitle().getString());
        graphics.drawn.forEach(out::println);
    }

    private Screen openScreen() {
        if (client.screen == null) throw new IllegalStateException("No screen is open");
        return client.screen;
    }
}
