// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private final Level level;

    protected Entity(Level level) {
        this.level = level;
        // Joins the level when built; in the game only spawning adds it.
        level.entities.add(this);
    }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public int m_19879_() { return id; }

    public void m_20234_(int id) { this.id = id; }

    public Level m_9236_() { return level; }

    public void m_8119_() {}
}
