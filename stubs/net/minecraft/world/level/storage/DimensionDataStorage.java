// Stand-in for Minecraft's DimensionDataStorage; host: save() writes the dirty data and forgets the loaded ones.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		// Passes null registries, unlike Minecraft.
		return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n)
				? factory.deserializer().apply(saved.get(n), null) : factory.constructor().get());
	}
	public void save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) { saved.put(name, data.save(new CompoundTag(), null)); }
		});
		// Minecraft keeps its cache after saving.
		cache.clear();
	}
}
