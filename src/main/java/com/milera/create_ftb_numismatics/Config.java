package com.milera.create_ftb_numismatics;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

// An example config class. This is not required, but it's a good idea to have one to keep your config organized.
// Demonstrates how to use Neo's config APIs
@EventBusSubscriber(modid = Create_ftb_numismatics.MODID)
public class Config
{
    /**
     * SPEC is built only after both values are defined on BUILDER. Anything defined on the builder
     * after that line would not be part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // The maximum allowed total server economy (in Spurs) before the economy gate quests are disabled.
    private static final ModConfigSpec.LongValue MAX_ECONOMY_LIMIT = BUILDER
            .comment("The maximum allowed total server economy (in Spurs) before quests are disabled.")
            .defineInRange("maxEconomyLimit", 1000000L, 0L, Long.MAX_VALUE);

    // How many days a player can be offline (not seen on server) before their
    // balance is excluded from the server's active economy calculation.
    private static final ModConfigSpec.IntValue ACTIVE_TIMEFRAME_DAYS = BUILDER
            .comment("How many days a player can be offline before they are excluded from the economy calculation.")
            .defineInRange("activeTimeframeDays", 7, 1, 365);

    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * These are cached copies of the config values, refreshed by onLoad. They keep their Java
     * defaults until the config has loaded.
     */
    public static long maxEconomyLimit;
    public static int activeTimeframeDays;

    private static boolean validateItemName(final Object obj)
    {
        return obj instanceof String itemName && BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(itemName));
    }

    /**
     * ModConfigEvent covers both loading and reloading, so later edits to the file also reach the
     * cached fields.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        maxEconomyLimit = MAX_ECONOMY_LIMIT.get();
        activeTimeframeDays = ACTIVE_TIMEFRAME_DAYS.get();
    }
}
