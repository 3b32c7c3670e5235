// Stand-in for Forge's IGlobalLootModifier, with the two condition types a run uses.
package net.minecraftforge.common.loot;

import java.util.stream.StreamSupport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> StreamSupport.stream(json.getAsJsonArray().spliterator(), false)
            .map(JsonElement::getAsJsonObject).map(IGlobalLootModifier::condition).toArray(LootItemCondition[]::new);

    Codec<IGlobalLootModifier> DIRECT_CODEC = json -> {
        ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
        Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get().getValue(type);
        if (codec == null) throw new JsonParseException("Unknown loot modifier type " + type);
        return codec.parse(json);
    };

    private static LootItemCondition condition(JsonObject json) {
        return switch (json.get("condition").getAsString()) {
            case "forge:loot_table_id" -> context -> context.getQueriedLootTableId().equals(new ResourceLocation(json.get("loot_table_id").getAsString()));
            case "minecraft:random_chance" -> context -> context.m_230907_().m_188501_() < json.get("chance").getAsFloat();
            // Only these two condition types are understood here and any other throws, whereas
            // Forge reads every registered loot condition type.
            default -> throw new JsonParseException("Unknown loot condition " + json.get("condition"));
        };
    }

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
