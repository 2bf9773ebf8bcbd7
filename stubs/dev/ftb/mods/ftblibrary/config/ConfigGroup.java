// Stand-in for FTB Library's ConfigGroup.
package dev.ftb.mods.ftblibrary.config;

import java.util.*;
import java.util.function.*;

public class ConfigGroup {
	public final Map<String, Entry<?>> entries = new LinkedHashMap<>();
	public <E> void addEnum(String id, E value, Consumer<E> setter, NameMap<E> names) {
		// Ignores value here, unlike FTB Library, which starts the entry at it.
		entries.put(id, new Entry<>(names.defaultValue(), names.values()::contains, setter, names));
	}
	public void addLong(String id, long value, Consumer<Long> setter, long defaultValue, long min, long max) {
		entries.put(id, new Entry<>(defaultValue, v -> v >= min && v <= max, setter, null));
	}
	public record Entry<T>(T defaultValue, Predicate<T> allowed, Consumer<T> setter, NameMap<T> names) {
		public boolean set(T newValue) {
			if (!allowed.test(newValue)) { return false; }
			setter.accept(newValue);
			return true;
		}
	}
}
