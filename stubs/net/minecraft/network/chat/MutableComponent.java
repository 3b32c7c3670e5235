// Stand-in for the game's MutableComponent: a literal text or a translation key, with one formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    public ChatFormatting formatting;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    /**
     * Replaces any earlier formatting, where the game's adds to the style.
     */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    public String getString() { return key == null ? text : Language.getOrDefault(key); }
}
