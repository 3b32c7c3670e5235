// Stand-in for the game's Minecraft: the one client, connected as a server player of this JVM.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    // The server player this client is connected as.
    public ServerPlayer serverPlayer;
    private final SoundManager soundManager = new SoundManager();
    /**
     * Fixed at 1920x1080 and scale 2, unlike the game's, which follows the real window.
     */
    private final Window window = new Window(1920, 1080, 2);

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    public Window m_91268_() { return window; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    // Connects as the given player: a client level mirrors the players of its level, with the same ids and UUIDs.
    public void connect(ServerPlayer player) {
        serverPlayer = player;
        f_91073_ = new ClientLevel();
        for (Player present : player.m_9236_().m_6907_()) {
            Player mirror = present == player ? (f_91074_ = new LocalPlayer(f_91073_)) : new RemotePlayer(f_91073_);
            mirror.m_20234_(present.m_19879_());
            mirror.m_20084_(present.m_20148_());
        }
    }
}
