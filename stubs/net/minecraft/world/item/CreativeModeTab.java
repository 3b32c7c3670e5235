// Stand-in for the game's CreativeModeTab: only the type that a tab's key names.
package net.minecraft.world.item;

public class CreativeModeTab {
}
