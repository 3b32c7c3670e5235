// Stand-in for the game's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only RED exists here, unlike the game's full set.
     */
    RED
}
