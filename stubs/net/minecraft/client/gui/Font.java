// Stand-in for the game's Font: nothing is rasterised, so it holds no glyphs.
package net.minecraft.client.gui;

public class Font {
}
