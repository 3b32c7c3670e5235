// Stand-in for the game's PoseStack: keeps its depth; nothing is transformed, as nothing is rasterised.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void m_85836_() { depth++; }

    public void m_85849_() {
        if (depth == 0) throw new IllegalStateException("Pose stack popped without a push");
        depth--;
    }

    public void m_85841_(float x, float y, float z) {}

    public void m_85837_(double x, double y, double z) {}

    public void m_252880_(float x, float y, float z) {}
}
