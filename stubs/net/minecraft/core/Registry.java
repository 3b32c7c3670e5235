// Stand-in for the game's Registry: only the type that names a registry's key.
package net.minecraft.core;

public interface Registry<T> {
}
