/*
 * Drives the mod through the stub game in one JVM. The mod loads once for the class, while each
 * test gets a new Level and ServerPlayer and reconnects the shared client when it checks client
 * state. Tests act through item use, menu clicks, screen mouse events or action packets sent as
 * the client would, and advance time with player ticks. They then compare the server's phone tag,
 * the client menu's tag, what GuiGraphics recorded and the sounds the client plays.
 */
package org.ed776.re_disc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.ed776.re_disc.client.ClientAudioHandler;
import org.ed776.re_disc.client.MetiaScreen;
import org.ed776.re_disc.menus.MetiaMenu;
import org.ed776.re_disc.menus.ModMenuTypes;
import org.ed776.re_disc.network.C2SPhoneActionPacket;
import org.ed776.re_disc.network.ModMessages;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The window is 1920x1080 at GUI scale 2: the phone's panel starts at (180, 25) in its own units, and clicks are at twice those.
class ReDiscTest {
    /**
     * Shared by every test, so whichever test called connect last decides the client's local
     * player and level.
     */
    static final Minecraft MINECRAFT = Minecraft.m_91087_();
    final Level level = new Level(false);
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    static ResourceLocation id(String path) {
        return new ResourceLocation(Re_disc.MODID, path);
    }

    static Item item(String path) {
        return ForgeRegistries.ITEMS.getValue(id(path));
    }

    /**
     * Builds a Metia whose Playlist holds one string tag per disc, each the path prefixed with
     * re_disc:. With no arguments the list is empty.
     */
    static ItemStack phone(String... discs) {
        ItemStack phone = new ItemStack(item("metia"));
        ListTag playlist = new ListTag();
        for (String disc : discs) playlist.add(StringTag.m_129297_("re_disc:" + disc));
        phone.m_41784_().m_128365_("Playlist", playlist);
        return phone;
    }

    // Connects the client as the player, puts the phone in its hand and right-clicks it.
    CompoundTag open(ItemStack phone) {
        // Connecting before the use gives the client the mirrored local player that clientTag
        // reads through.
        MINECRAFT.connect(player);
        player.m_150109_().m_6836_(0, phone);
        phone.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        return phone.m_41784_();
    }

    // A new player of the level with a phone in hand, its first track set to play.
    CompoundTag holding(ServerPlayer holder) {
        holder.m_150109_().m_6836_(0, phone("redo", "styx_helix"));
        CompoundTag tag = holder.m_21205_().m_41784_();
        tag.m_128405_("PlayingIndex", 0);
        tag.m_128379_("ForceAudioUpdate", true);
        return tag;
    }

    static CompoundTag clientTag() {
        return ((MetiaMenu) MINECRAFT.f_91074_.f_36096_).getPhoneStack().m_41784_();
    }

    static Screen screen() {
        return MINECRAFT.f_91080_;
    }

    /**
     * Coordinates are window pixels, twice the screen's units at GUI scale 2. A press and a
     * release at one point make one click.
     */
    static void click(double x, double y) {
        screen().m_6375_(x, y, 0);
        screen().m_6348_(x, y, 0);
    }

    /**
     * As the tests below use it, action 0 plays or pauses row index1, 1 deletes row index1 and 2
     * moves row index1 to index2.
     */
    static void act(int action, int index1, int index2) {
        ModMessages.sendToServer(new C2SPhoneActionPacket(action, index1, index2));
    }

    static List<String> draw(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        // Renders once with the mouse at the given point and returns textures and strings in draw
        // order.
        screen().m_88315_(graphics, mouseX, mouseY, 0);
        return graphics.drawn;
    }

    // The sounds that the client plays bound to this entity.
    static List<String> heard(Entity entity) {
        // Every playing sound is cast to EntityBoundSoundInstance, so any other kind throws.
        // Matching by entity id works because connect gives client mirrors the server's ids.
        return MINECRAFT.m_91106_().playing.stream().map(EntityBoundSoundInstance.class::cast)
                .filter(sound -> sound.entity.m_19879_() == entity.m_19879_()).map(sound -> sound.m_7904_().m_135815_()).toList();
    }

    static String playlist(CompoundTag tag) {
        // Tag type 8 selects string entries, and substring(8) drops the eight characters of
        // re_disc:, so only paths are joined.
        return String.join(",", tag.m_128437_("Playlist", 8).stream().map(entry -> ((StringTag) entry).m_7916_().substring(8)).toList());
    }

    @Test
    void modLoadsItsRegistriesAndScreen() {
        assertSame(ModMenuTypes.METIA_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(id("metia_menu")));
        assertNotNull(MenuScreens.getScreenFactory(ModMenuTypes.METIA_MENU.get()));
    }

    @Test
    void toolsTabListsTheDiscsThenTheMetia() {
        assertEquals(List.of("recollect", "requiem_of_silence", "long_shot", "redo", "ender_ember", "paradisus-paradoxum", "stay_alive", "straight_bet", "styx_helix", "metia"),
                ModLoader.TABS.get(CreativeModeTabs.f_256869_).stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).toList());
    }

    @Test
    void eachDiscPlaysItsOwnSongAndNamesItsArtist() {
        MINECRAFT.connect(player);
        // The first nine tab entries are the discs. A sound path x_y must give a description
        // starting "Y - ", and playing a disc must leave only its own sound, replacing the one
        // before.
        for (ItemStack stack : ModLoader.TABS.get(CreativeModeTabs.f_256869_).subList(0, 9)) {
            RecordItem disc = (RecordItem) stack.m_41720_();
            String sound = ForgeRegistries.SOUND_EVENTS.getKey(disc.m_43051_()).m_135815_();
            String artist = sound.substring(sound.lastIndexOf('_') + 1);
            assertTrue(disc.m_43050_().getString().startsWith(Character.toUpperCase(artist.charAt(0)) + artist.substring(1) + " - "));
            ClientAudioHandler.playSoundForEntity(player.m_20148_(), player.m_19879_(), ForgeRegistries.ITEMS.getKey(disc).toString());
            assertEquals(List.of(sound), heard(player));
        }
        // The Metia id, which is no disc, leaves the player hearing nothing. A call for entity id
        // -1 adds nothing bound to the player.
        ClientAudioHandler.playSoundForEntity(player.m_20148_(), player.m_19879_(), "re_disc:metia");
        ClientAudioHandler.playSoundForEntity(player.m_20148_(), -1, "re_disc:redo");
        assertEquals(List.of(), heard(player));
    }

    @Test
    void usingOnePhoneOpensItAndTwoAreRefused() {
        ItemStack phone = phone("redo");
        open(phone);
        assertSame(phone, ((MetiaMenu) player.f_36096_).getPhoneStack());
        assertEquals("redo", playlist(clientTag()));
        assertInstanceOf(MetiaScreen.class, screen());
        assertEquals("Metia Flip Phone", screen().m_96636_().getString());

        // A player holding phones in slots 0 and 5 is refused: the use fails, a red chat line
        // explains why, and f_36096_ is still f_36095_.
        ServerPlayer other = new ServerPlayer(level);
        other.m_150109_().m_6836_(0, phone());
        other.m_150109_().m_6836_(5, phone());
        assertEquals(InteractionResult.FAIL, item("metia").m_7203_(level, other, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals("You can only hold one Metia!", other.messages.get(0).getString());
        assertEquals(ChatFormatting.RED, ((MutableComponent) other.messages.get(0)).formatting);
        assertSame(other.f_36095_, other.f_36096_);
    }

    @Test
    void scanningADiscAddsItOnceAndHandsItBack() {
        CompoundTag tag = open(phone());
        player.m_150109_().m_6836_(1, new ItemStack(item("redo")));
        for (int scan = 0; scan < 2; scan++) {
            // In the phone's units, (372, 476) is (186, 238) and (336, 266) is (168, 133).
            // Scanning twice must still list redo once and leave the disc in hotbar slot 1.
            click(372, 476); // hotbar slot 1
            click(336, 266); // the scanner slot
            player.m_8119_();
            player.m_8119_();
        }
        assertEquals("redo", playlist(tag));
        assertEquals("redo", playlist(clientTag()));
        assertSame(item("redo"), player.m_150109_().m_8020_(1).m_41720_());

        // With f_35977_ set to 4, the next tick must close the phone's menu.
        player.m_150109_().f_35977_ = 4;
        player.m_8119_();
        assertSame(player.f_36095_, player.f_36096_);
    }

    @Test
    void scannerSlotTakesDiscsOnlyQuickMovesAndDropsWhenFull() {
        open(phone());
        MetiaMenu menu = (MetiaMenu) player.f_36096_;
        player.m_150109_().m_6836_(2, new ItemStack(item("redo")));
        player.m_150109_().m_6836_(3, phone());
        // Menu slot 0 is the scanner and hotbar slot n is menu slot n + 1. Here slot 4 picks up
        // the phone from hotbar 3, which the scanner refuses.
        menu.m_150399_(4, 0, ClickType.PICKUP, player);
        menu.m_150399_(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());

        // Quick-moving the disc from menu slot 3 fills the scanner, and quick-moving it out lands
        // it in inventory slot 8.
        menu.m_150399_(3, 0, ClickType.QUICK_MOVE, player);
        assertSame(item("redo"), menu.f_38839_.get(0).m_7993_().m_41720_());
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        assertSame(item("redo"), player.m_150109_().m_8020_(8).m_41720_());

        // With the disc back in the scanner and inventory slots 1 to 35 full, the tick cannot
        // return it, so it is dropped as entity index 1.
        menu.m_150399_(9, 0, ClickType.QUICK_MOVE, player);
        for (int slot = 1; slot < 36; slot++) player.m_150109_().m_6836_(slot, new ItemStack(item("styx_helix")));
        player.m_8119_();
        assertSame(item("redo"), ((ItemEntity) level.entities.get(1)).m_32055_().m_41720_());
    }

    @Test
    void screenShowsTitlesAndTurnsClicksIntoActions() {
        CompoundTag tag = open(phone("recollect", "requiem_of_silence", "long_shot", "redo", "ender_ember", "paradisus-paradoxum", "stay_alive", "straight_bet", "styx_helix", "metia"));
        // Row i draws its texture at drawn index 2 + 2i and its title at 3 + 2i. So playing row 5
        // sits at 12 and 13, and row 9, the Metia, is titled Unknown Track at 21.
        clientTag().m_128405_("PlayingIndex", 5);
        List<String> drawn = draw(0, 0);
        assertEquals(List.of("re_disc:textures/gui/metia_playlistsong_playing.png", "Paradisus-Paradoxum"), drawn.subList(12, 14));
        assertEquals(List.of("re_disc:textures/gui/metia_playlistsong_paused.png", "Recollect", "Unknown Track"), List.of(drawn.get(2), drawn.get(3), drawn.get(21)));

        screen().m_6050_(0, 0, -1);
        click(530, 132); // Play, 12 units below the rows' top: row 1 after one notch
        assertEquals(1, tag.m_128451_("PlayingIndex"));
        screen().m_6050_(0, 0, -100);
        click(530, 150); // row 3 at the bottom of the scroll
        assertEquals(3, tag.m_128451_("PlayingIndex"));
        screen().m_6050_(0, 0, 100);
        // Deleting recollect puts requiem_of_silence at row 0. Dragging its handle from 65 to 87
        // units (130 to 174 pixels) puts it after long_shot. A drop on its own row returns true
        // and changes nothing, so the first 33 characters read long_shot,requiem_of_silence,redo.
        click(500, 150); // Delete on row 0
        screen().m_6375_(550, 130, 0); // the handle of row 0, dragged over row 1
        draw(550, 174);
        screen().m_6348_(550, 174, 0);
        screen().m_6375_(550, 130, 0); // released over its own row
        draw(550, 134);
        assertTrue(screen().m_6348_(550, 134, 0));
        assertEquals("long_shot,requiem_of_silence,redo", playlist(clientTag()).substring(0, 33));
    }

    @Test
    void playlistActionsKeepThePlayingTrack() {
        CompoundTag tag = open(phone("recollect", "redo", "long_shot", "styx_helix"));
        // Moving row 3 to 0 and back leaves nothing playing. After playing long_shot at 2, moving
        // row 0 to 3 gives redo,long_shot,styx_helix,recollect, so the index follows long_shot to
        // 1; moving recollect back returns it to 2.
        act(2, 3, 0);
        act(2, 0, 3);
        assertFalse(tag.m_128441_("PlayingIndex"));
        act(0, 2, 0);
        act(2, 0, 3);
        assertEquals(1, clientTag().m_128451_("PlayingIndex"));
        act(2, 3, 0);
        assertEquals(2, tag.m_128451_("PlayingIndex"));
        // Deleting rows 0 and 2 leaves redo,long_shot, with long_shot at 1. Row 5 and target 9 are
        // out of range and change nothing.
        act(1, 0, 0);
        act(1, 2, 0);
        act(1, 5, 0);
        act(2, 0, 9);
        assertEquals("redo,long_shot", playlist(clientTag()));
        assertEquals(1, tag.m_128451_("PlayingIndex"));

        // Action 0 on the playing row toggles IsPaused, and deleting that row removes
        // PlayingIndex.
        act(0, 1, 0);
        assertTrue(clientTag().m_128471_("IsPaused"));
        act(0, 1, 0);
        assertFalse(tag.m_128471_("IsPaused"));
        act(1, 1, 0);
        assertFalse(tag.m_128441_("PlayingIndex"));
    }

    @Test
    void playingSendsTheSongToTheHolderAndItsLevel() {
        ServerPlayer holder = new ServerPlayer(level);
        CompoundTag tag = holding(holder);
        MINECRAFT.connect(player);
        // The holder's tick sends its track to the client, bound to the holder. A new index or a
        // pause, each with ForceAudioUpdate, replaces the song or silences it.
        holder.m_8119_();
        assertEquals(List.of("redo_suzuki"), heard(holder));
        tag.m_128405_("PlayingIndex", 1);
        tag.m_128379_("ForceAudioUpdate", true);
        holder.m_8119_();
        assertEquals(List.of("styx_helix_mythroid"), heard(holder));
        tag.m_128379_("IsPaused", true);
        tag.m_128379_("ForceAudioUpdate", true);
        holder.m_8119_();
        assertEquals(List.of(), heard(holder));
    }

    @Test
    void aTrackThatHasPlayedItsLengthAdvancesAndWraps() {
        CompoundTag tag = open(phone("redo", "styx_helix"));
        tag.m_128405_("PlayingIndex", 1);
        // 289 × 20 − 1 = 5779, so one tick reaches 5780, ends track 1, wraps to track 0 and resets
        // TrackTicks. The tick after that plays redo.
        tag.m_128405_("TrackTicks", 289 * 20 - 1);
        player.m_8119_();
        assertEquals(0, clientTag().m_128451_("PlayingIndex"));
        assertEquals(0, tag.m_128451_("TrackTicks"));
        player.m_8119_();
        assertEquals(List.of("redo_suzuki"), heard(player));
    }

    @Test
    void aTrackThatIsNoRecordNeverAdvances() {
        CompoundTag tag = open(phone("metia", "redo"));
        // The Metia is no record, so even 100000 ticks leave it as track 0.
        tag.m_128405_("PlayingIndex", 0);
        tag.m_128405_("TrackTicks", 100000);
        player.m_8119_();
        assertEquals(0, tag.m_128451_("PlayingIndex"));
    }

    @Test
    void extraPhonesAreDroppedUntilOneIsLeft() {
        // With phones in slots 0 to 2, one tick must warn in red and drop two, keeping one.
        for (int slot = 0; slot < 3; slot++) player.m_150109_().m_6836_(slot, phone());
        player.m_8119_();
        assertEquals(ChatFormatting.RED, ((MutableComponent) player.messages.get(0)).formatting);
        assertEquals(2, level.entities.stream().filter(ItemEntity.class::isInstance).count());
    }

    @Test
    void droppingAPlayingPhoneStopsItsMusic() {
        CompoundTag tag = open(phone("redo"));
        // m_36176_ with a fresh phone that is not the held stack keeps the song playing. With the
        // held stack, once the returned entity ticks, the song stops and the tag is paused with no
        // PlayingIndex.
        act(0, 0, 0);
        player.m_8119_();
        player.m_36176_(phone("redo"), true).m_8119_();
        assertEquals(List.of("redo_suzuki"), heard(player));
        player.m_36176_(player.m_21205_(), true).m_8119_();
        assertEquals(List.of(), heard(player));
        assertTrue(tag.m_128471_("IsPaused"));
        assertFalse(tag.m_128441_("PlayingIndex"));
    }

    @Test
    void aNewWatcherHearsAPlayingPhoneOnly() {
        ServerPlayer holder = new ServerPlayer(level);
        holder.m_150109_().m_6836_(0, new ItemStack(item("redo")));
        // Tracking a holder whose disc has no tag must not give it one.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, holder));
        assertNull(holder.m_21205_().m_41783_());
        CompoundTag tag = holding(holder);
        MINECRAFT.connect(player);
        // Index 2 is past the two-track playlist and index 1 is paused, so neither tracking event
        // may play anything. Once unpaused, tracking plays track 1.
        tag.m_128405_("PlayingIndex", 2);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, holder));
        tag.m_128405_("PlayingIndex", 1);
        tag.m_128379_("IsPaused", true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, holder));
        assertEquals(List.of(), heard(holder));
        tag.m_128379_("IsPaused", false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, holder));
        assertEquals(List.of("styx_helix_mythroid"), heard(holder));
    }

    @Test
    void loggingOutPausesThePhoneAndStopsItForEveryone() {
        ServerPlayer holder = new ServerPlayer(level);
        CompoundTag tag = holding(holder);
        MINECRAFT.connect(player);
        holder.m_8119_();
        // Logging out must pause the tag and stop the song the holder's tick started.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(holder));
        assertTrue(tag.m_128471_("IsPaused"));
        assertEquals(List.of(), heard(holder));
    }

    @Test
    void addItemModifierAddsItsItemWhenItsConditionsHold() {
        // Gson's JsonParser accepts single quotes leniently. Chance 1.0 always passes, so only the
        // table id decides: the ancient city call adds one redo and the village call adds none. An
        // unknown item id fails to parse.
        String json = "{'type': 're_disc:add_item', 'item': 're_disc:redo', 'conditions': [{'condition': 'forge:loot_table_id', "
                + "'loot_table_id': 'minecraft:chests/ancient_city'}, {'condition': 'minecraft:random_chance', 'chance': 1.0}]}";
        IGlobalLootModifier modifier = IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString(json));
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        modifier.apply(loot, new LootContext(new ResourceLocation("minecraft:chests/ancient_city"), RandomSource.m_216327_()));
        modifier.apply(loot, new LootContext(new ResourceLocation("minecraft:chests/village"), RandomSource.m_216327_()));
        assertEquals(List.of(item("redo")), loot.stream().map(ItemStack::m_41720_).toList());
        assertThrows(JsonParseException.class, () -> IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString(json.replace("redo", "nothing"))));
    }
}
