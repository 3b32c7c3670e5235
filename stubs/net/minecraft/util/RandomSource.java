// Stand-in for the game's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    long m_188505_();

    default float m_188501_() { return (m_188505_() >>> 40) * 0x1.0p-24f; }

    static RandomSource m_216327_() { return new Random()::nextLong; }
}
