// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {

    public ServerPlayer(Level level) { super(level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_();
        // The old menu is not closed here.
        if (!f_36096_.m_6875_(this)) f_36096_ = f_36095_;
    }
}
