/*
 * Draws the Metia menu as a scrollable playlist read from the phone stack's NBT and turns clicks
 * on rows into packets to the server. The whole GUI is scaled by getScaleFactor, so render and
 * each mouse handler divide the mouse position by that factor and all layout works in those
 * logical units. render records which row a drag hovers over and mouseReleased reads it, so a
 * reorder is sent only if a frame ran during the drag.
 */
package org.ed776.re_disc.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.ed776.re_disc.menus.MetiaMenu;
import org.ed776.re_disc.network.C2SPhoneActionPacket;
import org.ed776.re_disc.network.ModMessages;

public class MetiaScreen extends AbstractContainerScreen<MetiaMenu> {

    private static final ResourceLocation BACKGROUND = new ResourceLocation("re_disc", "textures/gui/metia_background.png");
    private static final ResourceLocation DISC_SLOT = new ResourceLocation("re_disc", "textures/gui/disc_slot.png");
    private static final ResourceLocation SONG_PLAYING = new ResourceLocation("re_disc", "textures/gui/metia_playlistsong_playing.png");
    private static final ResourceLocation SONG_PAUSED = new ResourceLocation("re_disc", "textures/gui/metia_playlistsong_paused.png");

    /**
     * The panel is exactly the texture's size, so the background is drawn one to one.
     */
    private static final int ACTUAL_TEX_WIDTH = 120;
    private static final int ACTUAL_TEX_HEIGHT = 220;
    private static final int SLOT_WIDTH = 16;
    private static final int SLOT_HEIGHT = 16;

    private static final int ROW_WIDTH = 100;
    private static final int ROW_HEIGHT = 20;

    /**
     * Offsets of the playlist viewport from the panel's corner; viewHeight is how much of the list
     * shows before scrolling.
     */
    private final int playlistStartX = 10;
    private final int playlistStartY = 30;
    private final int viewHeight = 160;

    private double scrollAmount = 0;
    /**
     * -1 means no drag; otherwise the index of the row held by the mouse.
     */
    private int draggedIndex = -1;
    private int dragHoverIndex = -1;
    /**
     * Distance from the grabbed row's top to the cursor, so the floating row does not jump to the
     * mouse.
     */
    private int dragMouseOffsetY = 0;

    public MetiaScreen(MetiaMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = ACTUAL_TEX_WIDTH;
        this.f_97727_ = ACTUAL_TEX_HEIGHT;
    }

    private float getScaleFactor() {
        if (this.f_96541_ == null || this.f_96541_.m_91268_() == null) return 1.0f;
        float currentScale = (float) this.f_96541_.m_91268_().m_85449_();
        // 4 divided by the window scale: at scale 2 the GUI is drawn twice as large, at scale 4
        // unscaled, so it always looks as at scale 4. A missing window or a non-positive scale
        // falls back to 1.
        return currentScale <= 0 ? 1.0F : 4.0F / currentScale;
    }

    private int getMaxScroll(int totalElements) {
        // 22 is a 20-unit row plus a 2-unit gap; 10 rows give 220 - 160 = 60, while 7 rows (154)
        // give 0, so no scrolling.
        int totalHeight = totalElements * 22;
        return Math.max(0, totalHeight - viewHeight);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        float scale = getScaleFactor();
        // Centring is done in logical units: a 960-wide screen at factor 2 is 480 wide, so the
        // left offset is (480 - 120) / 2 = 180.
        int virtualWidth = (int) (this.f_96543_ / scale);
        int virtualHeight = (int) (this.f_96544_ / scale);
        this.f_97735_ = (virtualWidth - this.f_97726_) / 2;
        this.f_97736_ = (virtualHeight - this.f_97727_) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280411_(BACKGROUND, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_, 0, 0, ACTUAL_TEX_WIDTH, ACTUAL_TEX_HEIGHT, ACTUAL_TEX_WIDTH, ACTUAL_TEX_HEIGHT);

        int slotX = this.f_97735_ - 20;
        int slotY = this.f_97736_ + 100;
        guiGraphics.m_280163_(DISC_SLOT, slotX, slotY, 0.0F, 0.0F, SLOT_WIDTH, SLOT_HEIGHT, SLOT_WIDTH, SLOT_HEIGHT);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Title and inventory labels are not drawn
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The dimmed backdrop is drawn before the scale is pushed so it still covers the whole
        // window.
        this.m_280273_(guiGraphics);

        // The GUI is drawn at a fixed scale regardless of the window's GUI scale
        float scale = getScaleFactor();
        int scaledMouseX = (int) (mouseX / scale);
        int scaledMouseY = (int) (mouseY / scale);

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

        super.m_88315_(guiGraphics, scaledMouseX, scaledMouseY, partialTick);

        guiGraphics.m_280168_().m_85836_();
        // Raised in depth so the playlist draws over the container contents.
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 100.0F);
        renderPlaylist(guiGraphics, scaledMouseX, scaledMouseY);
        guiGraphics.m_280168_().m_85849_();

        this.m_280072_(guiGraphics, scaledMouseX, scaledMouseY);
        // Pops the scale pushed above; tooltips were drawn inside it with the scaled mouse
        // position.
        guiGraphics.m_280168_().m_85849_();
    }

    private void renderPlaylist(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        CompoundTag nbt = this.f_97732_.getPhoneStack().m_41784_();
        // Entries are read as strings, each an item id, fresh from NBT on every frame.
        ListTag playlist = nbt.m_128437_("Playlist", 8);

        // Without PlayingIndex no row equals -1, so nothing shows as playing.
        int currentlyPlayingIdx = nbt.m_128441_("PlayingIndex") ? nbt.m_128451_("PlayingIndex") : -1;
        boolean isPaused = nbt.m_128471_("IsPaused");

        // Reset each frame, so a drop onto empty space leaves it at -1 and cancels the reorder.
        this.dragHoverIndex = -1;

        int startX = this.f_97735_ + playlistStartX;
        int startY = this.f_97736_ + playlistStartY;

        float scale = getScaleFactor();
        // The scissor box is in window pixels, so the logical viewport is multiplied back by the
        // scale: x 190 at factor 2 clips from 380.
        int scissorX1 = (int) (startX * scale);
        int scissorY1 = (int) (startY * scale);
        int scissorX2 = (int) ((startX + ROW_WIDTH) * scale);
        int scissorY2 = (int) ((startY + viewHeight) * scale);

        guiGraphics.m_280588_(scissorX1, scissorY1, scissorX2, scissorY2);

        for (int i = 0; i < playlist.size(); i++) {
            // The held row is skipped here and drawn last, unclipped, under the cursor.
            if (i == this.draggedIndex) continue;

            // Row 3 with 10 units scrolled lands at startY + 66 - 10 = startY + 56.
            int renderY = startY + (i * 22) - (int) scrollAmount;

            if (this.draggedIndex != -1 && mouseX >= startX && mouseX <= startX + ROW_WIDTH && mouseY >= renderY && mouseY <= renderY + ROW_HEIGHT) {
                this.dragHoverIndex = i;
            }

            boolean isThisPlaying = (i == currentlyPlayingIdx);
            renderPlaylistRow(guiGraphics, playlist.m_128778_(i), startX, renderY, isThisPlaying, isPaused);
        }

        guiGraphics.m_280618_();

        if (this.draggedIndex >= 0 && this.draggedIndex < playlist.size()) {
            // Grabbed 5 units below its top with the cursor at 120, the row is drawn at 115.
            int floatingY = mouseY - this.dragMouseOffsetY;
            boolean isThisPlaying = (this.draggedIndex == currentlyPlayingIdx);
            renderPlaylistRow(guiGraphics, playlist.m_128778_(this.draggedIndex), startX, floatingY, isThisPlaying, isPaused);
        }
    }

    private void renderPlaylistRow(GuiGraphics guiGraphics, String discId, int x, int y, boolean isPlaying, boolean isPaused) {
        // Only the current row while not paused gets the playing sprite; a paused current row
        // looks like any other.
        ResourceLocation sprite = (isPlaying && !isPaused) ? SONG_PLAYING : SONG_PAUSED;
        guiGraphics.m_280163_(sprite, x, y, 0.0F, 0.0F, ROW_WIDTH, ROW_HEIGHT, ROW_WIDTH, ROW_HEIGHT);

        Item discItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(discId));
        String songTitle = "Unknown Track";

        if (discItem instanceof RecordItem recordItem) {
            String fullTitle = recordItem.m_43050_().getString();
            int dashIndex = fullTitle.indexOf("-");
            if (dashIndex != -1) {
                // Keeps the text from two characters after the first dash, so a description shaped
                // like "Artist - Song" gives "Song"; with no dash the whole description is shown.
                songTitle = fullTitle.substring(dashIndex + 2).trim();
            } else {
                songTitle = fullTitle;
            }
        }

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85837_(x + 12.0, y + 8.5, 0.0);
        guiGraphics.m_280168_().m_85841_(0.385f, 0.4f, 1.0f);

        guiGraphics.m_280056_(this.f_96547_, songTitle, 0, 0, 0xFFFFFF, false);
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        CompoundTag nbt = this.f_97732_.getPhoneStack().m_41784_();
        ListTag playlist = nbt.m_128437_("Playlist", 8);
        // Each wheel step moves 12 units, clamped to 0..getMaxScroll, and the event is always
        // consumed.
        this.scrollAmount = Mth.m_14008_(this.scrollAmount - (delta * 12), 0, getMaxScroll(playlist.size()));
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        float scale = getScaleFactor();
        int scaledMouseX = (int) (mouseX / scale);
        int scaledMouseY = (int) (mouseY / scale);

        CompoundTag nbt = this.f_97732_.getPhoneStack().m_41784_();
        ListTag playlist = nbt.m_128437_("Playlist", 8);

        int startX = this.f_97735_ + playlistStartX;
        int startY = this.f_97736_ + playlistStartY;

        // Row buttons react only while the pointer is inside the visible viewport, so rows
        // scrolled out of view cannot be clicked.
        if (scaledMouseX >= startX && scaledMouseX <= startX + ROW_WIDTH && scaledMouseY >= startY && scaledMouseY <= startY + viewHeight) {
            for (int i = 0; i < playlist.size(); i++) {
                int rowY = startY + (i * 22) - (int) scrollAmount;

                if (scaledMouseY >= rowY && scaledMouseY <= rowY + ROW_HEIGHT) {
                    // Zones by distance from the row's left edge: 54–67 sends action 1, 69–82
                    // action 0, 84–87 grabs the row; clicks elsewhere in the row fall through to
                    // the slots.
                    int localX = scaledMouseX - startX;

                    if (localX >= 69 && localX <= 82) {
                        ModMessages.sendToServer(new C2SPhoneActionPacket(0, i, 0));
                        return true;
                    } else if (localX >= 54 && localX <= 67) {
                        ModMessages.sendToServer(new C2SPhoneActionPacket(1, i, 0));
                        return true;
                    } else if (localX >= 84 && localX <= 87) {
                        this.draggedIndex = i;
                        this.dragMouseOffsetY = scaledMouseY - rowY;
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX / scale, mouseY / scale, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.draggedIndex != -1) {
            // Action 2 moves the held row to the hovered one; dropping on itself or outside any
            // row sends nothing.
            if (this.dragHoverIndex != -1 && this.dragHoverIndex != this.draggedIndex) {
                ModMessages.sendToServer(new C2SPhoneActionPacket(2, this.draggedIndex, this.dragHoverIndex));
            }
            // The drag ends on every release, and the release is consumed even when nothing is
            // sent.
            this.draggedIndex = -1;
            this.dragHoverIndex = -1;
            return true;
        }

        float scale = getScaleFactor();
        return super.m_6348_(mouseX / scale, mouseY / scale, button);
    }
}
