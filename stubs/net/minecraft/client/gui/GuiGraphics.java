// Stand-in for the game's GuiGraphics: records what is drawn, in order, and rasterises nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Static, so a missing texture is printed only the first time any instance in the JVM blits
     * it; the game makes no such report.
     */
    private static final Set<ResourceLocation> MISSING = new HashSet<>();
    private final PoseStack pose = new PoseStack();
    // The textures blitted and the strings drawn.
    public final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    /**
     * Position, size and UV arguments are ignored by both blit forms, so tests can tell which
     * textures were drawn but not where.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blit(texture);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture);
    }

    private void blit(ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (Thread.currentThread().getContextClassLoader().getResource(path) == null && MISSING.add(texture)) {
            System.out.println("Missing texture: " + texture);
        }
        drawn.add(texture.toString());
    }

    public void m_280588_(int minX, int minY, int maxX, int maxY) {}

    public void m_280618_() {}

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text);
        // Returns the x it was given, whereas the game's method with this signature returns the x
        // where the drawn text ends.
        return x;
    }
}
