/*
 * Records when each player was last seen and saves that record with the world. EconomyManager
 * stamps the time through updatePlayer on the overworld's instance at login and logout. Its
 * checkEconomy reads the map to leave out players idle longer than the configured window. save and
 * load store the map as one nested tag keyed by UUID string.
 */
package com.milera.create_ftb_numismatics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerActivityData extends SavedData {
    // player uuid, last time seen (epoch millis)
    private final Map<UUID, Long> lastSeen = new HashMap<>();

    public void updatePlayer(UUID uuid)
    {
        lastSeen.put(uuid, System.currentTimeMillis());
        // Without setDirty the new stamp would not be written at the next world save. A repeat
        // call for the same UUID overwrites its earlier stamp.
        setDirty();
    }

    public Map<UUID, Long> getLastSeenMap()
    {
        // This is the live map, not a copy, so callers see later updates.
        return lastSeen;
    }

    @Override
    public CompoundTag save(CompoundTag pTag, HolderLookup.Provider pRegistries)
    {
        CompoundTag playersTag = new CompoundTag();
        for (Map.Entry<UUID, Long> entry : lastSeen.entrySet())
        {
            playersTag.putLong(entry.getKey().toString(), entry.getValue());
        }
        pTag.put("LastSeenData", playersTag);
        return pTag;
    }

    public static PlayerActivityData load(CompoundTag tag, HolderLookup.Provider pRegistries)
    {
        PlayerActivityData data = new PlayerActivityData();
        // getCompound gives an empty tag when LastSeenData is absent, so an empty record loads as
        // an empty map.
        CompoundTag playersTag = tag.getCompound("LastSeenData");
        for (String key : playersTag.getAllKeys())
        {
            // UUID.fromString throws on a key that is not valid UUID text.
            data.lastSeen.put(UUID.fromString(key), playersTag.getLong(key));
        }
        return data;
    }

    public static PlayerActivityData get(ServerLevel level)
    {
        // Returns the level's cached instance. On first use it creates an empty one or reads the
        // stored file through load.
        return level.getDataStorage().computeIfAbsent(
                new Factory<>(PlayerActivityData::new, PlayerActivityData::load, DataFixTypes.LEVEL),
                "create_ftb_numismatics_player_activity");
    }
}
