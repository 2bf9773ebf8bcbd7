// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();
	public void put(String key, CompoundTag tag) { values.put(key, tag); }
	public boolean contains(String key) { return values.containsKey(key); }
	public Set<String> getAllKeys() { return values.keySet(); }
	public void putLong(String key, long value) { values.put(key, value); }
	public long getLong(String key) { return values.get(key) instanceof Long value ? value : 0L; }
	public void putString(String key, String value) { values.put(key, value); }
	public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
	public void putUUID(String key, UUID value) { values.put(key, value); }
	public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
	/**
	 * Gives null for a missing key, where Minecraft's CompoundTag throws instead.
	 */
	public UUID getUUID(String key) { return (UUID) values.get(key); }
	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
