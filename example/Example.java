import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the game's part once: loads the mod, connects the client as a player with a Metia and two
 * discs, opens the phone, scans a disc, presses Play on the first row and prints what happened.
 */
public class Example {

    public static void main(String[] args) {
        // Registers the mod's items, tabs and menus; every registry and tab lookup below needs it
        // to have run first.
        ModLoader.load();
        System.out.println("Tools & Utilities: " + ModLoader.TABS.get(CreativeModeTabs.f_256869_).stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_())).toList());

        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        Minecraft minecraft = Minecraft.m_91087_();
        // Connecting first gives the client a level and a local player that mirrors this server
        // player.
        minecraft.connect(player);
        String[] items = { "metia", "redo", "styx_helix" };
        for (int slot = 0; slot < 3; slot++) {
            // Slot n holds items[n]: the Metia in slot 0 and the discs in slots 1 and 2, so hotbar
            // slot 1 holds redo for the scan below.
            player.m_150109_().m_6836_(slot, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("re_disc", items[slot]))));
        }
        player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        System.out.println("Screen: " + minecraft.f_91080_.getClass().getSimpleName() + ", " + minecraft.f_91080_.m_96636_().getString());

        // Carries the disc of hotbar slot 1 (the menu's slot 2) into the scanner slot (slot 0).
        player.f_36096_.m_150399_(2, 0, ClickType.PICKUP, player);
        player.f_36096_.m_150399_(0, 0, ClickType.PICKUP, player);
        player.m_8119_();
        player.m_8119_();

        // The first row's Play button, at 1920x1080 and GUI scale 2: (265, 65) in the phone's units, doubled.
        minecraft.f_91080_.m_6375_(530, 130, 0);
        player.m_8119_();

        GuiGraphics graphics = new GuiGraphics();
        // Rendering with the mouse at (0, 0) records each texture and string into graphics.drawn,
        // in draw order.
        minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
        System.out.println("Drawn: " + graphics.drawn);
        minecraft.m_91106_().playing.forEach(sound -> System.out.println("Playing: " + sound.m_7904_()));
    }
}
