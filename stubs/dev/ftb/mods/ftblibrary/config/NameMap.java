// Stand-in for FTB Library's NameMap.
package dev.ftb.mods.ftblibrary.config;

import java.util.List;
import java.util.function.Function;

public record NameMap<E>(E defaultValue, List<E> values, Function<E, String> nameKey) {
	public static <E> NameMap<E> of(E defaultValue, E[] values) { return new NameMap<>(defaultValue, List.of(values), String::valueOf); }
	public NameMap<E> nameKey(Function<E, String> nameKey) { return new NameMap<>(defaultValue, values, nameKey); }
	/**
	 * Returns this same map; of already builds the finished map, not a builder.
	 */
	public NameMap<E> create() { return this; }
}
